/*
 * Starts a launch from a caller Fragment, using a resource id and index.
 */
package app.picker.callback;

import androidx.fragment.app.Fragment;

/**
 * Fragment 启动器。
 */
public interface FragmentLauncher {
    void launchForResult(Fragment caller, int resId, int index);
}
