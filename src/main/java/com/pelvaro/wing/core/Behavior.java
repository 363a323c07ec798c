package com.pelvaro.wing.core;

/**
 * A behavior of a Resource: a discrete, single-valued piece of data
 * associated with a string name. Callers implement it.
 * 
 * @threadsafety As defined by the implementing class.
 */
public interface Behavior {
}
