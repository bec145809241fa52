/*
 * Paired start and finish notifications, both with no arguments.
 */
package app.picker.callback;

public interface StateListener {
    void onStart();

    void onFinish();
}
