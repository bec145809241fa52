/*
 * Holds one EGLSurface together with the EglCore that made it and its size, so callers can bind,
 * swap and free it. After release the handle is EGL_NO_SURFACE.
 */
package com.cydalin.core.render;

import android.opengl.EGLSurface;

import com.cydalin.core.opengl.EglCore;

/**
 * An EGL surface of known size that the GL thread draws into.
 */
public class EGLBaseSurface {
    protected final EglCore<EGLSurface, ?, ?> mEglCore;
    protected EGLSurface mEglSurface;
    /**
     * Width and height are fixed at construction and never re-read from EGL, so they do not follow
     * a window resize.
     */
    private final int mWidth;
    private final int mHeight;

    protected EGLBaseSurface(EglCore<EGLSurface, ?, ?> eglCore, EGLSurface eglSurface, int width, int height) {
        mEglCore = eglCore;
        mEglSurface = eglSurface;
        mWidth = width;
        mHeight = height;
    }

    public void makeCurrent() {
        mEglCore.makeCurrent(mEglSurface);
    }

    public boolean swapBuffers() {
        return mEglCore.swapBuffers(mEglSurface);
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void release() {
        mEglCore.releaseSurface(mEglSurface);
        // Clearing the handle keeps a later makeCurrent from binding the destroyed surface.
        mEglSurface = mEglCore.getEGLNoSurface();
    }
}
