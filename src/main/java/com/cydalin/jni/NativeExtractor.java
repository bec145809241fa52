/*
 * Reads a media source through a native extractor whose context address is kept in mNativeContext.
 * setDataSource creates the context and must run first; seekTo, readData and the pts and track
 * queries pass it to native code, and release frees it and resets it to 0. The extra-info getters
 * pass this instance to native code and then return the private mAudioExtraInfo or mVideoExtraInfo
 * field.
 */
package com.cydalin.jni;

import java.nio.ByteBuffer;

public class NativeExtractor {
    private static final String TAG = "NativeExtractor";

    /**
     * A value of 0 means there is no context: before setDataSource, after a failed call to it, and
     * after release.
     */
    private long mNativeContext;

    /**
     * No Java code assigns these fields; they stay null unless native code sets them during the
     * extra-info calls.
     */
    private AudioExtraInfo mAudioExtraInfo;
    private VideoExtraInfo mVideoExtraInfo;


    public boolean setDataSource(String path, int type) {
        // Returns true only for a nonzero address; any context from an earlier call is overwritten
        // in the field.
        mNativeContext = nativeSetDataSource(this, path, type);
        return mNativeContext != 0;
    }

    public AudioExtraInfo getAudioExtraInfo() {
        // The instance is passed so native code can fill mAudioExtraInfo; if it sets nothing, the
        // previous value or null is returned.
        nativeGetAudioExtraInfo(this, mNativeContext);
        return mAudioExtraInfo;
    }

    public VideoExtraInfo getVideoExtraInfo() {
        // Same pattern as getAudioExtraInfo, but for mVideoExtraInfo.
        nativeGetVideoExtraInfo(this, mNativeContext);
        return mVideoExtraInfo;
    }


    public long getCurrentPts() {
        return nativeGetCurrentPts(mNativeContext);
    }

    public int getTrackId() {
        return nativeGetTrackId(mNativeContext);
    }

    public void seekTo(long currentTime) {
        nativeSeek(mNativeContext, currentTime);
    }

    public int readData(ByteBuffer byteBuffer) {
        // Returns the native int result unchanged.
        return nativeReadData(mNativeContext, byteBuffer);
    }

    private native void nativeGetAudioExtraInfo(NativeExtractor extractor, long nativeContext);
    private native void nativeGetVideoExtraInfo(NativeExtractor extractor, long nativeContext);
    private native long nativeSetDataSource(NativeExtractor extractor, String path, int type);

    private native void nativeSeek(long nativeContext, long currentTime);
    private native int nativeReadData(long nativeContext, ByteBuffer byteBuffer);
    private native long nativeGetCurrentPts(long nativeContext);
    private native int nativeGetTrackId(long nativeContext);

    public native void nativeRelease(long nativeContext);


    public void release() {
        nativeRelease(mNativeContext);
        // Resets the field to 0 after the native call, so a second release passes 0 to
        // nativeRelease.
        mNativeContext = 0;
    }

    public static class AudioExtraInfo {
        public int streamIndex;
        public int channel;
        public int sampleRate;
        public long duration;

        /**
         * The parameter order is streamIndex, sampleRate, channel, duration, which is not the
         * field order; a caller from JNI must match this signature.
         */
        public AudioExtraInfo(int streamIndex, int sampleRate, int channel, long duration) {
            this.streamIndex = streamIndex;
            this.sampleRate = sampleRate;
            this.channel = channel;
            this.duration = duration;
        }
    }

    public static class VideoExtraInfo {
        public int streamIndex;
        public int rotate;
        public int width;
        public int height;
        public int darNum;
        public int darDen;
        public float fps;
        public long duration;

        /**
         * The parameters start with width, height, darNum and darDen and end with duration, fps,
         * streamIndex and rotate, which differs from the field order.
         */
        public VideoExtraInfo(int width, int height, int darNum, int darDen, long duration, float fps, int streamIndex, int rotate) {
            this.width = width;
            this.height = height;
            this.duration = duration;
            this.darDen = darDen;
            this.darNum = darNum;
            this.fps = fps;
            this.streamIndex = streamIndex;
            this.rotate = rotate;
        }
    }
}
