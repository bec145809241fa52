/*
 * Opens a media source through the Extractor base, picks the track whose MIME type starts with
 * video/, and reads its duration, bit rate, rounded frame rate, first and last frame times, size
 * and rotation into a VideoInfo. prepareTrackInfo must run before prepareMediaCodec, which builds
 * a decoder from the stored format and renders to the Surface set by configOutSurface. getInfoFrom
 * runs the read-only path and creates no decoder.
 */
package com.cydalin.core.av.extractor;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.cydalin.core.av.exception.NoFoundTrackException;

import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoExtractor extends Extractor<VideoInfo> {
    private Surface mOutputSurface;

    /**
     * Shrinks frames above 921600 pixels along their longer side. For example, 1920x1080 gives
     * 2073600 pixels and is wider than tall, so width becomes 640 and height stays 1080. Smaller
     * formats get their own values written back.
     */
    private void changeFormatKeyValue(MediaFormat format) {
        if (format != null) {
            int width = format.getInteger("width");
            int height = format.getInteger("height");
            new StringBuilder().append("changeFormatKeyValue : width = ").append(width).append(", height = ").append(height);
            if (width * height > 921600) {
                if (width > height) {
                    format.setInteger("width", width / 3);
                } else {
                    format.setInteger("height", height / 3);
                }
                String system = Build.MODEL;
                String sys = Build.BRAND;
                // On one specific device model and brand, the oversized case sets both dimensions
                // to 0 instead.
                if (system.equals("SCH-I535") && sys.equalsIgnoreCase("Verizon")) {
                    format.setInteger("width", 0);
                    format.setInteger("height", 0);
                }
                return;
            }
            format.setInteger("width", width);
            format.setInteger("height", height);
        }
    }

    public static VideoInfo getInfoFrom(String path) throws IOException, NoFoundTrackException {
        VideoExtractor extract = new VideoExtractor(path);
        extract.prepareTrackInfo();
        extract.release();
        return extract.getInfo();
    }

    /**
     * A lookup below zero counts as missing, and the next key is tried in the order
     * rotation-degrees, rotation, Rotation. If all three miss, the last lookup's value is returned
     * as is.
     */
    public static int getRotation(MediaFormat format) {
        int rotation = Extractor.getIntegerFromFormat(format, "rotation-degrees");
        if (rotation < 0) {
            rotation = Extractor.getIntegerFromFormat(format, "rotation");
        }
        if (rotation < 0) {
            return Extractor.getIntegerFromFormat(format, "Rotation");
        }
        return rotation;
    }

    private void initVideoInfo() throws NoFoundTrackException {
        int index = Extractor.getTrackIndex(this.mExtractor, "video/");
        if (index < 0) {
            throw new NoFoundTrackException("Not found video track");
        }
        // The track stays selected while the helpers below read samples, and it is unselected at
        // the end.
        this.mExtractor.selectTrack(index);
        MediaFormat format = this.mExtractor.getTrackFormat(index);
        // The frame rate is rounded to the nearest integer by adding 0.5 before the cast, so 29.97
        // becomes 30 and 24.4 becomes 24.
        this.mInfo = new VideoInfo();
        ((VideoInfo) this.mInfo).trackIndex = index;
        ((VideoInfo) this.mInfo).format = format;
        ((VideoInfo) this.mInfo).duration = Extractor.getLongFromFormat(format, "durationUs");
        ((VideoInfo) this.mInfo).bitRate = Extractor.getIntegerFromFormat(format, "bitrate");
        ((VideoInfo) this.mInfo).frameRate = (int) (Extractor.calculateFrameRate(this.mExtractor, true, ((VideoInfo) this.mInfo).duration) + 0.5d);
        ((VideoInfo) this.mInfo).beginFrameTimeUs = Extractor.getBeginFrameTimeUs(this.mExtractor);
        // endFrameTimeUs is computed only when the duration is positive; otherwise it keeps the
        // VideoInfo default.
        if (((VideoInfo) this.mInfo).duration > 0) {
            ((VideoInfo) this.mInfo).endFrameTimeUs = Extractor.getEndFrameTimeUs(this.mExtractor, ((VideoInfo) this.mInfo).duration);
        }
        ((VideoInfo) this.mInfo).width = Extractor.getIntegerFromFormat(format, "width");
        ((VideoInfo) this.mInfo).height = Extractor.getIntegerFromFormat(format, "height");
        ((VideoInfo) this.mInfo).rotation = getRotation(format);
        this.mExtractor.unselectTrack(index);
    }

    /**
     * This takes effect only if called before prepareMediaCodec. A null texture leaves the decoder
     * without a surface, so MediaCodec hands decoded data back in buffers.
     */
    public void configOutSurface(SurfaceTexture surfaceTexture) {
        if (surfaceTexture == null) {
            this.mOutputSurface = null;
        } else {
            this.mOutputSurface = new Surface(surfaceTexture);
        }
    }

    public int getTrackIndex() throws NoFoundTrackException {
        this.mTrackIndex = Extractor.getTrackIndex(this.mExtractor, "video/");
        if (this.mTrackIndex >= 0) {
            return this.mTrackIndex;
        }
        throw new NoFoundTrackException("No found video track");
    }

    public VideoInfo getInfo() {
        return (VideoInfo) this.mInfo;
    }

    public void onFrameArrived(MediaCodec.BufferInfo info, ByteBuffer[] decodeInputBuffer, int trackIndex) {
        super.onFrameArrived(info, decodeInputBuffer, trackIndex);
        // A zero-size buffer goes back to the codec unrendered. The third parameter is the output
        // buffer index.
        boolean doRender = info.size != 0;
        this.mDecoder.releaseOutputBuffer(trackIndex, doRender);
    }

    public void prepareMediaCodec() throws IllegalStateException, IOException {
        // There is one decoder per extractor, and mInfo must already be set by prepareTrackInfo to
        // supply the MIME type and format.
        if (this.mDecoder != null) {
            throw new IllegalStateException("Decoder has already been started.");
        }
        MediaFormat format = ((VideoInfo) this.mInfo).format;
        String mineType = format.getString("mime");
        this.mDecoder = MediaCodec.createDecoderByType(mineType);
        this.mDecoder.configure(format, this.mOutputSurface, null, 0);

        this.mDecoder.start();
    }

    public void prepareTrackInfo() throws NoFoundTrackException {
        super.prepareTrackInfo();
        initVideoInfo();
    }

    public void release() {
        // The wrapping Surface is released before the base class cleans up.
        if (this.mOutputSurface != null) {
            this.mOutputSurface.release();
        }
        super.release();
    }

    public VideoExtractor(String path) throws IOException {
        super(path);
    }
}
