/*
 * Compares two values of a non-primitive type as a single leaf, with no recursion into their
 * contents. The node becomes CHANGED when the values are not equal; otherwise it keeps its initial
 * state, 0, which is DIFF_STATE_EQUAL.
 */
package com.cydalin.mid.diff.comparator;

import com.cydalin.mid.diff.ComparableObjects;
import com.cydalin.mid.diff.node.DiffNode;

/**
 * Compares non-primitive objects by equality.
 */
public final class ObjectComparator implements IComparator {
    private static final String TAG = "diff & "
            + ObjectComparator.class.getSimpleName();

    @Override
    public final DiffNode compare(ComparatorDispatcher dispatcher, DiffNode parentNode, ComparableObjects compareAbleObjects) {
        // A null type gets past this guard, although accept would reject it; primitive types
        // throw.
        if (compareAbleObjects.getType() != null && !accept(compareAbleObjects.getType())) {
            throw new IllegalArgumentException("ObjectComparator cannot null or PrimitiveClass");
        }

        DiffNode nodeCurrent = new DiffNode(parentNode, compareAbleObjects.getAccessor(), compareAbleObjects.getType());

        boolean equal = compareAbleObjects.areEqual();
        if (!equal) {
            nodeCurrent.setDiffState(DiffNode.DIFF_STATE_CHANGED);
        }
        return nodeCurrent;
    }

    @Override
    public boolean accept(Class<?> type) {
        return type != null && !type.isPrimitive();
    }
}
