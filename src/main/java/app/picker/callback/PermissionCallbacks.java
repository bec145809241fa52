/*
 * Hooks for granted permissions and for the return from settings, each given the caller Fragment.
 */
package app.picker.callback;

import androidx.fragment.app.Fragment;

/**
 * 权限申请回调。
 */
public interface PermissionCallbacks {
    void onGranted(Fragment caller, String[] permissions);

    void onSettingsReturn(Fragment caller);
}
