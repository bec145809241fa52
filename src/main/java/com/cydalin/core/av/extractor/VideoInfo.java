/*
 * Holds a video track's properties on top of MediaInfo. Width and height stay -1 and rotation
 * stays 0 until VideoExtractor fills them, and toString prints every field.
 */
package com.cydalin.core.av.extractor;

public class VideoInfo extends MediaInfo {
    public int height = -1;
    public int rotation = 0;
    public int width = -1;

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public String toString() {
        return "{trackIndex=" + this.trackIndex + ", format=" + this.format + ", frameRate=" + this.frameRate + ", bitRate=" + this.bitRate + ", duration=" + this.duration + ", beginFrameTimeUs=" + this.beginFrameTimeUs + ", endFrameTimeUs=" + this.endFrameTimeUs + ", width=" + this.width + ", height=" + this.height + ", rotation=" + this.rotation + "}";
    }
}
