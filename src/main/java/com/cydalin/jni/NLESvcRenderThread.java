package com.cydalin.jni;

/**
 * Runs the engine's render service loop for the preview surface.
 */
public class NLESvcRenderThread extends NLESvcThread {
    @Override
    protected native void nativeRun();

    @Override
    protected native void nativeStop();
}
