/*
 * Requests permissions from a Fragment with a request code and reports the outcome through
 * BooleanCallback.
 */
package app.picker.callback;

import androidx.fragment.app.Fragment;

/**
 * 运行时权限请求器。
 */
public interface PermissionRequester {
    void requestPermissions(Fragment host, String[] permissions, int requestCode, BooleanCallback<Boolean> callback);
}
