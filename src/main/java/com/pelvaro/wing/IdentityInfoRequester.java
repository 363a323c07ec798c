package com.pelvaro.wing;

/**
 * Marker for a source that can request information about an identity.
 * 
 * @threadsafety As defined by the implementing class.
 */
public interface IdentityInfoRequester {
}
