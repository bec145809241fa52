/*
 * Delivers an ArrayList result, or signals cancellation, through two separate methods.
 */
package app.picker.callback;

import java.util.ArrayList;

public interface ResultCallback<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
