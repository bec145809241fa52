/*
 * Decodes one audio track synchronously with MediaCodec: forward feeds one compressed sample from
 * the extractor into the codec and then polls for decoded PCM, copying it into the shared
 * mMediaFrame. seek moves the extractor, flushes the codec when needed and calls forward until the
 * frame pts reaches the target. Calls are coordinated through mHasEnqueue, the
 * mInputEOS/mOutputEOS flags and the static TIMEOUT_US, which doForward raises and forward resets.
 * prepareDecoder must run first; until the codec and extractor exist, dequeue and enqueue return
 * their failure codes.
 */
package com.cydalin.core.legacy.multimedia.decoder;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.cydalin.core.legacy.multimedia.MediaFrame;
import com.cydalin.core.legacy.multimedia.MediaInfo;

import java.nio.ByteBuffer;

public class AudioDecoderSync extends MediaDecoder {
    private static final String TAG = "AudioDecoderSync";
    /**
     * Static, so every instance shares it; the input wait uses it directly and the output wait
     * uses ten times it, e.g. 100 gives 1000 µs.
     */
    private static int TIMEOUT_US = 100;
    private static final int MAX_TRY_TIMES = 20;
    /**
     * True once an input sample has been queued and cleared on each dequeue, so forward enqueues
     * at most one sample per decoded frame.
     */
    public boolean mHasEnqueue = false;
    public ByteBuffer[] mDecoderInputBuffers = null;
    public ByteBuffer[] mDecoderOutputBuffers = null;

    public AudioDecoderSync() {
        this("");
    }

