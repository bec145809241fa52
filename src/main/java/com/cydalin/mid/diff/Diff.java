package com.cydalin.mid.diff;

import com.cydalin.mid.diff.accessor.PropertyAccessorCache;
import com.cydalin.mid.diff.accessor.RootAccessor;
import com.cydalin.mid.diff.comparator.ComparatorDispatcher;
import com.cydalin.mid.diff.node.DiffNode;

import java.util.List;

/**
 * Compares two object graphs through their DiffPropertyAccessor annotations and returns the tree
 * of what was added, removed or changed between the base and the working object.
 */
public class Diff {
    private final PropertyAccessorCache mAccessorCache = new PropertyAccessorCache();
    private final ComparatorDispatcher mDispatcher = new ComparatorDispatcher(mAccessorCache);

    /**
     * Looks up the accessors of the given bean classes ahead of the first compare; null looks up
     * nothing.
     */
    public void init(List<Class<?>> beanTypes) {
        if (beanTypes == null) {
            return;
        }
        for (Class<?> type : beanTypes) {
            mAccessorCache.getPropertyAccessor(type);
        }
    }

    /**
     * The root node is ADDED when only working exists and REMOVED when only base does.
     */
    public DiffNode compare(Object base, Object working) {
        Class<?> type = working != null ? working.getClass() : base != null ? base.getClass() : null;
        return mDispatcher.compare(null, new ComparableObjects(base, working, null, type), new RootAccessor(), type);
    }

    public PropertyAccessorCache getAccessorCache() {
        return mAccessorCache;
    }
}
