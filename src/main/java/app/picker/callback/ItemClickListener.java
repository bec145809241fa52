/*
 * Reports a click on an item view together with its position.
 */
package app.picker.callback;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
