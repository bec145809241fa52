/*
 * Reads the first audio track of a media file. getInfoFrom opens the file, fills an AudioInfo from
 * the track format and from scans over its samples, and then releases the extractor. For decoding,
 * the base-class order is prepareTrackInfo to find the track and build mInfo, then prepare, which
 * here creates a decoder from mInfo.format, then forward or a seek method. Each decoded output
 * buffer is copied to the callback and handed back to the codec straight away.
 */
package com.cydalin.core.av.extractor;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.cydalin.core.av.exception.NoFoundTrackException;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioExtractor extends Extractor<AudioInfo> {

    /**
     * getInfo is read after release, which frees only the extractor and decoder, so the filled
     * AudioInfo stays usable. A NoFoundTrackException still propagates after the finally block has
     * released the extractor.
     */
    public static AudioInfo getInfoFrom(String filePath) throws IOException, NoFoundTrackException {
        AudioExtractor extractor = new AudioExtractor(filePath);
        try {
            extractor.prepareTrackInfo();
        } finally {
            extractor.release();
        }
        return extractor.getInfo();
    }

    /**
     * The audio track is selected while this runs because the static scanning helpers read samples
     * from whatever tracks are selected on mExtractor. It is unselected at the end, so any later
     * decoding must select it again. Every value whose key is missing from the format stays -1.
     */
    private void initAudioInfo() throws NoFoundTrackException {
        AudioInfo mediaInfo;
        int trackIndex = getTrackIndex(mExtractor, "audio/");
        if (trackIndex < 0) {
            throw new NoFoundTrackException("Not found audio track");
        }

        mExtractor.selectTrack(trackIndex);
        MediaFormat format = mExtractor.getTrackFormat(trackIndex);

        mediaInfo = this.mInfo = new AudioInfo();
        mediaInfo.trackIndex = trackIndex;
        mediaInfo.format = format;
        mediaInfo.duration = getLongFromFormat(format, MediaFormat.KEY_DURATION);
        mediaInfo.bitRate = getIntegerFromFormat(format, MediaFormat.KEY_BIT_RATE);
        // Adding 0.5 before the int cast rounds a positive rate to the nearest whole number, so
        // 43.4 becomes 43 and 43.6 becomes 44.
        mediaInfo.frameRate = (int) (calculateFrameRate(mExtractor, false, mediaInfo.duration) + 0.5);
        mediaInfo.beginFrameTimeUs = getBeginFrameTimeUs(mExtractor);
        // The end-frame scan starts by seeking to the duration. It is skipped when the duration is
        // unknown (-1) or zero, and endFrameTimeUs then keeps its default of -1.
        if (mediaInfo.duration > 0) {
            mediaInfo.endFrameTimeUs = getEndFrameTimeUs(mExtractor, mediaInfo.duration);
        }

        mediaInfo.channelCount = getIntegerFromFormat(format, MediaFormat.KEY_CHANNEL_COUNT);
        mediaInfo.sampleRate = getIntegerFromFormat(format, MediaFormat.KEY_SAMPLE_RATE);

        mExtractor.unselectTrack(trackIndex);
    }

    @Override
    public int getTrackIndex() throws NoFoundTrackException {
        // mTrackIndex is written before the check, so it holds -1 when the exception is thrown.
        int trackIndex = getTrackIndex(mExtractor, "audio/");
        this.mTrackIndex = trackIndex;
        if (trackIndex < 0) {
            throw new NoFoundTrackException("No found audio track");
        }

        return trackIndex;
    }

    @Override
    public void onFrameArrived(MediaCodec.BufferInfo bufferInfo, ByteBuffer[] byteBuffers, int outIndex) {
        super.onFrameArrived(bufferInfo, byteBuffers, outIndex);
        // The base class has already copied the data for the callback, so the codec buffer can be
        // returned at once. Without releaseOutputBuffer the codec would run out of output buffers.
        mDecoder.releaseOutputBuffer(outIndex, false);
    }

    @Override
    public void prepareMediaCodec() throws IOException {
        // A decoder is created only once per instance. mInfo must already have been set by
        // prepareTrackInfo, because its format supplies both the MIME type and the configuration.
        if (mDecoder != null) {
            throw new IllegalStateException("Decoder has already been started.");
        }

        MediaFormat mFormat = mInfo.format;
        mDecoder = MediaCodec.createDecoderByType(mFormat.getString(MediaFormat.KEY_MIME));
        mDecoder.configure(mFormat, null, null, 0);
        mDecoder.start();
    }

    @Override
    public void prepareTrackInfo() throws NoFoundTrackException {
        super.prepareTrackInfo();
        initAudioInfo();
    }

    public AudioExtractor(String videoFilePath) throws IOException {
        super(videoFilePath);
    }
}
