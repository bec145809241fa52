package com.cydalin.core;

/**
 * Told when the preview surface is created, changed, redrawn or destroyed.
 */
public interface ISurfaceMonitor {
    void onSurfaceCreated(int width, int height);

    void onSurfaceUpdate();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroy();
}
