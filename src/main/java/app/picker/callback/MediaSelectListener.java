/*
 * Reports selection changes by page and answers whether an item is selectable.
 */
package app.picker.callback;

import com.luck.picture.lib.entity.LocalMedia;

public interface MediaSelectListener {
    void onSelectChanged(int page);

    boolean isSelectable(LocalMedia item);
}
