/*
 * Wraps the platform MediaMetadataRetriever and returns a file's metadata as numbers. Each string
 * value is parsed, and a missing or unparsable value becomes -1. retrieve is the one-shot path
 * that opens, reads and releases. An instance can instead be driven by hand with setDataSource,
 * then extraMetaData, then release. A single-key read through extractMetadata also releases the
 * retriever, so nothing more can be read from that instance afterwards.
 */
package com.cydalin.core.av.extractor;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class CompatMediaMetaDataRetriever {

    private final MediaMetadataRetriever retriever;

    public CompatMediaMetaDataRetriever() {
        this.retriever = new MediaMetadataRetriever();
    }

    /**
     * The three parse helpers follow the same pattern. A null result (key absent) or a
     * NumberFormatException returns dft, so "29.97" gives 29.97f while "abc" gives dft.
     */
    private static final float getFloatMeta(MediaMetadataRetriever retriever, int key, float dft) {
        String text = retriever.extractMetadata(key);
        if (text == null) {
            return dft;
        }

        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException ignored) {
        }

        return dft;
    }

    private static final int getIntegerMeta(MediaMetadataRetriever retriever, int key, int dft) {
        String text = retriever.extractMetadata(key);
        if (text == null) {
            return dft;
        }

        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException ignored) {
        }

        return dft;
    }

    private static final long getLongMeta(MediaMetadataRetriever retriever, int key, long dft) {
        String text = retriever.extractMetadata(key);
        if (text == null) {
            return dft;
        }

        try {
            return Long.parseLong(text);
        } catch (NumberFormatException ignored) {
        }

        return dft;
    }

    /**
     * Retrieve data from video file
     */
    public static MetaData retrieve(String videoFile) throws IllegalArgumentException {
        // release runs in the finally block, so the native retriever is freed even when
        // setDataSource throws IllegalArgumentException.
        CompatMediaMetaDataRetriever mrt = new CompatMediaMetaDataRetriever();
        try {
            mrt.setDataSource(videoFile);
            return mrt.extraMetaData();
        } finally {
            mrt.release();
        }
    }

    public MetaData extraMetaData() {
        MetaData metaData = new MetaData();
        metaData.duration = getLongMeta(this.retriever, MediaMetadataRetriever.METADATA_KEY_DURATION, -1);
        // Only the capture-framerate key is read here, so a file without that key reports -1.
        metaData.frameRate = getFloatMeta(this.retriever, MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE, -1);
        metaData.bitRate = getIntegerMeta(this.retriever, MediaMetadataRetriever.METADATA_KEY_BITRATE, -1);
        // This retriever never provides a sample rate, so the value is always -1 here.
        metaData.sampleRate = -1;
        metaData.width = getIntegerMeta(this.retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, -1);
        metaData.height = getIntegerMeta(this.retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, -1);
        metaData.rotation = getIntegerMeta(this.retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, -1);
        return metaData;
    }

    public String extractMetadata(int keyCode) {
        String meta = this.retriever.extractMetadata(keyCode);
        // The retriever is released right after this one read, so each instance serves a single
        // key.
        release();
        return meta;
    }

    /**
     * Call it when after using media retriever
     */
    public void release() {
        // An IOException from release is printed and swallowed, so callers never get a checked
        // exception from this method.
        try {
            this.retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setDataSource(String videoFile) throws IllegalArgumentException {
        this.retriever.setDataSource(videoFile);
    }

    /**
     * Plain result holder in which -1 means unknown. The duration is in milliseconds, as the
     * platform reports it, the size is in pixels and the rotation is in degrees.
     */
    public static class MetaData {
        public float frameRate = -1f;
        public int bitRate = -1;
        public long duration = -1;
        public int sampleRate = -1;
        public int width = -1;
        public int height = -1;
        public int rotation = -1;
    }
}
