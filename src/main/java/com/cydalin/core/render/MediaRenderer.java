/*
 * Receives surface lifecycle callbacks, sets the GL viewport and forwards each one to
 * RenderManager as a numeric surface event. Creating the surface also starts the native render
 * thread if none is running, and exitSvcThread stops both service threads. The thread fields are
 * guarded by this object's monitor. Frame-available callbacks only flag the matching cached
 * STSurface, and render draws nothing.
 */
package com.cydalin.core.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.cydalin.jni.NLESvcRenderThread;
import com.cydalin.jni.NLESvcThread;

public class MediaRenderer implements SurfaceTexture.OnFrameAvailableListener, IRender {

    private NLESvcThread mNLESvcOffscreenThread;
    private NLESvcRenderThread mNLESvcRenderThread;


    /**
     * Signals each thread to stop, then joins it, offscreen thread first. An interrupt keeps the
     * caller's interrupt flag set and still signals the render thread to stop.
     */
    public synchronized void exitSvcThread() {
        try {
            if (mNLESvcOffscreenThread != null && mNLESvcOffscreenThread.isAlive()) {
                mNLESvcOffscreenThread.enable(false);
                mNLESvcOffscreenThread.join();
            }

            if (mNLESvcRenderThread != null && mNLESvcRenderThread.isAlive()) {
                mNLESvcRenderThread.enable(false);
                mNLESvcRenderThread.join();
            }
        } catch (Exception e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
                if (mNLESvcRenderThread != null && mNLESvcRenderThread.isAlive()) {
                    mNLESvcRenderThread.enable(false);
                }
            }
        }
    }

    /**
     * Reports only the offscreen thread; isSvcRenderAlive covers the render thread.
     */
    public synchronized boolean isSvcAlive() {
        return mNLESvcOffscreenThread != null && mNLESvcOffscreenThread.isAlive();
    }

    /**
     * This listener can be called on any thread. A SurfaceTexture with no cached STSurface is
     * ignored.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        STSurface stSurface = STSurfaceCache.getInstance().getSTSurface(surfaceTexture);
        if (stSurface != null) {
            stSurface.needUpdateTexImage();
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // event 1: surface changed
        RenderManager.getInstance().notifySurfaceEvent(1, width, height);
    }

    @Override
    public void onSurfaceCreated(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // event 0: surface created
        RenderManager.getInstance().notifySurfaceEvent(0, width, height);

        // A new thread starts only when none exists or the old one has ended, so repeated surface
        // creation never runs two render threads.
        synchronized (this) {
            if (mNLESvcRenderThread == null || !mNLESvcRenderThread.isAlive()) {
                mNLESvcRenderThread = new NLESvcRenderThread();
                mNLESvcRenderThread.start();
            }
        }
    }

    public synchronized boolean isSvcRenderAlive() {
        return mNLESvcRenderThread != null && mNLESvcRenderThread.isAlive();
    }

    @Override
    public void onSurfaceDestroy() {
        // event 2: surface destroyed
        RenderManager.getInstance().notifySurfaceEvent(2, 0, 0);
    }

    @Override
    public int render(RenderNode node) {
        return 0;
    }
}