    public AudioDecoderSync(String instPrefix) {
        super(instPrefix);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void prepareDecoder() {
        doPrepareDecoder(1, null, false);
    }

    // Returns 0 when a frame was read, -1 to retry later, -2 when the output buffers changed,
    // -3 when the output format changed, -4 for other codec states and -5 on error or end of stream.
    private int DequeueDecoder(int trackType, boolean reserve_data) {
        if (mOutputEOS || mExtractor == null || mDecoder == null) {
            return -5;
        }

        // Media info is fetched lazily on the first dequeue so that mDuration and the audio
        // parameters exist before frames are filled.
        if (!mMediaInfo.mObtained) {
            mMediaInfo = getMediaInfo(false);
        }

        int ret = 0;
        mExtractor.selectTrack(mTrackIndex);

        if (mOutputEOS == false) {
            int decoderStatus = 0;
            try {
                decoderStatus = mDecoder.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US * 10);
                // Clearing this lets the next forward call queue a fresh input sample.
                mHasEnqueue = false;
            } catch (IllegalStateException e) {
                Log.e(getName(), "A-doGetSample error : IllegalStateException" + getObjectDesc());
                return -5;
            }
            if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                return -1;
            } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                mDecoderOutputBuffers = mDecoder.getOutputBuffers();
                return -2;
            } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                onOutputFormatChanged(mDecoder.getOutputFormat());
                new StringBuilder().append("A").append("-decoder output format changed: ").append(mOutputFormat);
                // Track type 1 is the only type this class passes; the new channel count and
                // sample rate are saved so later frames carry them.
                if (trackType == 1) {
                    MediaFormat aformat = mDecoder.getOutputFormat();
                    mMediaInfo.mChannels = aformat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    mMediaInfo.mSampleRate = aformat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                }
                return -3;
            } else if (decoderStatus < 0) {
                return -4;
            } else {
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    new StringBuilder().append("A").append("-output EOS");
                    mOutputEOS = true;
                }
                // At end of stream the frame pts is set to the track duration rather than the
                // buffer timestamp, so callers see the end position.
                if (mOutputEOS) {
                    mMediaFrame.mPts = mMediaInfo.mDuration;
                } else {
                    mMediaFrame.mPts = mBufferInfo.presentationTimeUs;
                }
                if (trackType == 1) {
                    // reserve_data receives doForward's onlyKeyFrame, so frames skipped during a
                    // seek are dequeued without copying PCM and get a null chunk.
                    if (mBufferInfo.size > 0 && !reserve_data) {
                        ByteBuffer outbuf = getOutputBuffer(decoderStatus);
                        // The array is reallocated only when the size changes; same-size frames
                        // overwrite the previous array in place.
                        if (mMediaFrame.mChunkSize != mBufferInfo.size) {
                            mMediaFrame.mChunk = new byte[mBufferInfo.size];
                            mMediaFrame.mChunkSize = mBufferInfo.size;
                        }
                        outbuf.get(mMediaFrame.mChunk);
                        outbuf.clear();
                    } else {
                        mMediaFrame.mChunk = null;
                        mMediaFrame.mChunkSize = 0;
                    }
                    // Every output buffer is returned to the codec after the copy, whether or not
                    // data was taken.
                    mDecoder.releaseOutputBuffer(decoderStatus, false);
                    mMediaFrame.mSampleRate = mMediaInfo.mSampleRate;
                    mMediaFrame.mChannels = mMediaInfo.mChannels;
                    mMediaFrame.mBitPerSample = mMediaInfo.mBitPerSample;
                }

                return ret;
            }
        }
        return -5;
    }

    /**
     * Returns the pts of the queued sample, the duration once input EOS was sent, -1 when both
     * streams ended or no codec or extractor exists, and -2 when no input buffer frees up within
     * TIMEOUT_US.
     */
    private long EnqueueDecoder(int trackType) {
        if (mInputEOS && mOutputEOS) {
            return -1L;
        }
        if (mExtractor == null || mDecoder == null) {
            return -1L;
        }

        mExtractor.selectTrack(mTrackIndex);
        if (mInputEOS) {
            // Marking enqueue done lets forward skip straight to draining the remaining output.
            mHasEnqueue = true;
            return mMediaInfo.mDuration;
        }
        //enqueue dec
        if (!mInputEOS) {
            int inputBufIndex = mDecoder.dequeueInputBuffer(TIMEOUT_US);
            new StringBuilder().append("A").append("forward inputBufIndex = ").append(inputBufIndex);
            if (inputBufIndex >= 0) {
                ByteBuffer decInputBuffer = getInputBuffer(inputBufIndex);
                int chunkSize = mExtractor.readSampleData(decInputBuffer, 0);
                mHasEnqueue = true;
                if (chunkSize < 0) {
                    // End of stream -- send empty frame with EOS flag set.
                    mDecoder.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    mInputEOS = true;
                    return mMediaInfo.mDuration;
                } else {
                    long nextPts = mExtractor.getSampleTime();
                    mDecoder.queueInputBuffer(inputBufIndex, 0, chunkSize, nextPts, mExtractor.getSampleFlags());
                    // Advancing only after queueing means the next call reads the following
                    // sample.
                    mExtractor.advance();
                    return nextPts;
                }
            }
        }

        return -2L;
    }

    @Override
    public MediaFrame getSample() {
        return mMediaFrame;
    }

    @Override
    public long forward(boolean quick) {
        // 0 is a placeholder meaning a sample is already queued; only -1 stops decoding.
        long ret = mHasEnqueue ? 0L : EnqueueDecoder(1);
        if (ret != -1L) {
            ret = doForward(1, quick, true);
            // Resets the timeout that doForward raises after repeated empty polls.
            TIMEOUT_US = 100;
        }

        // When both streams have ended, doForward returns -1; this maps that to the duration.
        if ((ret == -1L) && mOutputEOS) {
            ret = mMediaInfo.mDuration;
        }
        return ret;
    }

    /**
     * Polls the decoder up to MAX_TRY_TIMES times and returns the pts of the first frame produced,
     * or -1 when nothing came out, the streams ended or an exception occurred.
     */
    private long doForward(int trackType, boolean onlyKeyFrame, boolean needEnqueue) {
        int loopCount = 0;
        while (loopCount < MAX_TRY_TIMES) {
            loopCount++;
            try {
                // From the fifth try the waits grow, e.g. input 100 to 1000 µs and output 1000 to
                // 10000 µs.
                if (loopCount >= 5 && TIMEOUT_US < 1000) {
                    TIMEOUT_US = 1000;
                }

                int ret = DequeueDecoder(trackType, onlyKeyFrame);
                if (mInputEOS && mOutputEOS) {
                    break;
                }
                switch (ret) {
                    case 0:
                        return mMediaFrame.mPts;
                    case -2:
                    // Buffer or format changes reset the counter, so they never use up the twenty
                    // tries.
                    case -3:
                        loopCount = 0;
                        // fall through
                    case -1:
                    // When no frame arrived or the codec reported an error state, another input
                    // sample is fed so the decoder has data to work on; -4 just retries.
                    case -5:
                        if (needEnqueue) {
                            EnqueueDecoder(trackType);
                        }
                        break;
                    default:
                        break;
                }
                // Without enqueueing only one poll is made, since retrying without feeding input
                // cannot produce a frame.
                if (!needEnqueue) {
                    break;
                }
            } catch (IllegalArgumentException localIllegalArgumentException) {
                localIllegalArgumentException.printStackTrace();
                break;
            } catch (Exception localException) {
                localException.printStackTrace();
                break;
            }
        }
        new StringBuilder().append("forward loop cnt= ").append(loopCount);
        return -1L;
    }

    @Override
    public long getSampleTime() {
        long result = super.getSampleTime();
        // The last dequeued buffer can be ahead of the base value, so the larger of the two is
        // reported.
        if (mBufferInfo != null) {
            result = Math.max(result, mBufferInfo.presentationTimeUs);
        }
        return result;
    }

    @Override
    public void releaseDecoder() {
        super.releaseDecoder();
        mDecoderInputBuffers = null;
        mDecoderOutputBuffers = null;
    }

    @Override
    public long seek(long targetPts, boolean backward) {
        if (mExtractor == null || mTrackIndex == -1) {
            Log.e(getName(), "-seek error : mExtractor = " + mExtractor + ", mTrackIndex = " + mTrackIndex + getObjectDesc());
            return 0L;
        }

        try {
            mExtractor.selectTrack(mTrackIndex);
        } catch (java.lang.IllegalArgumentException e) {
            return 0L;
        }
        //flush first if possbile
        long curPts = mMediaFrame.mPts == -1 ? mExtractor.getSampleTime() : mMediaFrame.mPts;
        //if user wants to seek to next seconds no need to flush
        long ptsDiff = targetPts - curPts;
        // Flushes only when seeking backward, to zero, or too far ahead. With mDurationPerFrame
        // 20000 and mFrameRate 50 the limit is 2,000,000, so a target closer than that ahead is
        // reached by decoding forward from the current position.
        if ((0 > ptsDiff) || (ptsDiff > mDurationPerFrame * mFrameRate * 2.0f) || (0 == targetPts)) {
            if (backward) {
                mExtractor.seekTo(targetPts, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                if (mExtractor.getSampleTime() > targetPts) {
                    mExtractor.seekTo(targetPts, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                }
            } else {
                mExtractor.seekTo(targetPts, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            }
            try {
                if (mDecoder != null) {
                    // Flushing drops the samples already queued from the old position; a state
                    // error here is ignored.
                    mDecoder.flush();
                }
            } catch (IllegalStateException localIllegalStateException) {
            }
            // Clearing both flags lets forward decode again after the stream had ended.
            mInputEOS = false;
            mOutputEOS = false;
        }
        // Starts the loop comparison from the extractor's new position.
        mMediaFrame.mPts = mExtractor.getSampleTime();


        forward(false);
        // rapid forward till to target pos
        while (mMediaFrame.mPts < targetPts) {
            // Copying is skipped while more than two frame durations remain. With
            // mDurationPerFrame 20000 and target 100000, pts 0 gives 40000 < 100000 and skips,
            // while pts 80000 gives 120000, so that frame is copied.
            boolean onlyKeyFrame = (mDurationPerFrame > 0) && (mMediaFrame.mPts + mDurationPerFrame * 2 < targetPts);
            long ptsForward = forward(onlyKeyFrame);
            if (-1L == ptsForward && !mOutputEOS) {
                break;
            }
            if (mOutputEOS) {
                // A pts still at -1 after end of stream is replaced with the duration so callers
                // get a real position.
                if (-1L == mMediaFrame.mPts) {
                    mMediaFrame.mPts = mMediaInfo.mDuration;
                }
                break;
            }
        }
        getName();
        new StringBuilder().append("-seek to:").append(targetPts).append(" pts got:").append(mMediaFrame.mPts).append(getObjectDesc());
        // The returned pts can be past the target, because the loop stops at the first frame at or
        // after it.
        return mMediaFrame.mPts;
    }

    private ByteBuffer getInputBuffer(int index) {
        return mDecoder.getInputBuffer(index);
    }

    private ByteBuffer getOutputBuffer(int index){
        return mDecoder.getOutputBuffer(index );
    }

    @Override
    public MediaInfo getMediaInfo(boolean refreshBaseinfo) {
        return getMediaInfo(1, refreshBaseinfo);
    }
}
