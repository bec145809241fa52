/*
 * A process-wide map from each SurfaceTexture to its STSurface. ConcurrentHashMap lets frame
 * callbacks look up wrappers while they are being added or removed.
 */
package com.cydalin.core.render;

import android.graphics.SurfaceTexture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The STSurface of each SurfaceTexture in use, so a frame callback finds its wrapper.
 */
public class STSurfaceCache {
    private static final STSurfaceCache INSTANCE = new STSurfaceCache();
    private final Map<SurfaceTexture, STSurface> mSurfaces = new ConcurrentHashMap<>();

    public static STSurfaceCache getInstance() {
        return INSTANCE;
    }

    public void put(STSurface surface) {
        // A second wrapper for the same texture replaces the first.
        mSurfaces.put(surface.getSurfaceTexture(), surface);
    }

    public void remove(SurfaceTexture surfaceTexture) {
        mSurfaces.remove(surfaceTexture);
    }

    public STSurface getSTSurface(SurfaceTexture surfaceTexture) {
        // Null returns null, because ConcurrentHashMap rejects null keys.
        return surfaceTexture == null ? null : mSurfaces.get(surfaceTexture);
    }
}
