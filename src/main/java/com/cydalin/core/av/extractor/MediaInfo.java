/*
 * Shared track description filled by an extractor. Every numeric field starts at -1, meaning not
 * read or not available, and times are in microseconds as MediaExtractor reports them.
 */
package com.cydalin.core.av.extractor;

import android.media.MediaFormat;

public abstract class MediaInfo {

    public MediaFormat format;
    public int trackIndex = -1;
    public int frameRate = -1;
    public int bitRate = -1;
    public long duration = -1;
    public long beginFrameTimeUs = -1;
    public long endFrameTimeUs = -1;

    public boolean isVideo() {
        return false;
    }

    @Override
    public String toString() {
        return "{" +
                "format=" + format +
                ", frameRate=" + frameRate +
                ", duration=" + duration +
                '}';
    }
}
