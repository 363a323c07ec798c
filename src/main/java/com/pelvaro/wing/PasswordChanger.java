package com.pelvaro.wing;

/**
 * Marker for a source that can change a password.
 * 
 * @threadsafety As defined by the implementing class.
 */
public interface PasswordChanger {
}
