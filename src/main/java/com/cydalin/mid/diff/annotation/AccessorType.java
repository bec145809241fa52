package com.cydalin.mid.diff.annotation;

/**
 * Whether a DiffPropertyAccessor method reads or writes its property.
 */
public enum AccessorType {
    Get,
    Set
}
