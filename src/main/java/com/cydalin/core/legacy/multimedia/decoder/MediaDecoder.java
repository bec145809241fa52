/*
 * Decodes one audio or video track with an asynchronous MediaCodec and hands decoded frames back
 * on demand. Codec callbacks run on a dedicated handler thread and only record free input and
 * output buffer indices in queues guarded by mDecoderThreadLockObj. The caller's thread drains
 * those queues in enqueueDecoder and dequeueDecoder, feeding compressed data from the
 * NativeExtractor until a frame at or past mPtsWantTo comes out. seek and forward set that target
 * and run waitNewFrame. Metadata comes from MediaExtractor and NativeExtractor through
 * getMediaInfo. The expected order is construction, which opens the MediaExtractor, then
 * doPrepareDecoder, then seek or forward, then releaseDecoder and releaseExtractor.
 */
package com.cydalin.core.legacy.multimedia.decoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.cydalin.core.legacy.multimedia.MediaFrame;
import com.cydalin.core.legacy.multimedia.MediaInfo;
import com.cydalin.jni.NativeExtractor;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public abstract class MediaDecoder {
    public static final boolean DEBUG = false;
    public static final int TRACK_TYPE_VIDEO = 0;
    public static final int TRACK_TYPE_AUDIO = 1;
    /**
     * Shared counter for per-instance ids, read and incremented under mLock in the constructor, so
     * the first instance gets 10000, the next 10001 and so on.
     */
    public static Integer OBJECT_ID = 10000;
    private static Object mLock = new Object();
    private static final int MAX_EXTRA_COUNT = 1000;
    /**
     * Because sampleCount grows once per loop pass, this cap of 30 samples stops
     * dynamicGetFrameRate before MAX_EXTRA_COUNT can.
     */
    private static final int MAX_CALCULATE_COUNT = 30;
    public final int mTrackType;
    public Handler mDecoderHandler;
    public HandlerThread mDecoderHandlerThread;
    public int mObjectID = 0;
    public String mSourceFile = "";
    public MediaInfo mMediaInfo = new MediaInfo();

    public MediaFormat mOutputFormat;
    public final MediaFrame mMediaFrame = new MediaFrame();
    public int mTrackIndex = -1;

    /**
     * Counts buffers filled from the native extractor; enqueueDecoder flags a decoder error once
     * more than 30 have been queued without any output format arriving.
     */
    public int mInputFrames = 0;
    /**
     * Pts of the last video frame known to have reached the output surface, or -1 if none;
     * dequeueDecoder waits on mFrameAvailableLockObj until it equals mMediaFrame.mPts.
     */
    public long mPtsFrameAvailable = -1;
    /**
     * Target pts that waitNewFrame decodes toward; -1 until the first seek, which is how seek
     * knows no flush is needed yet.
     */
    public long mPtsWantTo = -1;
    public final Object mFrameAvailableLockObj = new Object();

    /**
     * Guards the three buffer queues, mFlushCount and the error flag that codec callbacks set from
     * the handler thread.
     */
    public final Object mDecoderThreadLockObj = new Object();

    public MediaExtractor mExtractor = null;
    public NativeExtractor mNativeExtractor = null;

    public MediaCodec mDecoder = null;
    public MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

    public boolean mOutputEOS = false;
    public boolean mInputEOS = false;
    public boolean mDecoderError = false;
    public boolean mFastForward = false;
    /**
     * Number of flushes whose completion has not yet run on the handler thread; while it is above
     * zero both dequeue*BufferIndex methods report nothing available.
     */
    public long mFlushCount = 0;
    public long mDurationPerFrame = 0;
    /**
     * Consecutive dequeueDecoder calls that found no output; waitNewFrame forces end of stream
     * once it passes 2000.
     */
    public long mWaitCountForOutput = 0;

    /**
     * Frames per second used for the half-frame tolerance in dequeueDecoder; getMediaInfo replaces
     * the default of 25 with the track's real rate.
     */
    public float mFrameRate = 25;

    private final ArrayDeque<Integer> mAvailableInputBuffers;
    private final ArrayDeque<Integer> mAvailableOutputBuffers;
    /**
     * Kept in step with mAvailableOutputBuffers: each output index added has its BufferInfo added
     * here in the same order, and both are polled together.
     */
    private final ArrayDeque<MediaCodec.BufferInfo> mBufferInfos;

    public static long PTS_ONE_SECOND = 1000000;
    /**
     * Estimates fps by seeking to the sync sample nearest the middle and timing up to 30 following
     * samples. For example, a sync sample at 5,000,000 us followed by 30 samples spaced 40,000 us
     * apart ends at 6,200,000, giving 30 * 1,000,000 / 1,200,000 = 25 fps. The extractor is
     * rewound to 0 afterwards, and 25 is returned when no positive rate is found.
     */
    private float dynamicGetFrameRate(MediaExtractor extractor, long duration) {
        if (DEBUG) Log.d("dynamicGetFrameRate", " start, duration: " + duration);
        extractor.seekTo(duration / 2, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        long nextPtsUs = extractor.getSampleTime();

        float frameRate = 0.0f;
        boolean b = extractor.advance();
        if (b) {
            long presentationTimeUs = 0;
            long frameCount = 0;
            int sampleCount = 0;
            for (int loop = 0; loop <= MAX_EXTRA_COUNT && b && sampleCount < MAX_CALCULATE_COUNT; loop++) {
                long ptsUs = extractor.getSampleTime();
                sampleCount++;
                if (DEBUG) Log.d("dynamicGetFrameRate", " EXT: duration " + duration +
                        ", ptsUs: " + ptsUs + ", presentationTimeUs: " + presentationTimeUs);
                // Counting stops at the first sample whose pts goes backwards, is not positive, or
                // reaches the track duration, so reordered or trailing samples do not skew the
                // estimate.
                if (ptsUs >= presentationTimeUs && ptsUs < duration && ptsUs > 0) {
                    b = extractor.advance();
                    frameCount++;
                    presentationTimeUs = ptsUs;
                } else {
                    b = false; //find the last frame.
                }
            }
            if (presentationTimeUs > nextPtsUs) {
                frameRate = (float) (frameCount * 1000000.0 / (presentationTimeUs - nextPtsUs));
            }
        }
        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        if (frameRate > 0) {
            return frameRate;
        } else {
            return 25;
        }
    }

    /**
     * The frame-rate key may hold an int or a float; getInteger throws ClassCastException for a
     * float, so that case falls back to getFloat. Without the key, the rate is measured from the
     * samples instead.
     */
    private float getFrameRate(MediaFormat mediaFormat, long duration) {
        if (!mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            if (DEBUG) Log.v(getName(), "Use dynamic fps.");
            return dynamicGetFrameRate(mExtractor, duration);
        }

        try {
            return (float) mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
        } catch (ClassCastException e) {
            return mediaFormat.getFloat(MediaFormat.KEY_FRAME_RATE);
        }
    }

    /**
     * An empty or null source leaves mSourceFile as an empty string, so setDataSource never gives
     * the extractor a source. The track type is video only when this object is a VideoDecoder and
     * audio otherwise.
     */
    public MediaDecoder(String source) {
        if (!TextUtils.isEmpty(source)) {
            mSourceFile = source;
        }

        synchronized (mLock) {
            mObjectID = OBJECT_ID++;
        }

        mTrackType = (this instanceof VideoDecoder) ? TRACK_TYPE_VIDEO : TRACK_TYPE_AUDIO;
        prepareExtractor();
        mAvailableInputBuffers = new ArrayDeque<>();
        mAvailableOutputBuffers = new ArrayDeque<>();
        mBufferInfos = new ArrayDeque<>();
    }

    public abstract void prepareDecoder();

    public abstract String getName();

    /**
     * Does nothing while a decoder already exists. It returns quietly without creating a decoder
     * if the extractor is missing, if a video track's native extractor cannot be made, or if no
     * matching track is found. Configuration and start failures set mDecoderError instead of
     * propagating, so callers must check isDecoderError.
     */
    public void doPrepareDecoder(int trackType, Surface surface, boolean createHandler) {
        if (mDecoder != null) {
            return;
        }

        prepareExtractor();
        if (mExtractor == null) {
            return;
        }

        if (trackType == TRACK_TYPE_VIDEO) {
            prepareNativeExtractor(mTrackType);
            if (mNativeExtractor == null) {
                return;
            }
        }

        // The handler thread is created only once. The codec callbacks are registered only when a
        // handler exists, because the buffer queues are filled solely by those callbacks.
        if (mDecoderHandlerThread == null && createHandler) {
            String name = getName() + "HandlerThread";
            mDecoderHandlerThread = new HandlerThread(name);
            mDecoderHandlerThread.start();
            mDecoderHandler = new Handler(mDecoderHandlerThread.getLooper());
        }

        // Clearing both pts markers keeps a stale value from matching the first new frame's pts in
        // dequeueDecoder.
        mMediaFrame.mPts = -1;
        mPtsFrameAvailable = -1;

        // open the selected track, configure the decoder
        mTrackIndex = getTrackIndex(mExtractor, trackType);
        if (mTrackIndex < 0) {
            return;
        }
        mExtractor.selectTrack(mTrackIndex);
        MediaFormat format = mExtractor.getTrackFormat(mTrackIndex);
        String mime = format.getString(MediaFormat.KEY_MIME);
        try {
            mDecoder = MediaCodec.createDecoderByType(mime);
            if (mDecoderHandler != null) {
                mDecoder.setCallback(mCodecCallback, mDecoderHandler);
            }

            if (mTrackType == TRACK_TYPE_VIDEO) {
                // always decode the video, skip rotate
                format.setInteger(MediaFormat.KEY_ROTATION, 0);
            }
            // Both catch blocks log the context and rethrow, so the outer catch marks the error
            // and mDecoder.start() is skipped.
            try {
                mDecoder.configure(format, surface, null, 0);
            } catch (MediaCodec.CodecException e) {
                Log.e(getName(), "configure error:" + getObjectDesc());
                Log.e(getName(), "exception:" + e.toString() + " msg:" + e.getMessage() + getObjectDesc());
                Log.e(getName(), "source file:" + mSourceFile + getObjectDesc());
                e.printStackTrace();
                mDecoderError = true;
                throw e;
            } catch (IllegalArgumentException | IllegalStateException | MediaCodec.CryptoException e) {
                Log.e(getName(), "configure error:" + getObjectDesc());
                Log.e(getName(), "exception:" + e.toString() + " msg:" + e.getMessage() + getObjectDesc());
                Log.e(getName(), "format:" + format + " surface:" + surface + " decoder:" + mDecoder + getObjectDesc());
                Log.e(getName(), "source file:" + mSourceFile + getObjectDesc());
                e.printStackTrace();
                mDecoderError = true;
                throw e;
            }
            // In asynchronous mode, starting the codec is what begins the onInputBufferAvailable
            // callbacks that feed mAvailableInputBuffers.
            mDecoder.start();
        } catch (Exception e) {
            mDecoderError = true;
            e.printStackTrace();
        }
    }

    private void prepareExtractor() {
        if (mExtractor == null) {
            mExtractor = new MediaExtractor();
            setDataSource();
        }
    }

    private void prepareNativeExtractor(int trackType) {
        if (mNativeExtractor == null) {
            mNativeExtractor = new NativeExtractor();
            mNativeExtractor.setDataSource(mSourceFile, trackType);
        }
    }

    /**
     * An IOException is only printed, leaving the extractor without a source; later track lookups
     * then find no matching track.
     */
    private void setDataSource() {
        if (!TextUtils.isEmpty(mSourceFile)) {
            try {
                if (mExtractor != null) {
                    mExtractor.setDataSource(mSourceFile);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For video, only AVC and HEVC tracks qualify; for audio, any audio MIME type does. A track
     * whose format cannot be read ends the search with -1 rather than skipping to the next track.
     */
    public int getTrackIndex(MediaExtractor extractor, int trackType) {
        // Select the first matching track we find, ignore the rest.
        int tracksCount = extractor.getTrackCount();
        for (int i = 0; i < tracksCount; i++) {
            MediaFormat format;
            try {
                format = extractor.getTrackFormat(i);
            } catch (IllegalArgumentException e) {
                return -1;
            }
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (trackType == TRACK_TYPE_VIDEO && ("video/avc".equalsIgnoreCase(mime) || "video/hevc".equalsIgnoreCase(mime))) {
                if (DEBUG) Log.d(getName(), "Extractor selected track " + i + " (" + mime + "): " + format + getObjectDesc());
                return i;
            } else if (trackType == TRACK_TYPE_AUDIO && mime.startsWith("audio/")) {
                if (DEBUG) Log.d(getName(), "Extractor selected track " + i + " (" + mime + "): " + format + getObjectDesc());
                return i;
            }
        }

        return -1;
    }

    /**
     * Called under mDecoderThreadLockObj from the codec callback. Keeping mOutputFormat non-null
     * is what stops enqueueDecoder from treating 30+ inputs as a failure.
     */
    public void onOutputFormatChanged(MediaFormat format) {
        mOutputFormat = format;
        copyCropAttr(format);
    }

    private boolean isFlushing() {
        synchronized (mDecoderThreadLockObj) {
            return (mFlushCount > 0);
        }
    }

    /**
     * Posted to the handler thread by startFlushDecoder. Only when the last pending flush
     * completes are the queues cleared and the codec restarted, because an asynchronous MediaCodec
     * stays idle after flush until start is called again. Indices queued by callbacks from before
     * the flush are discarded here.
     */
    private void onFlushCompleted() {
        synchronized (mDecoderThreadLockObj) {
            if (mDecoder == null || mDecoderError) {
                return;
            }

            mFlushCount--;
            if (mFlushCount > 0) {
                return;
            }

            if (mFlushCount < 0) {
                Log.e(getName(), "##### flush count < 0 !!!!!!");
                return;
            }

            if (DEBUG) Log.d(getName(), "flush completed." + getObjectDesc());

            try {
                mAvailableInputBuffers.clear();
                mAvailableOutputBuffers.clear();
                mBufferInfos.clear();
                mDecoder.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Every callback runs on mDecoderHandler's thread and only records state under
     * mDecoderThreadLockObj; the buffers themselves are used later from the caller's thread.
     */
    public MediaCodec.Callback mCodecCallback = new MediaCodec.Callback() {
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            synchronized (mDecoderThreadLockObj) {
                mAvailableInputBuffers.add(index);
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            synchronized (mDecoderThreadLockObj) {
                mAvailableOutputBuffers.add(index);
                mBufferInfos.add(info);
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            synchronized (mDecoderThreadLockObj) {
                Log.e(getName(), "####### onError: " + e.getDiagnosticInfo() + getObjectDesc());
                mDecoderError = true;
            }
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            if (DEBUG) Log.d(getName(), "####### onOutputFormatChanged: format=" + format + getObjectDesc());
            synchronized (mDecoderThreadLockObj) {

                // The sample rate and channel count reported by the decoder override the container
                // values that the audio path copies into each frame.
                MediaDecoder.this.onOutputFormatChanged(format);

                if (mTrackType == TRACK_TYPE_AUDIO) { // audio
                    mMediaInfo.mChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    mMediaInfo.mSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                }
            }
        }
    };

    public abstract MediaFrame getSample();

    /**
     * Returns the oldest free input index, or -1 while a flush is pending so that no index from
     * before the flush is reused.
     */
    public int dequeueInputBufferIndex() {
        synchronized (mDecoderThreadLockObj) {
            if (isFlushing() || mAvailableInputBuffers.isEmpty()) {
                return -1;
            } else {
                return mAvailableInputBuffers.poll();
            }
        }
    }

    /**
     * Copies the paired BufferInfo into the caller's object, because the instances stored by the
     * callback belong to the queue entry just removed.
     */
    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo info) {
        synchronized (mDecoderThreadLockObj) {
            if (isFlushing() || mAvailableOutputBuffers.isEmpty()) {
                return -1;
            } else {
                int index = mAvailableOutputBuffers.poll();
                if (index >= 0) {
                    MediaCodec.BufferInfo outInfo = mBufferInfos.poll();
                    info.set(outInfo.offset, outInfo.size, outInfo.presentationTimeUs, outInfo.flags);
                }
                return index;
            }
        }
    }

    /**
     * Returns the number of bytes queued, or 0 when nothing was fed; waitNewFrame keeps calling it
     * while the result is positive, filling every free input buffer. A negative read from the
     * native extractor is sent to the codec as end of stream.
     */
    public int enqueueDecoder() {
        int index = dequeueInputBufferIndex();
        if (index < 0) {
            return 0;
        }

        if (mNativeExtractor != null && !mInputEOS) { // mediacodec
            try {
                ByteBuffer buffer = mDecoder.getInputBuffer(index);
                if (DEBUG) Log.d(getName(), "readData : index = " + index + ", buffer = " + buffer);
                ((Buffer) buffer).clear();
                int srcLines = mNativeExtractor.readData(buffer);
                long pts = mNativeExtractor.getCurrentPts();
                mInputFrames++;

                // For example, the 31st input queued while mOutputFormat is still null marks the
                // decoder as failed, as does a read result of -100.
                if ((mInputFrames > 30 && mOutputFormat == null) || srcLines == -100) {
                    mDecoderError = true; // native read failed or no output format yet, stop feeding the decoder
                }

                if (DEBUG) Log.d(getName(), " INPUT: resDataSize: " + srcLines + ", ptsUs: " + pts);

                if (srcLines >= 0) {
                    mDecoder.queueInputBuffer(index, 0, srcLines, pts, 0);
                    return srcLines;
                } else {
                    mDecoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    if (DEBUG) Log.d(getName(), "input EOS" + getObjectDesc());
                    mInputEOS = true;
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            // Without a native extractor, the buffer is queued as end of stream. Once input EOS
            // has already been sent, any further free buffer goes back empty with no flags.
            int flags = mInputEOS ? 0 : MediaCodec.BUFFER_FLAG_END_OF_STREAM;
            try {
                mDecoder.queueInputBuffer(index, 0, 0, 0, flags);
            } catch (IllegalStateException e) {
            }
        }

        return 0;
    }

    /**
     * Returns the output index handled, or -1 when none was ready. A frame counts as reached once
     * its pts plus half a frame period is at or past mPtsWantTo.
     */
    public int dequeueDecoder() {
        int index = dequeueOutputBufferIndex(mBufferInfo);
        if (index < 0) {
            mWaitCountForOutput++;
            return index;
        } else {
            mWaitCountForOutput = 0;
        }

        // Media info is filled lazily on the first decoded output, through the subclass's
        // getMediaInfo.
        if (!mMediaInfo.mObtained) {
            mMediaInfo = getMediaInfo(false);
        }

        // An end-of-stream flag counts only after this object has queued its own input EOS.
        if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            if (mInputEOS) {
                mOutputEOS = true;
                if (DEBUG) Log.d(getName(), "output EOS" + getObjectDesc());
            }
        }

        boolean immediately;
        long curPtsUs = mOutputEOS ? mMediaInfo.mDuration : mBufferInfo.presentationTimeUs;
        // Half a frame period in microseconds: at 25 fps it is 1,000,000 / 25 / 2 = 20,000, so a
        // frame at 980,000 satisfies a target of 1,000,000.
        int frameInUs = (int) ((1000000 / mFrameRate) / 2);

        if (DEBUG) Log.d(getName(), " OUTPUT: pts: " + curPtsUs + ", length: " + mBufferInfo.size + ", type: " + mTrackType);

        immediately = (curPtsUs + frameInUs) >= mPtsWantTo && mBufferInfo.size > 0;
        // whether the frame reached the wanted pts, before the input EOS override
        boolean reachedWant = immediately;
        if (mInputEOS && (mBufferInfo.size > 0)) {
            immediately = true;
        }
        // During an accurate forward, the first frame that reaches the target is consumed without
        // being delivered: its pts becomes both the frame pts and the target, which ends the
        // waitNewFrame loop.
        if (immediately && mFastForward) {
            mFastForward = false;
            immediately = false;
            mMediaFrame.mPts = curPtsUs;
            mPtsWantTo = curPtsUs;
        } else if (mOutputEOS) {//异常视频帧过少时，可能尚未获取到一帧视频，强制置为已收到
            // At output EOS the frame and target pts both become the duration, so waitNewFrame
            // stops. A video track that ended without any frame reaching the surface is marked
            // failed.
            mFastForward = false;
            mPtsWantTo = curPtsUs;
            mMediaFrame.mPts = curPtsUs;
            if (mTrackType == TRACK_TYPE_VIDEO && mPtsFrameAvailable < 0) {
                mDecoderError = true;
            }
        }

        // As soon as we call releaseOutputBuffer, the buffer will be forwarded
        // to SurfaceTexture to convert to a texture.  The API doesn't guarantee
        // that the texture will be available before the call returns, so we
        // need to wait for the onFrameAvailable callback to fire.
        if (mTrackType == TRACK_TYPE_VIDEO) {
            // Rendering hands the buffer to the surface. The loop then waits up to three
            // one-second periods for mPtsFrameAvailable to catch up. On timeout it is forced to
            // match, so the frame is still reported.
            try {
                if (immediately) {
                    mMediaFrame.mPts = curPtsUs;
                    mDecoder.releaseOutputBuffer(index, true);
                    int loops = 3;
                    synchronized (mFrameAvailableLockObj) {
                        while (mPtsFrameAvailable != mMediaFrame.mPts && loops-- > 0) {
                            try {
                                mFrameAvailableLockObj.wait(1000);
                            } catch (InterruptedException ie) {
                            }
                        }
                    }
                    if (mPtsFrameAvailable != mMediaFrame.mPts) {
                        Log.e(getName(), "######## wait frame available timeout! framePts=" + mMediaFrame.mPts + " availablePts=" + mPtsFrameAvailable + getObjectDesc());
                        mPtsFrameAvailable = mMediaFrame.mPts;
                    }
                    mMediaFrame.mWidth = mMediaInfo.mWidth;
                    mMediaFrame.mHeight = mMediaInfo.mHeight;
                    if (reachedWant) {
                        mPtsWantTo = curPtsUs;
                    }
                } else {
                    mDecoder.releaseOutputBuffer(index, false);
                }
            } catch (IllegalStateException e) {
            }
        } else if (mTrackType == TRACK_TYPE_AUDIO) {
            try {
                if (immediately) {
                    if (DEBUG) Log.d(getName(), " OUTPUT: pts: " + curPtsUs + ", length: " + mBufferInfo.size + ", type: " + mTrackType);
                    ByteBuffer buf = mDecoder.getOutputBuffer(index);
                    // The chunk array only grows and is reused between frames, so mChunkSize, not
                    // the array length, tells how many bytes are valid.
                    if (mMediaFrame.mChunk == null || mMediaFrame.mChunk.length < mBufferInfo.size) {
                        mMediaFrame.mChunk = new byte[mBufferInfo.size];
                    }
                    // getOutputBuffer returns the buffer positioned over the valid data, so the
                    // remaining bytes equal mBufferInfo.size and fit in mChunk.
                    int remain = buf.remaining();
                    if (remain > 0) {
                        buf.get(mMediaFrame.mChunk, 0, remain);
                        ((Buffer) buf).clear();
                        mMediaFrame.mChunkSize = remain;
                    } else {
                        mMediaFrame.mChunkSize = 0;
                    }
                    mMediaFrame.mPts = curPtsUs;
                    mMediaFrame.mSampleRate = mMediaInfo.mSampleRate;
                    mMediaFrame.mChannels = mMediaInfo.mChannels;
                    mMediaFrame.mBitPerSample = mMediaInfo.mBitPerSample;
                    if (reachedWant) {
                        mPtsWantTo = curPtsUs;
                    }
                } else {
                    // A buffer short of the target yields an empty chunk; audio buffers are
                    // released without rendering either way.
                    mMediaFrame.mChunkSize = 0;
                }
                mDecoder.releaseOutputBuffer(index, false);
            } catch (Exception e) {
            }
        }

        return index;
    }

    /**
     * On API 31 and later this returns false. On older versions it returns true only for one brand
     * whose model name contains one of the listed prefixes, and getVideoMediaInfo then leaves the
     * color fields unset.
     */
    public boolean isHdrProcessedBySystem() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return false;
        }
        String HDRDevices[] = {"SM-F90", "SM-F91", "SM-F92", "SM-T72", "SM-F71", "SM-X70",
                "SM-N95", "SM-N96", "SM-N97", "SM-N98", "SM-G78", "SM-G96", "SM-G97", "SM-G98", "SM-G99", "SM-S90"};
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        if (DEBUG) Log.d(getName(), "brand:" + brand + " manufacturer:" + manufacturer + " model:" + model);
        if (brand.equalsIgnoreCase("samsung") || manufacturer.equalsIgnoreCase("samsung")) {
            for (int i = 0; i < HDRDevices.length; i++) {
                if (model.contains(HDRDevices[i]))
                    return true;
            }
        }
        return false;
    }

    /**
     * Requests flexible YUV output for video formats and shrinks the long side by a third above
     * 1280x720 pixels. For example, 1920x1080 is 2,073,600 pixels, above 921,600, so the width
     * becomes 640 while the height stays 1080; a 1080x1920 format gets a height of 640. For one
     * specific model and brand pair, both sizes are set to 0 instead.
     */
    public void changeFormatKeyValue(MediaFormat format, int trackType) {
        if (format != null && trackType == MediaDecoder.TRACK_TYPE_VIDEO) {
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);

            int width = format.getInteger(MediaFormat.KEY_WIDTH);
            int height = format.getInteger(MediaFormat.KEY_HEIGHT);
            int max_pixel = 1280 * 720;
            if (DEBUG) Log.d(getName(), "changeFormatKeyValue : width = " + width + ", height = " + height);
            if (width * height > max_pixel) {
                if (width > height) {
                    format.setInteger(MediaFormat.KEY_WIDTH, width / 3);
                } else {
                    format.setInteger(MediaFormat.KEY_HEIGHT, height / 3);
                }

                String mModel = Build.MODEL;
                String mBrand = Build.BRAND;
                if (mModel.equals("SCH-I535") && mBrand.equalsIgnoreCase("Verizon")) {
                    format.setInteger(MediaFormat.KEY_WIDTH, 0);
                    format.setInteger(MediaFormat.KEY_HEIGHT, 0);
                }
            } else {
                format.setInteger(MediaFormat.KEY_WIDTH, width);
                format.setInteger(MediaFormat.KEY_HEIGHT, height);
            }
        }
    }

    /**
     * Does nothing here; onOutputFormatChanged calls it with each new decoder output format.
     */
    public void copyCropAttr(MediaFormat format) {
    }

    /**
     * Without a native extractor or track, or after an error, the target is only recorded and the
     * timestamp returned unchanged. An accurate seek keeps the requested time as the target, while
     * a non-accurate one adopts the pts where the native extractor landed. The decoder is then
     * flushed and run until a frame matches.
     */
    public long seek(long timestamp, boolean accurate) {
        if (DEBUG) Log.d(getName(), "####### seek: +++ timestamp: " + timestamp + " accurate: " + accurate + getObjectDesc());

        if (mNativeExtractor == null || mTrackIndex == -1 || mDecoderError) {
            Log.e(getName(), "seek error : mNativeExtractor = " + mNativeExtractor + ", mTrackIndex = " + mTrackIndex);
            mPtsWantTo = timestamp;
            return timestamp;
        }

        if (accurate) {
            mNativeExtractor.seekTo(timestamp);
        } else {
            mNativeExtractor.seekTo(timestamp);
            timestamp = mNativeExtractor.getCurrentPts();
        }

        if (DEBUG) Log.d(getName(), "keyframe:" + mNativeExtractor.getCurrentPts() + getObjectDesc());
        mInputEOS = false;
        mOutputEOS = false;
        // A target of -1 means nothing has been decoded since preparation, so there is nothing to
        // flush on the first seek.
        if (mPtsWantTo != -1) {
            startFlushDecoder();
        }
        mFastForward = false;
        mPtsWantTo = timestamp;
        waitNewFrame();

        if (DEBUG) Log.d(getName(), "####### seek --- pts: " + mPtsWantTo + getObjectDesc());

        return timestamp;
    }

    /**
     * The flush count rises before flush so that both dequeue methods return -1 until
     * onFlushCompleted runs. Because it is posted to the same handler that delivers codec
     * callbacks, callbacks queued before the flush are processed first and then cleared.
     */
    private void startFlushDecoder() {
        synchronized (mDecoderThreadLockObj) {
            if (mDecoder == null || mDecoderError) {
                return;
            }

            mFlushCount++;

            try {
                mDecoder.flush();
                if (DEBUG) Log.d(getName(), "flush" + getObjectDesc());

                Handler handler = mDecoderHandler;
                if (handler != null) {
                    handler.post(() -> onFlushCompleted());
                }
            } catch (IllegalStateException e) {
                Log.e(getName(), "####### onError: " + e.getMessage() + getObjectDesc());
                e.printStackTrace();
            }
        }
    }

    /**
     * Feeds every free input buffer, then drains one output, repeating until the delivered pts
     * equals the target, EOS, or an error. With no output, it sleeps 1 ms per pass; after 2000
     * empty passes both EOS flags are forced so the loop cannot hang.
     */
    private void waitNewFrame() {
        while (mMediaFrame.mPts != mPtsWantTo && !mOutputEOS) {
            while (enqueueDecoder() > 0) {

            }

            if (dequeueDecoder() >= 0) {
                continue;
            }

            if (mWaitCountForOutput > 2000) {
                mWaitCountForOutput = 0;
                mOutputEOS = true;
                mInputEOS = true;
            }

            if (isDecoderError()) {
                break;
            }

            try {
                Thread.sleep(1, 0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isDecoderAvailable() {
        return !mDecoderError;
    }

    public boolean isDecoderError() {
        return mDecoderError;
    }

    /**
     * Both accessors return the pts of the last frame delivered or skipped to by seek, forward or
     * dequeueDecoder.
     */
    public long getCurrentOffset() {
        return mMediaFrame.mPts;
    }

    public long getSampleTime() {
        return mMediaFrame.mPts;
    }

    /**
     * Targets anything newer than the current frame. For example, from 40,000 the target is
     * 40,001, which a frame at 80,000 satisfies at 25 fps. After a decoder error, pts simply
     * advances by mDurationPerFrame without decoding.
     */
    public long forward(boolean accurate) {
        if (mOutputEOS) {
            return mMediaInfo.mDuration;
        }

        if (mDecoderError) {
            long pts = mMediaFrame.mPts + mDurationPerFrame;
            mPtsWantTo = pts;
            mMediaFrame.mPts = pts;
            return pts;
        }

        mPtsWantTo = mMediaFrame.mPts + 1;
        mFastForward = accurate;
        waitNewFrame();
        return mMediaFrame.mPts;
    }

    /**
     * The Java extractor is released and cleared so prepareExtractor can create a fresh one; the
     * native extractor is released but its field still refers to it.
     */
    public void releaseExtractor() {
        if (mExtractor != null) {
            if (mTrackIndex >= 0) {
                try {
                    mExtractor.unselectTrack(mTrackIndex);
                    mTrackIndex = -1;
                } catch (IllegalArgumentException e) {
                }
            }

            mExtractor.release();
            mExtractor = null;
        }

        if (mNativeExtractor != null) {
            mNativeExtractor.release();
        }
    }

    /**
     * The handler thread is quit and joined first, so no codec callback can run while the codec is
     * stopped and released. Exceptions from stop or release are ignored and the field is cleared
     * regardless.
     */
    public void releaseDecoder() {
        if (DEBUG) Log.d(getName(), "releaseDecoder() ++++++++" + getObjectDesc());

        if (mDecoderHandlerThread != null && mDecoderHandlerThread.isAlive()) {
            mDecoderHandlerThread.quit();
            try {
                mDecoderHandlerThread.join();
            } catch (InterruptedException e) {
                Log.e(getName(), "join : " + e.toString() + " msg:" + e.getMessage());
                Thread.currentThread().interrupt();
            }
            mDecoderHandler = null;
            mDecoderHandlerThread = null;
        }

        if (mDecoder != null) {
            try {
                mDecoder.stop();
                mDecoder.release();
            } catch (Exception e) {
            }
            mDecoder = null;
        }

        if (DEBUG) Log.d(getName(), "releaseDecoder() --------" + getObjectDesc());
    }

    public abstract MediaInfo getMediaInfo(boolean forceMeta);

    /**
     * Once mObtained is set, the cached info is returned without touching any extractor. With
     * forceMeta, both tracks are read and the duration is the larger of the two; otherwise only
     * the requested type is read and its duration is used. The native extractor is opened on track
     * -1 with forceMeta, but only if it does not exist yet.
     */
    public MediaInfo getMediaInfo(int type, boolean forceMeta) {
        if (mMediaInfo.mObtained || mExtractor == null) {
            return mMediaInfo;
        }

        if (forceMeta || TRACK_TYPE_AUDIO == type) {
            boolean audioRet = getAudioMediaInfo(mMediaInfo);

            prepareNativeExtractor(forceMeta ? -1 : mTrackType);
            NativeExtractor.AudioExtraInfo audioInfo = mNativeExtractor.getAudioExtraInfo();
            if (audioInfo != null) {
                mMediaInfo.mAudioDuration = Math.max(audioInfo.duration, mMediaInfo.mAudioDuration);
                // Native audio parameters are used only when MediaExtractor found no audio track,
                // in which case audioRet is false and the decoder is marked failed below.
                if (mMediaInfo.mAudioTrackIndex == -1) {
                    mMediaInfo.mChannels = audioInfo.channel;
                    mMediaInfo.mAudioTrackIndex = audioInfo.streamIndex;
                    mMediaInfo.mSampleRate = audioInfo.sampleRate;
                }
            }

            if (!audioRet) {
                mDecoderError = true; // audio can not read by extractor.
            }
        }

        if (forceMeta || TRACK_TYPE_VIDEO == type) {
            boolean videoRet = getVideoMediaInfo(mMediaInfo);

            prepareNativeExtractor(forceMeta ? -1 : mTrackType);
            NativeExtractor.VideoExtraInfo videoInfo = mNativeExtractor.getVideoExtraInfo();
            if (videoInfo != null) {
                mMediaInfo.mVideoDuration = Math.max(videoInfo.duration, mMediaInfo.mVideoDuration);
                mMediaInfo.mDarNum = videoInfo.darNum;
                mMediaInfo.mDarDen = videoInfo.darDen;
                // A positive native fps overrides the rate measured from the container. When
                // MediaExtractor found no AVC or HEVC track, the native dimensions and rotation
                // are kept but the decoder is marked failed.
                if (videoInfo.fps > 0.0) {
                    mMediaInfo.mFrameRate = videoInfo.fps;
                    mFrameRate = videoInfo.fps;
                }
                if (!videoRet) {
                    mMediaInfo.mWidth = videoInfo.width;
                    mMediaInfo.mHeight = videoInfo.height;
                    mMediaInfo.mVideoTrackIndex = videoInfo.streamIndex;
                    mMediaInfo.mRotation = videoInfo.rotate;
                    mDecoderError = true; // video can not read by extractor.
                }
            }
        }

        if (forceMeta) {
            mMediaInfo.mDuration = Math.max(mMediaInfo.mVideoDuration, mMediaInfo.mAudioDuration);
        } else {
            mMediaInfo.mDuration = (type == TRACK_TYPE_VIDEO) ? mMediaInfo.mVideoDuration : mMediaInfo.mAudioDuration;
        }
        mMediaInfo.mObtained = true;

        return mMediaInfo;
    }

    /**
     * Returns false only when no audio track exists. Missing keys fall back to 2 channels, 44100
     * Hz and 0 bit rate, while 16 bits per sample is set unconditionally. Exceptions are printed
     * and still yield true.
     */
    private boolean getAudioMediaInfo(MediaInfo mediaInfo) {
        if (mediaInfo.mObtained || mExtractor == null) {
            return true;
        }

        try {
            mediaInfo.mAudioTrackIndex = getTrackIndex(mExtractor, TRACK_TYPE_AUDIO);
            if (mediaInfo.mAudioTrackIndex < 0) {
                return false;
            }
            mExtractor.selectTrack(mediaInfo.mAudioTrackIndex);
            MediaFormat format = mExtractor.getTrackFormat(mediaInfo.mAudioTrackIndex);
            mediaInfo.mAudioDuration = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            mediaInfo.mChannels = format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 2;
            mediaInfo.mSampleRate = format.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? format.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 44100;
            mediaInfo.mFrameRate = 25;
            mediaInfo.mBitRate = format.containsKey(MediaFormat.KEY_BIT_RATE) ? format.getInteger(MediaFormat.KEY_BIT_RATE) : 0;
            mediaInfo.mBitPerSample = 16;

            if (DEBUG) Log.d(getName(), "" + format);
            if (DEBUG) Log.d(getName(), "mSampleRate = " + mMediaInfo.mSampleRate + ", mChannels = " + mMediaInfo.mChannels + getObjectDesc());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Returns false only when no AVC or HEVC track exists. Missing sizes default to 1280x720, and
     * color fields default to BT.709, SDR and limited range. Exceptions are printed and still
     * yield true.
     */
    private boolean getVideoMediaInfo(MediaInfo mediaInfo) {
        try {
            mediaInfo.mVideoTrackIndex = getTrackIndex(mExtractor, TRACK_TYPE_VIDEO);
            if (mediaInfo.mVideoTrackIndex < 0) {
                return false;
            }
            mExtractor.selectTrack(mediaInfo.mVideoTrackIndex);
            MediaFormat format = mExtractor.getTrackFormat(mediaInfo.mVideoTrackIndex);
            mediaInfo.mVideoDuration = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            mediaInfo.mWidth = format.containsKey(MediaFormat.KEY_WIDTH) ? format.getInteger(MediaFormat.KEY_WIDTH) : 1280;
            mediaInfo.mHeight = format.containsKey(MediaFormat.KEY_HEIGHT) ? format.getInteger(MediaFormat.KEY_HEIGHT) : 720;
            mediaInfo.mFrameRate = getFrameRate(format, mediaInfo.mVideoDuration);
            // The cast truncates, so a 29.97 fps track decodes with a 29 fps tolerance, while
            // mDurationPerFrame uses the exact rate: 25 fps gives 40,000 us.
            mFrameRate = (long) mediaInfo.mFrameRate;
            mediaInfo.mBitRate = format.containsKey(MediaFormat.KEY_BIT_RATE) ? format.getInteger(MediaFormat.KEY_BIT_RATE) : 0;
            mediaInfo.mRotation = format.containsKey("rotation-degrees") ? format.getInteger("rotation-degrees") : 0;

            mDurationPerFrame = (long) (1000000f / mediaInfo.mFrameRate);

            if (!isHdrProcessedBySystem()) {
                mediaInfo.mColorStandard = format.containsKey(MediaFormat.KEY_COLOR_STANDARD) ? format.getInteger(MediaFormat.KEY_COLOR_STANDARD) : MediaFormat.COLOR_STANDARD_BT709;
                mediaInfo.mTransferFunction = format.containsKey(MediaFormat.KEY_COLOR_TRANSFER) ? format.getInteger(MediaFormat.KEY_COLOR_TRANSFER) : MediaFormat.COLOR_TRANSFER_SDR_VIDEO;
                mediaInfo.mColorRange = format.containsKey(MediaFormat.KEY_COLOR_RANGE) ? format.getInteger(MediaFormat.KEY_COLOR_RANGE) : MediaFormat.COLOR_RANGE_LIMITED;
            }

            if (0 != mediaInfo.mVideoDuration) {
                // Rounded to the nearest frame: 10,000,000 us at 25 fps gives 250.
                mediaInfo.mFrameCount = (int) (mediaInfo.mVideoDuration * mediaInfo.mFrameRate / 1000000f + 0.5F);
            } else {
                mediaInfo.mFrameCount = 0;
            }

            if (DEBUG) Log.d(getName(), "getMediaInfo : mMediaInfo.mFrameRate = " + mMediaInfo.mFrameRate + getObjectDesc());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Suffix appended to log lines so messages from several decoders can be told apart by their
     * object id.
     */
    public String getObjectDesc() {
        return " obj: " + mObjectID;
    }
}
