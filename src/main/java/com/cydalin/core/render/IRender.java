package com.cydalin.core.render;

/**
 * Draws on the GL thread into the current surface.
 */
public interface IRender {
    void onSurfaceCreated(int width, int height);

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroy();

    /**
     * Draws one request; returns the texture drawn to, or 0.
     */
    int render(RenderNode node);
}
