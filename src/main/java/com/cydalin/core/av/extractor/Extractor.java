/*
 * Base for decoding a single track with MediaExtractor and MediaCodec, plus static helpers that
 * measure a track by scanning its sample timestamps. A subclass picks the track (getTrackIndex)
 * and builds the codec (prepareMediaCodec). The lifecycle is: constructor, prepareTrackInfo,
 * prepare, then forward or a seek method, and finally release. Decoding alternates two steps:
 * enqueueInputBuffer moves one compressed sample into a codec input buffer, and drainDecoder takes
 * one output buffer and passes it through onFrameArrived or onEndOfStreamArrived to the registered
 * Callback. The flags mInputDone, mOutputDone and mHasForward are shared by these calls: the first
 * two are reset at the start of every decode run, and the last decides whether a seek must flush
 * the codec first.
 */
package com.cydalin.core.av.extractor;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.cydalin.core.av.exception.BadTrackException;
import com.cydalin.core.av.exception.MediaCodecException;
import com.cydalin.core.av.exception.NoFoundTrackException;
import com.ws.libs.utils.CloseableUtils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public abstract class Extractor<Info extends MediaInfo> {

    public static final String TAG = "AV-Extractor";
    public static final boolean DEBUG = false;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ExtractorTrack {
    }

    /**
     * These are track-type bit flags: video is 2, audio 4 and text 8, so ALL is 14. BASE (1) is
     * only the shift origin, and NONE is -1.
     */
    private static final int EXTRACTOR_TRACK_NONE = -1;
    private static final int EXTRACTOR_TRACK_BASE = 1;
    private static final int EXTRACTOR_TRACK_VIDEO = EXTRACTOR_TRACK_BASE << 1;
    private static final int EXTRACTOR_TRACK_AUDIO = EXTRACTOR_TRACK_BASE << 2;
    private static final int EXTRACTOR_TRACK_TEXT = EXTRACTOR_TRACK_BASE << 3;
    private static final int EXTRACTOR_TRACK_ALL = EXTRACTOR_TRACK_VIDEO | EXTRACTOR_TRACK_AUDIO | EXTRACTOR_TRACK_TEXT;

    /**
     * The callback is read once per notification, so one set from another thread takes effect at
     * the next frame without locking.
     */
    private final AtomicReference<Callback> mCallback;
    public MediaCodec mDecoder;
    /**
     * Reused by every dequeueOutputBuffer call; seekAndDecode reads its presentationTimeUs after
     * each drain.
     */
    private final MediaCodec.BufferInfo mBufferInfo;
    /**
     * Indexed by the buffer indices the codec returns. prepareAfter fills these arrays, and
     * INFO_OUTPUT_BUFFERS_CHANGED replaces the output array.
     */
    private ByteBuffer[] mDecoderInputBuffers;
    private ByteBuffer[] mDecoderOutputBuffers;

    /**
     * True once any input buffer has been queued since the last seek flush; a seek flushes the
     * codec only when this is true.
     */
    private boolean mHasForward;
    private boolean mInputDone;
    private boolean mOutputDone;
    public int mTrackIndex;
    public final MediaExtractor mExtractor;
    public Info mInfo;
    public MediaFormat mOutputFormat;
    /**
     * The longest wait, in microseconds (10 ms), for each dequeueInputBuffer or
     * dequeueOutputBuffer call.
     */
    private static final int TIMEOUT_US = 10000;

    /**
     * Estimates frames per second from the sample timestamps of the selected tracks. It stops
     * after 45 positive timestamps or 601 loop passes. The sample after the seek is skipped, times
     * of 0 or less are passed over, and counting starts at the third valid time, which becomes ts.
     * Example at 50 fps (steps of 20000 µs): the valid times run from 20000 to 900000, ts is
     * 60000, count is 43 and the span is 840000, so fps = 42 * 1e6 / 840000 = 50. It returns -1
     * with no tracks, -4 if the first advance fails, and -3 if no later timestamp was seen.
     */
    public static float calculateFrameRate(MediaExtractor extractor, boolean ignoreFps, long duration) {
        int count = 0;
        float fps = -1;
        int totalCount = 600;
        long lastTimeStamp = 0;
        long ts = 0;
        int validCount = 0;
        int FRAME_REQUIRED_COUNT = 45;

        if (extractor == null || extractor.getTrackCount() < 1) {
            return fps;
        }

        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        long startTime = extractor.getSampleTime();
        boolean succ = extractor.advance();
        if (!succ) {
            return -4;
        }

        for (int iteration = 0; iteration <= totalCount && succ && validCount < FRAME_REQUIRED_COUNT; iteration++) {
            long tm = extractor.getSampleTime();
            if (tm <= 0) {
                succ = extractor.advance();
            } else {
                validCount++;
                // A timestamp that goes backwards within 80 ms of the duration ends the scan, and
                // that time is not stored in lastTimeStamp.
                if (tm < lastTimeStamp && (tm + 80 * 1000 >= duration || tm <= 0)) {
                    succ = false;
                } else {
                    succ = extractor.advance();
                    lastTimeStamp = tm;
                }

                if (validCount >= 3) {
                    if (ts <= 0 && tm > 0) {
                        ts = tm;
                    }
                    count++;
                }
            }
        }

        if (lastTimeStamp > startTime) {
            long sampleSpan = lastTimeStamp - ts;
            if (sampleSpan != 0) {
                fps = (float) ((count - 1) * 1e6 / sampleSpan);
            }
        } else {
            return -3;
        }
        return fps;
    }

    /**
     * Takes at most one output buffer per call and returns true only when a regular frame went to
     * onFrameArrived. Timeouts, format changes, buffer changes and end of stream all return false.
     * End of stream sets mOutputDone, after which every call returns false at once. An
     * IllegalStateException from the codec is rethrown as MediaCodecException.
     */
    private boolean drainDecoder() throws MediaCodecException {
        if (mOutputDone) {
            return false;
        }

        mExtractor.selectTrack(mTrackIndex);
        try {
            // Cleared so that a call without output leaves presentationTimeUs at 0, which
            // seekAndDecode then treats as still below a positive target.
            mBufferInfo.set(0, 0, 0, 0);
            int decoderStatus = mDecoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);
            if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
            } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                mDecoderOutputBuffers = mDecoder.getOutputBuffers();
            } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                mOutputFormat = mDecoder.getOutputFormat();
            } else if (decoderStatus < 0) {
                throw new MediaCodecException("unexpected result from decoder.dequeueOutputBuffer: " + decoderStatus);
            } else {
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    mOutputDone = true;

                    onEndOfStreamArrived(mBufferInfo, decoderStatus);
                } else {

                    onFrameArrived(mBufferInfo, mDecoderOutputBuffers, decoderStatus);
                    return true;
                }
            }

            return false;
        } catch (IllegalStateException e) {
            throw new MediaCodecException("drain Decoder err: " + e);
        }
    }

    /**
     * Returns false only once both input and output are done. A timeout with no free input buffer,
     * or a call after input has ended, still returns true, so callers keep draining. When
     * readSampleData returns a negative count there is no more data: an empty end-of-stream buffer
     * is queued, and mInputDone stops further reads.
     */
    private boolean enqueueInputBuffer() throws MediaCodecException {
        if (mInputDone && mOutputDone) {
            return false;
        }

        mExtractor.selectTrack(mTrackIndex);
        try {
            int inputIndex = mInputDone ? -1 : mDecoder.dequeueInputBuffer(TIMEOUT_US);
            if (inputIndex >= 0) {
                ByteBuffer inputBuffer = mDecoderInputBuffers[inputIndex];
                int n = mExtractor.readSampleData(inputBuffer, 0);
                if (n < 0) {
                    mDecoder.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    mInputDone = true;
                } else {
                    long when = mExtractor.getSampleTime();
                    // The sample time and flags are read before advance, because advance moves to
                    // the next sample.
                    mDecoder.queueInputBuffer(inputIndex, 0, n, when, mExtractor.getSampleFlags());
                    mExtractor.advance();
                }

                mHasForward = true;
            }

            return true;
        } catch (IllegalStateException e) {
            throw new MediaCodecException("forward err: " + e);
        }
    }

    /**
     * Returns the smallest of the first eight non-negative sample times, read from the start of
     * the selected tracks. An earliest-in-time sample that is not first in file order is therefore
     * still found; times 40000, 0, 20000 give 0. The result is -1 when there are no tracks or no
     * valid time.
     */
    public static long getBeginFrameTimeUs(MediaExtractor extractor) {

        long result = -1;
        int count = 0;

        if (extractor != null && extractor.getTrackCount() >= 1) {
            extractor.seekTo(0L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            do {
                long sampleTime = extractor.getSampleTime();
                if (sampleTime >= 0) {
                    if (result < 0 || sampleTime < result) {
                        result = sampleTime;
                    }
                    count++;
                }
            } while ((count < 8 || (result < 0 && count < 32)) && extractor.advance());
        }

        return result;
    }

    /**
     * Finds the largest sample time near the end. It seeks toward the duration and steps back
     * 250000 µs per try, at most 120 tries and never below 0, until a valid time appears. It then
     * advances through the remaining samples, keeping the maximum. Example: for a duration of
     * 10000000, seeking there yields nothing, and 9750000 lands on a nearby sync sample where the
     * forward scan begins. BadTrackException is thrown when no try gives a valid time.
     */
    public static long getEndFrameTimeUs(MediaExtractor extractor, long duration) throws BadTrackException {
        if (extractor == null || extractor.getTrackCount() < 1) {
            return -1;
        }

        long tm = duration;
        long step = 250000;
        int limit = 120;
        int count = 0;
        long et;

        do {
            extractor.seekTo(tm, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            et = extractor.getSampleTime();
            // Reaching tm == 0 ends the loop because the clamp can go no lower.
            if (et >= 0 || tm == 0) {
                break;
            }

            tm -= step;
            if (tm < 0) {
                tm = 0;
            }
        } while (++count < limit);

        if (et < 0) {
            throw new BadTrackException("Cannot found valid timestamp of EndFrame");
        }

        long maxpts = et;
        while (extractor.advance()) {
            long ts = extractor.getSampleTime();
            if (ts < 0) {
                break;
            }

            if (ts > maxpts) {
                maxpts = ts;
            }
        }

        return maxpts;
    }

    /**
     * All three format readers return -1 when the format is null, the key is absent, or the getter
     * throws, as MediaFormat does when the key holds a value of another type.
     */
    public static float getFloatFromFormat(MediaFormat format, String key) {
        if (format == null || !format.containsKey(key)) {
            return -1;
        }

        try {
            return format.getFloat(key);
        } catch (Exception e) {

        }

        return -1;
    }

    public static int getIntegerFromFormat(MediaFormat format, String key) {
        if (format == null || !format.containsKey(key)) {
            return -1;
        }

        try {
            return format.getInteger(key);
        } catch (Exception e) {

        }

        return -1;
    }

    public static long getLongFromFormat(MediaFormat format, String key) {
        if (format == null || !format.containsKey(key)) {
            return -1;
        }

        try {
            return format.getLong(key);
        } catch (Exception e) {
        }

        return -1;
    }

    /**
     * Opens its own MediaExtractor and counts the samples of the first track matching mimePrefix,
     * from the start until the sample time turns negative or advance fails. It releases the
     * extractor on both the normal path and the not-found path. The count is of compressed
     * samples, not of decoded frames.
     */
    public static int getTotalFrameCount(String audioFile, String mimePrefix) throws IOException, NoFoundTrackException {
        MediaExtractor mExtractor = new MediaExtractor();
        mExtractor.setDataSource(audioFile);

        int trackIndex = getTrackIndex(mExtractor, mimePrefix);
        if (trackIndex < 0) {
            mExtractor.release();
            throw new NoFoundTrackException("Not found audio track");
        }

        mExtractor.selectTrack(trackIndex);
        mExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        int count = 0;
        while (true) {
            long sampleTime = mExtractor.getSampleTime();
            if (sampleTime < 0) {
                break;
            }

            count++;
            boolean b = mExtractor.advance();
            if (!b) {
                break;
            }
        }

        mExtractor.release();

        return count;
    }

    /**
     * Returns the index of the first track whose MIME type starts with typePrefix, so "audio/"
     * matches "audio/mp4a-latm"; otherwise it returns -1. Later matching tracks are ignored.
     */
    public static final int getTrackIndex(MediaExtractor extractor, String typePrefix) {
        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith(typePrefix)) {
                return i;
            }
        }
        return -1;
    }

    private void notifyEndOfStream(MediaCodec.BufferInfo bufferInfo) {
        Callback callback = mCallback.get();
        if (callback == null) {
            return;
        }

        callback.onEndOfStreamArrived(this, bufferInfo);
    }

    /**
     * Copies bytes [offset, offset + size) of the output buffer into a new direct buffer and flips
     * it. The callback thus gets a readable copy that stays valid after the codec buffer is
     * released. A null buffer entry is passed on as null, and with no callback nothing is copied.
     */
    private void notifyFrameArrived(MediaCodec.BufferInfo bufferInfo, ByteBuffer[] byteBuffers, int outIndex) {
        Callback callback = mCallback.get();
        if (callback == null) {
            return;
        }

        ByteBuffer clone = null;
        ByteBuffer buffer = byteBuffers[outIndex];
        if (buffer != null) {
            ((Buffer) buffer).position(bufferInfo.offset);
            ((Buffer) buffer).limit(bufferInfo.offset + bufferInfo.size);
            clone = ByteBuffer.allocateDirect(buffer.remaining());
            clone.put(buffer);
            ((Buffer) clone).flip();
        }

        callback.onFrameArrived(this, bufferInfo, clone);
    }

    /**
     * Writes one line per sample of the first matching track: the sample time and the average rate
     * since the first sample, (count - 1) * 1e6 / (time - first). Example: a third sample at 40000
     * after a first at 0 gives 2 * 1e6 / 40000 = 50, and the first sample prints -1. Times that do
     * not increase are logged; since above starts at 0, a first sample at 0 is logged too.
     */
    public static void printAllFrames(String audioFile, String trackPrefix, String outputFile) throws IOException, NoFoundTrackException {
        MediaExtractor mExtractor = new MediaExtractor();
        mExtractor.setDataSource(audioFile);

        int trackIndex = getTrackIndex(mExtractor, trackPrefix);
        if (trackIndex < 0) {
            mExtractor.release();
            throw new NoFoundTrackException("Not found audio track");
        }

        mExtractor.selectTrack(trackIndex);
        mExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        int count = 0;
        long tmfirst = -1;
        long above = 0;
        BufferedWriter writer = new BufferedWriter(new FileWriter(outputFile));
        try {
            while (true) {
                long sampleTime = mExtractor.getSampleTime();
                if (tmfirst < 0) {
                    tmfirst = sampleTime;
                }

                if (sampleTime <= above) {
                    Log.e(TAG, "err=== " + above + " vs " + sampleTime);
                }

                above = sampleTime;
                if (sampleTime < 0) {
                    break;
                }

                count++;

                float fps = -1;
                if (sampleTime != tmfirst) {
                    fps = (count - 1) * 1000f * 1000f / (sampleTime - tmfirst);
                }

                writer.write(sampleTime + " " + fps + "\n");
                boolean b = mExtractor.advance();
                if (!b) {
                    break;
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            CloseableUtils.close(writer);
            mExtractor.release();
        }
    }

    /**
     * An IllegalStateException from stop is ignored so that release still runs, for example on a
     * codec that was never started. Setting mDecoder to null lets prepareMediaCodec pass its
     * already-created check again.
     */
    private void releaseDecoder() {
        if (mDecoder != null) {
            try {
                mDecoder.stop();
            } catch (IllegalStateException ignored) {
            }
            mDecoder.release();
            mDecoder = null;
        }

        mDecoderInputBuffers = null;
        mDecoderOutputBuffers = null;
    }

    private void releaseExtractor() {
        if (mExtractor != null) {
            mExtractor.release();
        }
    }

    /**
     * Seeks to the sync sample at or before startMs and flushes the codec if input was queued
     * since the last flush. It then feeds and drains until the timestamp reaches startMs, and the
     * frames decoded on the way go to onFrameArrived. With precise set, the last decoded
     * presentation time is compared; otherwise the extractor's next sample time is. The target is
     * used unchanged in the seek and in both comparisons. The loop also ends at end of input or
     * end of output.
     */
    private void seekAndDecode(long startMs, boolean precise) throws MediaCodecException {
        mExtractor.selectTrack(mTrackIndex);
        mExtractor.seekTo(startMs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

        if (mDecoder == null) {
            throw new MediaCodecException("Decoder has not been initialized");
        }

        if (mHasForward) {
            try {
                mDecoder.flush();
                mHasForward = false;
            } catch (IllegalStateException e) {
                throw new MediaCodecException("media flush err: " + e.getMessage());
            }
        }

        // Reset so that enqueueInputBuffer and drainDecoder resume after an earlier end of stream.
        mInputDone = mOutputDone = false;

        long when = mExtractor.getSampleTime();
        while (when >= 0 && when < startMs) {
            if (!enqueueInputBuffer()) {
                break;
            }
            drainDecoder();
            if (mInputDone || mOutputDone) {
                break;
            }

            if (precise) {
                when = mBufferInfo.presentationTimeUs;
            } else {
                when = mExtractor.getSampleTime();
            }
        }
    }

    public void flushDecoder() {
        if (mHasForward) {
            try {
                mDecoder.flush();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Decodes until one frame is delivered, returning true, or until output reaches end of stream,
     * returning false. Clearing the done flags first lets a call made after end of stream try
     * again. Each pass queues at most one sample and drains at most one output buffer.
     */
    public boolean forward() throws MediaCodecException {
        mInputDone = mOutputDone = false;
        boolean hasDecodedSuc = false;
        while (enqueueInputBuffer()) {
            hasDecodedSuc = drainDecoder();
            if (hasDecodedSuc) {
                break;
            } else if (mOutputDone) {
                break;
            }
        }

        return hasDecodedSuc;
    }

    public void onEndOfStreamArrived(MediaCodec.BufferInfo bufferInfo, int outputBufferIndex) {
        notifyEndOfStream(bufferInfo);
        mDecoder.releaseOutputBuffer(outputBufferIndex, false);
    }

    /**
     * Create the decoder and fetch its input and output buffers.
     */
    public void prepare() throws IOException {
        // prepareMediaCodec must leave mDecoder created and started, because prepareAfter reads
        // its buffer arrays. A subclass may read mInfo there, so prepareTrackInfo comes first.
        prepareBefore();
        prepareMediaCodec();
        prepareAfter();
    }

    public void prepareAfter() {
        mDecoderInputBuffers = mDecoder.getInputBuffers();
        mDecoderOutputBuffers = mDecoder.getOutputBuffers();
    }

    public void prepareBefore() {

    }

    public abstract void prepareMediaCodec() throws IOException;

    public void prepareTrackInfo() throws NoFoundTrackException {
        mTrackIndex = getTrackIndex();
    }

    /**
     * Release all resources. Including decoders, extractors, buffers, etc.
     */
    public void release() {
        releaseExtractor();
        releaseDecoder();
    }

    /**
     * Seeks to the sync sample at or before timeUs and flushes if needed. It then queues one
     * sample and runs forward until the first decoded frame. Decoding starts from that sync
     * sample, not from timeUs.
     */
    public void seekAndDecodeFast(long timeUs) throws MediaCodecException {
        mExtractor.selectTrack(mTrackIndex);
        mExtractor.seekTo(timeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

        if (mDecoder == null) {
            throw new MediaCodecException("Decoder has not been initialized");
        }

        if (mHasForward) {
            try {
                mDecoder.flush();
                mHasForward = false;
            } catch (IllegalStateException e) {
                throw new MediaCodecException("media flush err: " + e.getMessage());
            }
        }

        mInputDone = mOutputDone = false;

        long when = mExtractor.getSampleTime();
        if (when >= 0) {
            if (enqueueInputBuffer()) {
                forward();
            }
        }
    }

    /**
     * Selects the track so the seek applies to it. The decoder is not flushed here.
     */
    public void seekTo(long destTimeUs, int mode) {
        mExtractor.selectTrack(mTrackIndex);
        mExtractor.seekTo(destTimeUs, mode);
    }

    public boolean advance() {
        return mExtractor.advance();
    }

    public Info getInfo() {
        return mInfo;
    }

    public abstract int getTrackIndex() throws NoFoundTrackException;

    public MediaFormat getOutputFormat() {
        return mOutputFormat;
    }

    public long getSampleTime() {
        return mExtractor.getSampleTime();
    }

    public boolean isAlreadyForward() {
        return mHasForward;
    }

    /**
     * Subclasses override this to consume the output buffer; AudioExtractor, for example, releases
     * it after the notification.
     */
    public void onFrameArrived(MediaCodec.BufferInfo bufferInfo, ByteBuffer[] byteBuffers, int outIndex) {
        notifyFrameArrived(bufferInfo, byteBuffers, outIndex);
    }

    public void seekAndDecodePreciselyTo(long destMillis) throws MediaCodecException {
        seekAndDecode(destMillis, true);
    }

    public void seekAndDecodeTo(long startMs) throws MediaCodecException {
        seekAndDecode(startMs, false);
    }

    public void setCallback(Callback callback) {
        this.mCallback.set(callback);
    }

    /**
     * Both methods run on the thread that called forward or a seek method. The buffer given to
     * onFrameArrived is a private copy and may be null.
     */
    public interface Callback {
        void onEndOfStreamArrived(Extractor extractor, MediaCodec.BufferInfo bufferInfo);

        void onFrameArrived(Extractor extractor, MediaCodec.BufferInfo bufferInfo, ByteBuffer buffer);
    }

    /**
     * The track index is -1 until prepareTrackInfo runs. If setDataSource fails, the
     * MediaExtractor is released before the exception is rethrown, so a failed construction leaves
     * no extractor open.
     */
    public Extractor(String videoFilePath) throws IOException {
        mTrackIndex = -1;
        mBufferInfo = new MediaCodec.BufferInfo();
        mCallback = new AtomicReference<>(null);

        mInputDone = false;
        mOutputDone = false;
        mHasForward = false;
        mExtractor = new MediaExtractor();

        try {
            mExtractor.setDataSource(videoFilePath);
        } catch (IOException | RuntimeException e) {
            mExtractor.release();
            throw e;
        }
    }
}
