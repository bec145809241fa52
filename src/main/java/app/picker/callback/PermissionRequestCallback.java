/*
 * Passes back the requested permissions and one flag for their outcome.
 */
package app.picker.callback;

/**
 * 权限申请结果回调：申请的权限与是否全部授予。
 */
public interface PermissionRequestCallback {
    void onCall(String[] permissions, boolean isResult);
}
