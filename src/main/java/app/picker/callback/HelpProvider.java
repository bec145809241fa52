/*
 * Supplies help text and handles a help button click for an Activity.
 */
package app.picker.callback;

import android.app.Activity;

public interface HelpProvider {
    String getHelpText();

    void onHelpBtnClick(Activity activity);
}
