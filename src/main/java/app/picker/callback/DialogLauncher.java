/*
 * Shows a dialog from a title and hint, with a PairCallback for confirmation.
 */
package app.picker.callback;

import android.content.Context;

/**
 * 对话框展示器。
 */
public interface DialogLauncher {
    void show(Context context, String title, String hint, PairCallback onOk);
}
