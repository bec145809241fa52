/*
 * Delivers a loaded list of generic items in a single call.
 */
package app.picker.callback;

import java.util.List;

public interface ListCallback<T> {
    void onListLoaded(List<T> result);
}
