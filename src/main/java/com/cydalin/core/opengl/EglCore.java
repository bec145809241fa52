/*
 * The constructor sets up EGL for GLES 2: the default display, one recordable RGBA8888 config, and
 * a context that can share with another. Window and pbuffer surfaces are then made on that config,
 * made current, swapped and destroyed through the same display. Surfaces and the context are
 * handed out as the caller's generic types by unchecked casts. Because the methods cast S back to
 * EGLSurface, S has to be EGLSurface. release resets the display and context to none.
 */
package com.cydalin.core.opengl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

/**
 * An EGL14 display, config and context for GLES 2. The type parameters name the surface, display
 * and context types that callers hold; here they are EGL14's.
 */
@SuppressWarnings("unchecked")
public class EglCore<S, D, C> {
    /**
     * EGL_RECORDABLE_ANDROID asks for a config whose surfaces can feed a video encoder's input
     * Surface.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    private EGLDisplay mDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mContext = EGL14.EGL_NO_CONTEXT;
    private EGLConfig mConfig;

    /**
     * Throws RuntimeException when EGL cannot be set up.
     */
    public EglCore(EGLContext sharedContext) {
        mDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        // eglInitialize writes the major version into version[0] and the minor into version[1].
        // Neither is read afterwards.
        int[] version = new int[2];
        if (mDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(mDisplay, version, 0, version, 1)) {
            throw new RuntimeException("unable to initialize EGL14");
        }
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // At most one config is requested. count[0] is 0 when nothing matches, and that counts as
        // failure.
        if (!EGL14.eglChooseConfig(mDisplay, attributes, 0, configs, 0, 1, count, 0) || count[0] <= 0) {
            throw new RuntimeException("unable to find an EGL config");
        }
        mConfig = configs[0];
        // Client version 2 matches the ES2 renderable bit asked for in the config.
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        // A shared context makes textures and buffers visible across both contexts.
        mContext = EGL14.eglCreateContext(mDisplay, mConfig,
                sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext, contextAttributes, 0);
        if (mContext == null || mContext == EGL14.EGL_NO_CONTEXT) {
            throw new RuntimeException("unable to create an EGL context");
        }
    }

    public C getContext() {
        return (C) mContext;
    }

    public S getEGLNoSurface() {
        return (S) EGL14.EGL_NO_SURFACE;
    }

    /**
     * surface is a Surface or a SurfaceTexture.
     */
    public S createWindowSurface(Object surface) {
        int[] attributes = {EGL14.EGL_NONE};
        EGLSurface eglSurface = EGL14.eglCreateWindowSurface(mDisplay, mConfig, surface, attributes, 0);
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("unable to create a window surface");
        }
        return (S) eglSurface;
    }

    public S createOffscreenSurface(int width, int height) {
        // The pbuffer size comes only from these attributes. For example, GLESThread asks for 1 x
        // 1 just to have something to make current.
        int[] attributes = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        EGLSurface eglSurface = EGL14.eglCreatePbufferSurface(mDisplay, mConfig, attributes, 0);
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            throw new RuntimeException("unable to create an offscreen surface");
        }
        return (S) eglSurface;
    }

    public void releaseSurface(S surface) {
        EGL14.eglDestroySurface(mDisplay, (EGLSurface) surface);
    }

    public void makeCurrent(S surface) {
        EGLSurface eglSurface = (EGLSurface) surface;
        // The same surface is used for both draw and read.
        EGL14.eglMakeCurrent(mDisplay, eglSurface, eglSurface, mContext);
    }

    public boolean swapBuffers(S surface) {
        return EGL14.eglSwapBuffers(mDisplay, (EGLSurface) surface);
    }

    public String queryString(int name) {
        return EGL14.eglQueryString(mDisplay, name);
    }

    public void querySurface(S surface, int attribute, int[] value) {
        EGL14.eglQuerySurface(mDisplay, (EGLSurface) surface, attribute, value, 0);
    }

    /**
     * Stamps the next swapped frame with this time in nanoseconds. An encoder fed from the surface
     * takes it as the frame's presentation time.
     */
    public void setPresentationTime(S surface, long nsecs) {
        EGLExt.eglPresentationTimeANDROID(mDisplay, (EGLSurface) surface, nsecs);
    }

    /**
     * The context is unbound first so it can be destroyed at once, and then the thread's EGL state
     * and the display are released. The guard makes a second call skip EGL.
     */
    public void release() {
        if (mDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroyContext(mDisplay, mContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(mDisplay);
        }
        mDisplay = EGL14.EGL_NO_DISPLAY;
        mContext = EGL14.EGL_NO_CONTEXT;
    }
}
