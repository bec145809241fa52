/*
 * Each call reads the child pair out of the parent pair through the accessor. It then either
 * settles a primitive type itself or hands the pair to a comparator. That comparator calls back
 * into this dispatcher for its own children, so a whole diff tree is built by recursion through
 * here. The bean comparator gets the accessor cache passed in, so accessors already looked up are
 * reused.
 */
package com.cydalin.mid.diff.comparator;

import com.cydalin.mid.diff.ComparableObjects;
import com.cydalin.mid.diff.accessor.IAccessor;
import com.cydalin.mid.diff.accessor.PropertyAccessorCache;
import com.cydalin.mid.diff.node.DiffNode;

import java.util.Objects;

/**
 * Reads one child value from both sides through an accessor and hands it to the comparator for
 * its type: primitives by value, lists element by element, annotated beans property by property,
 * anything else by equals.
 */
public class ComparatorDispatcher {
    private final ListComparator mListComparator = new ListComparator();
    private final ObjectComparator mObjectComparator = new ObjectComparator();
    private final PropertyBeanComparator mBeanComparator;

    public ComparatorDispatcher(PropertyAccessorCache cache) {
        mBeanComparator = new PropertyBeanComparator(cache);
    }

    public DiffNode compare(DiffNode parentNode, ComparableObjects parentObjects, IAccessor accessor, Class<?> type) {
        // A missing parent side stays null and the accessor is not called for it, so everything
        // under an added or removed parent is compared as added or removed; base is read with the
        // flag true, working with false.
        Object base = parentObjects.getBase() == null ? null : accessor.get(parentObjects.getBase(), true);
        Object working = parentObjects.getWorking() == null ? null : accessor.get(parentObjects.getWorking(), false);
        ComparableObjects objects = new ComparableObjects(base, working, accessor, type);
        if (type != null && type.isPrimitive()) {
            DiffNode node = new DiffNode(parentNode, accessor, type);
            // A primitive gets a leaf node with no children; for example int 3 against int 4 gives
            // CHANGED.
            return node.setDiffState(Objects.equals(base, working) ? DiffNode.DIFF_STATE_EQUAL : DiffNode.DIFF_STATE_CHANGED);
        }
        return getComparator(type).compare(this, parentNode, objects);
    }

    private IComparator getComparator(Class<?> type) {
        // Lists are tested before beans, so a list type is always compared element by element; a
        // null type falls through to equals.
        if (type != null && mListComparator.accept(type)) {
            return mListComparator;
        }
        if (type != null && mBeanComparator.accept(type)) {
            return mBeanComparator;
        }
        return mObjectComparator;
    }
}
