package com.cydalin.mid.diff;

import com.cydalin.mid.diff.accessor.IAccessor;

import java.util.Objects;

/**
 * The two values compared at one node of a diff: from the base (old) and the working (new) object,
 * reached through the node's accessor, and the type they are compared as.
 */
public class ComparableObjects {
    private final Object mBase;
    private final Object mWorking;
    private final IAccessor mAccessor;
    private final Class<?> mType;

    public ComparableObjects(Object base, Object working, IAccessor accessor, Class<?> type) {
        mBase = base;
        mWorking = working;
        mAccessor = accessor;
        mType = type;
    }

    public Object getBase() {
        return mBase;
    }

    public Object getWorking() {
        return mWorking;
    }

    public IAccessor getAccessor() {
        return mAccessor;
    }

    public Class<?> getType() {
        return mType;
    }

    public boolean areNull() {
        return mBase == null && mWorking == null;
    }

    public boolean areEqual() {
        return Objects.equals(mBase, mWorking);
    }

    public boolean hasBeenAdded() {
        return mBase == null && mWorking != null;
    }

    public boolean hasBeenRemoved() {
        return mBase != null && mWorking == null;
    }
}
