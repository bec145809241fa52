package com.cydalin.jni.av;

/**
 * How the engine asks MediaEncodingStream to encode video. The codec is a FourCC code.
 */
public class VideoEncodingSetting {
    public int mFourCC;
    public int mBitRateMode;
    public int mBitRate;
    public int mFrameRate;
    public int mWidth;
    public int mHeight;
    public int mRotation;
}
