package com.cydalin.core.render;

import android.opengl.EGLSurface;

import com.cydalin.core.opengl.EglCore;

/**
 * A pbuffer surface for drawing without a window.
 */
public class OffscreenSurface extends EGLBaseSurface {
    public OffscreenSurface(EglCore<EGLSurface, ?, ?> eglCore, int width, int height) {
        super(eglCore, eglCore.createOffscreenSurface(width, height), width, height);
    }
}
