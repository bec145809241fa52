/*
 * Base class with an empty onComplete, so subclasses override it only when needed.
 */
package app.picker.callback;

import java.util.ArrayList;

public class ListResultCallback<T> {
    public void onComplete(ArrayList<T> result, boolean isFilterItem) {

    }
}
