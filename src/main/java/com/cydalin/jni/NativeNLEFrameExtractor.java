package com.cydalin.jni;

import android.graphics.Bitmap;

/**
 * Renders single frames of a native clip into bitmaps.
 */
public class NativeNLEFrameExtractor {
    /**
     * The frame at position (in frames) scaled to width x height, or null when none can be made.
     */
    public static native Bitmap extractFrame(long clipRef, int position, int width, int height);
}
