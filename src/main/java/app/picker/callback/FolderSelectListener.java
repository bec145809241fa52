/*
 * Receives the chosen folder's index and its LocalMediaFolder after a selection.
 */
package app.picker.callback;

import com.luck.picture.lib.entity.LocalMediaFolder;

/**
 * 选中相薄后回调
 */

public interface FolderSelectListener {
    void onFolderSelected(int folderIndex, LocalMediaFolder resultLocalMediaFolder);
}
