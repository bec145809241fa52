package com.cydalin.mid.diff.accessor;

/**
 * The first step of every diff path: the compared object itself.
 */
public class RootAccessor implements IAccessor {
    @Override
    public Object get(Object object, boolean canonicalAccess) {
        return object;
    }

    @Override
    public void set(Object target, Object value, boolean canonicalAccess) {
        throw new UnsupportedOperationException("The root of a diff cannot be replaced");
    }
}
