package com.cydalin.mid.diff.comparator;

import com.cydalin.mid.diff.ComparableObjects;
import com.cydalin.mid.diff.node.DiffNode;

/**
 * Compares the values of one diff node and builds that node, with children where the values have
 * parts of their own.
 */
public interface IComparator {
    DiffNode compare(ComparatorDispatcher dispatcher, DiffNode parentNode, ComparableObjects compareAbleObjects);

    boolean accept(Class<?> type);
}
