/*
 * Null-tolerant emptiness check and an identity search over weak references. The search holds the
 * list's monitor while it scans.
 */
package com.cydalin.mid.utils;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * The index of the weak reference that holds item, or -1.
     */
    public static int indexOfWeak(List<? extends WeakReference<?>> references, Object item) {
        synchronized (references) {
            for (int i = 0; i < references.size(); i++) {
                // Compares by identity with ==, not equals. A cleared reference returns null, so
                // it matches only a null item.
                if (references.get(i).get() == item) {
                    return i;
                }
            }
        }
        return -1;
    }
}
