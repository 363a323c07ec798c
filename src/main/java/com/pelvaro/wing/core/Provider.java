package com.pelvaro.wing.core;

/**
 * Marker for a class that provides resources to Engine(s).
 * 
 * @threadsafety As defined by the implementing class.
 */
public interface Provider {
}
