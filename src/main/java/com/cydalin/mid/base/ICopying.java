package com.cydalin.mid.base;

/**
 * A model object that can make an independent copy of itself.
 */
public interface ICopying<T> {
    T copy();
}
