package com.pelvaro.wing;

/**
 * Marker for a source that can validate an access token.
 * 
 * @threadsafety As defined by the implementing class.
 */
public interface AccessTokenValidator {
}
