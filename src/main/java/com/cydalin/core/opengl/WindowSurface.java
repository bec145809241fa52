package com.cydalin.core.opengl;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

/**
 * EGL window surface backed by a Surface or a SurfaceTexture.
 */
public class WindowSurface<EGLSurface, EGLDisplay, EGLContext> {
    private static final String TAG = "CoreGl-WinSurface";

    private final EglCore<EGLSurface, EGLDisplay, EGLContext> mEglCore;
    private EGLSurface mEglSurface;
    private Surface mSurface;
    private SurfaceTexture mSurfaceTexture;


    /**
     * Associates an EGL surface with the native window surface.
     */
    public WindowSurface(EglCore eglCore, Surface surface) {
        if (eglCore == null) {
            throw new IllegalArgumentException("eglCore must be not null");
        }

        mEglCore = eglCore;
        mSurface = surface;
        // Starting from the no-surface handle lets createWindowSurface's guard pass on the first
        // call.
        mEglSurface = (EGLSurface) mEglCore.getEGLNoSurface();

        createWindowSurface(mSurface);
    }

    /**
     * Associates an EGL surface with a SurfaceTexture.
     */
    public WindowSurface(EglCore eglCore, SurfaceTexture surfaceTexture) {
        if (eglCore == null) {
            throw new IllegalArgumentException("eglCore must be not null");
        }
        if (surfaceTexture == null) {
            throw new IllegalArgumentException("surface must be not null");
        }

        mEglCore = eglCore;
        mSurfaceTexture = surfaceTexture;
        mEglSurface = (EGLSurface) mEglCore.getEGLNoSurface();

        createWindowSurface(mSurfaceTexture);
    }

    /**
     * Create EGL surface from Surface or SurfaceTexture.
     */
    private void createWindowSurface(Object surface) {
        // Only one EGL surface per instance. Creating again before release() throws.
        if (mEglSurface != mEglCore.getEGLNoSurface()) {
            throw new IllegalStateException("surface already created");
        }
        mEglSurface = mEglCore.createWindowSurface(surface);
    }

    /**
     * Release window surface.
     */
    public void release() {
        mEglCore.releaseSurface(mEglSurface);
        // After release, calls such as makeCurrent() and swapBuffers() pass the no-surface handle
        // to EglCore.
        mEglSurface = mEglCore.getEGLNoSurface();
    }

    /**
     * Make current EGL surface.
     */
    public void makeCurrent() {
        mEglCore.makeCurrent(mEglSurface);
    }

    /**
     * Calls eglSwapBuffers().  Use this to "publish" the current frame.
     *
     * @return false on failure
     */
    public boolean swapBuffers() {
        // A failure is logged and returned, never thrown.
        boolean result = mEglCore.swapBuffers(mEglSurface);
        if (!result) {
            Log.e(TAG, "WARNING: swapBuffers() failed");
        }
        return result;
    }

    public String queryString(int name) {
        return mEglCore.queryString(name);
    }

    public void queryValue(int attribute, int[] value) {
        // EglCore writes the result into value, so the array needs at least one element.
        mEglCore.querySurface(mEglSurface, attribute, value);
    }

    /**
     * Sends the presentation time stamp to present the EGL surface.
     */
    public void setPresentationTime(long nsecs) {
        mEglCore.setPresentationTime(mEglSurface, nsecs);
    }
}
