package com.cydalin.jni.av;

/**
 * How the engine asks MediaEncodingStream to encode audio. The codec is a FourCC code.
 */
public class AudioEncodingSetting {
    public int mFourCC;
    public int mChannels;
    public int mSampleRate;
    public int mBitRate;
}
