package com.cydalin.core.render;

import android.graphics.SurfaceTexture;

/**
 * A SurfaceTexture that a decoder draws into. A new frame is only flagged when it arrives; the GL
 * thread latches it with updateTexImageIfNeeded.
 */
public class STSurface {
    private final SurfaceTexture mSurfaceTexture;
    private volatile boolean mNeedUpdate;

    public STSurface(SurfaceTexture surfaceTexture) {
        mSurfaceTexture = surfaceTexture;
    }

    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    public void needUpdateTexImage() {
        mNeedUpdate = true;
    }

    /**
     * Must run on the GL thread that owns the texture.
     */
    public void updateTexImageIfNeeded() {
        if (mNeedUpdate) {
            mNeedUpdate = false;
            mSurfaceTexture.updateTexImage();
        }
    }
}
