/*
 * Three no-argument hooks for the start, stop and destroy lifecycle events.
 */
package app.picker.callback;

/**
 * 生命周期回调
 */

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
