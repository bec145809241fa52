/*
 * Decides whether a LocalMedia item may be selected, given the Context, the picker config and the
 * current selection count.
 */
package app.picker.callback;

import android.content.Context;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

public interface SelectionChecker {
    boolean canSelect(Context context, LocalMedia item, PictureSelectionConfig config, int currentSelectSize);
}
