package com.cydalin.jni;

/**
 * Runs the engine's offscreen service loop, which returns once the thread is disabled.
 */
public class NLESvcThread extends Thread {
    private volatile boolean mEnabled = true;

    public NLESvcThread() {
        super("NLESvcThread");
    }

    protected native void nativeRun();

    protected native void nativeStop();

    /**
     * Disabling asks the service loop to return, which ends the thread.
     */
    public void enable(boolean enabled) {
        mEnabled = enabled;
        if (!enabled) {
            nativeStop();
        }
    }

    @Override
    public void run() {
        if (mEnabled) {
            nativeRun();
        }
    }
}
