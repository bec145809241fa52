/*
 * Single no-argument callback that signals a dismissal to its listener.
 */
package app.picker.callback;

public interface DismissCallback {
    void onDismiss();
}
