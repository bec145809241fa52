/*
 * Compares two beans property by property, using the accessors that the cache supplies for the
 * bean's type. Each property is sent back through the dispatcher, and the result is attached as a
 * child keyed by a PropertyBeanSelector named after the property. The bean node is CHANGED if any
 * child ends up added, removed or changed. A getter marked with DiffIgnore(justIgnoreStatus) is
 * still compared and kept in the tree, but its state is forced to EQUAL.
 */
package com.cydalin.mid.diff.comparator;

import com.cydalin.mid.diff.ComparableObjects;
import com.cydalin.mid.diff.accessor.PropertyAccessor;
import com.cydalin.mid.diff.accessor.PropertyAccessorCache;
import com.cydalin.mid.diff.annotation.DiffIgnore;
import com.cydalin.mid.diff.node.DiffNode;
import com.cydalin.mid.diff.selector.PropertyBeanSelector;

import java.lang.reflect.Method;
import java.util.List;

public class PropertyBeanComparator implements IComparator {
    private static final String TAG = "diff $ " + PropertyBeanComparator.class.getSimpleName();
    private final PropertyAccessorCache mCache;

    public PropertyBeanComparator(PropertyAccessorCache mCache) {
        this.mCache = mCache;
    }

    @Override
    public DiffNode compare(ComparatorDispatcher dispatcher, DiffNode parentNode, ComparableObjects compareAbleObjects) {
        DiffNode node = new DiffNode(parentNode, compareAbleObjects.getAccessor(),
                compareAbleObjects.getType());
        // A null/added/removed outcome ends the comparison here, before the cache is asked for
        // accessors.
        if (compareAbleObjects.areNull()) {
            return node.setDiffState(DiffNode.DIFF_STATE_EQUAL);
        }

        if (compareAbleObjects.hasBeenAdded()) {
            return node.setDiffState(DiffNode.DIFF_STATE_ADDED);
        } else if (compareAbleObjects.hasBeenRemoved()) {
            return node.setDiffState(DiffNode.DIFF_STATE_REMOVED);
        }
        // A type with no accessors is an error here rather than an empty, equal bean.
        List<PropertyAccessor> accessors = mCache.getPropertyAccessor(compareAbleObjects.getType());
        if (accessors == null || accessors.isEmpty()) {
            throw new IllegalStateException("ComparableObjects must have annotation @DiffPropertyAccessor");
        }

        int state = DiffNode.DIFF_STATE_EQUAL;
        for (int i = 0; i < accessors.size(); i++) {
            PropertyAccessor accessor = accessors.get(i);
            Class<?> cls = accessor.getType();
            // A null type means the accessor has no getter, as PropertyAccessor sets it, so the
            // property cannot be read and is skipped.
            if (cls == null) {
                continue;
            }

            DiffNode nodeCurrent = dispatcher.compare(node, compareAbleObjects, accessors.get(i), cls);
            nodeCurrent.testName = accessors.get(i).getPropertyName();
            node.addChild(new PropertyBeanSelector(accessors.get(i).getPropertyName()), nodeCurrent);
            // The getter is non-null here, because a non-null type is only set when a read method
            // exists.
            final Method getter = accessor.getReadMethod();
            DiffIgnore ignore = getter.getAnnotation(DiffIgnore.class);
            // The override comes before the aggregation check below, so an ignored property never
            // marks the bean as changed, though its own children keep their states.
            if (ignore != null && ignore.justIgnoreStatus()) {
                nodeCurrent.setDiffState(DiffNode.DIFF_STATE_EQUAL);
            }

            if (nodeCurrent.isAdded() || nodeCurrent.isRemoved() || nodeCurrent.isChanged()) {
                state = DiffNode.DIFF_STATE_CHANGED;
            }
        }
        node.setDiffState(state);
        return node;
    }

    @Override
    public boolean accept(Class<?> type) {
        return mCache.isPropertyBean(type);
    }
}
