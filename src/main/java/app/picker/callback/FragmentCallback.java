/*
 * Receives a Fragment together with an int position as a result.
 */
package app.picker.callback;

import androidx.fragment.app.Fragment;

public interface FragmentCallback {
    void onFragmentResult(Fragment fragment, int position);
}
