package app.picker.callback;

import androidx.fragment.app.Fragment;

/**
 * 运行时权限检查器。
 */
public interface PermissionChecker {
    /**
     * 判断是否拥有所有所需权限。
     */
    boolean hasPermissions(Fragment host, String[] permissions);

    /**
     * 申请权限，并在回调中处理结果。
     */
    void requestWithCallback(Fragment host, String[] permissions, PermissionRequestCallback callback);
}
