/*
 * Builds a Dialog for a given Context; implementers decide its content.
 */
package app.picker.callback;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框工厂接口。
 */
public interface DialogFactory {
    Dialog create(Context context);
}
