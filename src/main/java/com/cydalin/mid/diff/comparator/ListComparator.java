/*
 * Compares two lists of Comparable elements by walking both in step, like a sorted merge. Elements
 * that compare equal are paired, and each pair is sent back through the dispatcher with a
 * ListAccessor that holds [baseIndex, workIndex]. Working elements that are not matched are
 * gathered into one ADDED child, and base elements that are not matched into one REMOVED child.
 * The list node is CHANGED if any pair changed or anything was added or removed, and EQUAL
 * otherwise.
 */
package com.cydalin.mid.diff.comparator;

import com.cydalin.mid.diff.ComparableObjects;
import com.cydalin.mid.diff.accessor.IAccessor;
import com.cydalin.mid.diff.accessor.ListAccessor;
import com.cydalin.mid.diff.node.DiffNode;
import com.cydalin.mid.diff.selector.ListSelector;

import java.util.ArrayList;
import java.util.List;

public class ListComparator implements IComparator {
    private static final String TAG = "diff & "
            + ListComparator.class.getSimpleName();

    @Override
    public DiffNode compare(ComparatorDispatcher dispatcher, DiffNode parentNode,
                            ComparableObjects compareAbleObjects) {
        DiffNode node = new DiffNode(parentNode, compareAbleObjects.getAccessor(),
                compareAbleObjects.getType());
        // Two null lists count as equal, and this check runs before the type check.
        if (compareAbleObjects.areNull()) {
            return node.setDiffState(DiffNode.DIFF_STATE_EQUAL);
        }
        if (!accept(compareAbleObjects.getType())) {
            throw new IllegalArgumentException("The list comparator can only deal with list types.");
        }
        // Adding or removing a whole list is reported on this node alone, without visiting its
        // elements.
        if (compareAbleObjects.hasBeenAdded()) {
            return node.setDiffState(DiffNode.DIFF_STATE_ADDED);
        } else if (compareAbleObjects.hasBeenRemoved()) {
            return node.setDiffState(DiffNode.DIFF_STATE_REMOVED);
        }
        List listBase;
        List listWork;
        try {
            listBase = (List) compareAbleObjects.getBase();
            listWork = (List) compareAbleObjects.getWorking();
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("must be implements Comparator");
        }
        int diffState = DiffNode.DIFF_STATE_EQUAL;
        List<Integer> added = new ArrayList<>();
        List<Integer> removed = new ArrayList<>();
        List<Integer> indexOfBase = new ArrayList<>();
        int j = 0;
        // Trace with base [1,3,5] and work [1,2,5,6]: 1=1 pairs (0,0); 3>2 adds work 1; 3<5
        // removes base 1; 5=5 pairs (2,2); the leftover 6 adds work 3.
        for (int i = 0; i < listBase.size(); i++) {
            // Once the working list is used up, every remaining base index is recorded as removed.
            if (j == listWork.size()) {
                while (i < listBase.size()) {
                    removed.add(i);
                    j++;
                    i++;
                }
                break;
            }

            if (j < listWork.size()) {
                // Every base element must implement Comparable, or the cast throws
                // ClassCastException.
                final int r = ((Comparable) listBase.get(i)).compareTo(listWork.get(j));
                if (r > 0) {
                    added.add(j);
                    // Decrementing i cancels the loop's increment, so the same base element is
                    // compared with the next working element.
                    i--;
                    j++;
                    continue;
                } else if (r < 0) {
                    // j is not advanced here, so the current working element is compared again
                    // with the next base element.
                    removed.add(i);
                } else {
                    indexOfBase.clear();
                    indexOfBase.add(i);
                    indexOfBase.add(j);
                    DiffNode nodeCurrent = dispatcher.compare(node, compareAbleObjects,
                            new ListAccessor(indexOfBase, true), ((Comparable) listBase.get(i)).getClass());
                    nodeCurrent.testName = "list item" + " base = " + i + ", work = " + j;
                    node.addChild(new ListSelector(indexOfBase), nodeCurrent);
                    if (nodeCurrent.isChanged()) {
                        diffState = DiffNode.DIFF_STATE_CHANGED;
                    }
                    j++;
                }
            } else {
                return node;
            }
        }
        // Working elements left over after the base list ends are additions.
        if (j < listWork.size()) {
            while (j < listWork.size()) {
                added.add(j);
                j++;
            }
        }

        if (!added.isEmpty()) {
            IAccessor accessor = new ListAccessor(added, false);
            // The child's type is the class of the first working element, whichever indexes were
            // added.
            final DiffNode nodeAdded = new DiffNode(node, accessor, ((Comparable) listWork.get(0)).getClass());
            nodeAdded.setDiffState(DiffNode.DIFF_STATE_ADDED);
            node.addChild(new ListSelector(added), nodeAdded);
            diffState = DiffNode.DIFF_STATE_CHANGED;
        }

        if (!removed.isEmpty()) {
            IAccessor accessor = new ListAccessor(removed, false);
            // The class of the first base element serves as the type of the removed group.
            final DiffNode nodeRemoved = new DiffNode(node, accessor, ((Comparable) listBase.get(0)).getClass());
            nodeRemoved.setDiffState(DiffNode.DIFF_STATE_REMOVED);
            node.addChild(new ListSelector(removed), nodeRemoved);
            diffState = DiffNode.DIFF_STATE_CHANGED;
        }
        node.setDiffState(diffState);
        return node;
    }

    @Override
    public boolean accept(Class<?> type) {
        return List.class.isAssignableFrom(type);
    }
}
