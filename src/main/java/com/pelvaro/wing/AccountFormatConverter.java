package com.pelvaro.wing;

/**
 * Marker for a source that can convert an account from one format to another.
 * 
 * @threadsafety As defined by the implementing class.
 */
public interface AccountFormatConverter {
}
