package util;

import java.lang.ref.WeakReference;
import java.util.List;

/** Lookups in lists of weak references. */
public final class ListUtils {
    private ListUtils() {
    }

    /** The index of the reference that still holds item, or -1 (also for a null list). */
    public static <T> int indexOf(List<WeakReference<T>> list, T item) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get() == item) {
                return i;
            }
        }
        return -1;
    }
}
