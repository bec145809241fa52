package com.cydalin.mid.diff.accessor;

/**
 * Reads or writes one step of a diff path on an object. The flag tells whether the object is the
 * base (old) side of the comparison.
 */
public interface IAccessor {
    Object get(Object object, boolean canonicalAccess);

    void set(Object target, Object value, boolean canonicalAccess);
}
