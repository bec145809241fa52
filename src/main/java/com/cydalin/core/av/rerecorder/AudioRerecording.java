/*
 * Re-encodes the audio track of a source file into AAC at a fixed bit rate and writes it through a
 * shared muxer, filling in the steps that the base class loop calls. When forward() runs, the
 * extractor callback stores each frame in mCurrentFrame, and encode() hands that frame's buffer
 * and pts to the encoder. The encoder callback adds the muxer track when the output format is
 * reported, writes each encoded sample and signals end of track. The encoder is started in
 * prepare() before the extractor is prepared, and both are released in release(). Codec errors
 * arrive on the encoder callback, are kept in mCodecError, and surface as MediaCodecException on
 * the rerecording thread.
 */
package com.cydalin.core.av.rerecorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.cydalin.core.av.encoder.AudioEncoder;
import com.cydalin.core.av.encoder.EncodeProxy;
import com.cydalin.core.av.encoder.Encoder;
import com.cydalin.core.av.exception.CancelException;
import com.cydalin.core.av.exception.MediaCodecException;
import com.cydalin.core.av.exception.MediaException;
import com.cydalin.core.av.exception.NoFoundTrackException;
import com.cydalin.core.av.exception.UnsupportedMediaCodecException;
import com.cydalin.core.av.extractor.AudioExtractor;
import com.cydalin.core.av.extractor.AudioInfo;
import com.cydalin.core.av.extractor.Extractor;
import com.cydalin.core.av.muxer.DefaultMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;

public class AudioRerecording extends Rerecording<AudioFrameInfo, AudioInfo> {
    private static final String TAG = "ARerecording";
    // for aac
    private static final int DST_AUDIO_BITRATE = 192000;

    private EncodeProxy<AudioEncoder> mEncoder;
    /**
     * Written from the encoder callback and read on the rerecording thread, hence volatile; it is
     * never cleared, so once set every later encode() and finishRerecording() call fails.
     */
    private volatile MediaCodec.CodecException mCodecError;

    public AudioRerecording(String srcPath, DefaultMuxer muxer) {
        this(srcPath, muxer, 0, -1);
    }

    public AudioRerecording(String srcPath, DefaultMuxer muxer, long beginTimeUs, long endTimeUs) {
        super(srcPath, muxer, beginTimeUs, endTimeUs);
    }

    /**
     * Percent of the begin-to-end range covered by the current frame's pts; e.g. begin 0, end
     * 10,000,000 us and pts 2,500,000 give 2,500,000*100/10,000,000 = 25. The base loop rejects
     * results outside 0..100.
     */
    @Override
    public int computeProgress() {
        return (int) ((double) ((mCurrentFrame.pts - mBeginTimeUs) * 100) /
                (mEndTimeUs - mBeginTimeUs));
    }

    @Override
    public boolean forward() throws MediaException {
        return mExtractor.forward();
    }

    @Override
    public void encode() throws MediaException {
        // A codec error reported since the last call fails this step before any more input is
        // queued.
        if (mCodecError != null) {
            throw new MediaCodecException("audio codec err: " + Log.getStackTraceString(mCodecError));
        }
        try {
            mEncoder.enqueueBufferSynchronously(mCurrentFrame.buffer, mCurrentFrame.pts);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, which is cleared when InterruptedException is thrown,
            // before turning the interruption into a cancel.
            Thread.currentThread().interrupt();
            throw new CancelException("enqueue audio buffer interrupted when encode");
        } catch (ExecutionException e) {
            throw new MediaCodecException("enqueue audio buffer err: " + Log.getStackTraceString(e));
        }
        checkCancel("enqueue Buffer done when pts:" + mCurrentFrame.pts);
        mEncoder.frameAvailableSoon();
    }

    @Override
    public String getThreadName() {
        return TAG;
    }

    @Override
    public void initRerecordingContext() throws IOException, NoFoundTrackException {
        // TrackInfo
        mExtractor = new AudioExtractor(mSourcePath);
        mExtractor.prepareTrackInfo();

        mSourceMediaInfo = (AudioInfo) mExtractor.getInfo();
        // Rejects sources whose reported frame rate or duration fails the base class limits before
        // any codec is created.
        checkValid();
    }

    @Override
    public void prepare() throws UnsupportedMediaCodecException, IOException, MediaCodecException,
            NoFoundTrackException, CancelException {
        // A cancel noticed after this step aborts with only the encoder started; release() then
        // stops it.
        prepareEncoder();
        checkCancel("prepareEncoder done");
        prepareExtractor();
        checkCancel("prepareExtractor done");
    }

    @Override
    public void finishRerecording() throws CancelException, MediaCodecException {
        // send EOS for audio
        try {
            mEncoder.signalEndOfStream();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new CancelException("cancel when audio signalEndOfStream");
        } catch (ExecutionException e) {
            throw new MediaCodecException("error when finish rerecord: " + Log.getStackTraceString(e));
        }
        // Checked after end of stream is signalled, so an error reported during the final encode
        // steps fails the run instead of finishing it.
        if (mCodecError != null) {
            throw new MediaCodecException("audio codec err: " + Log.getStackTraceString(mCodecError));
        }
    }

    /**
     * Each resource is released in its own try, so a failure releasing the extractor still lets
     * the encoder stop; either may be null if setup failed early.
     */
    @Override
    public void release() {
        // audio extractor
        if (mExtractor != null) {
            try {
                mExtractor.release();
            } catch (Exception e) {
                // ignore
            }
        }

        // audio encoder
        if (mEncoder != null) {
            try {
                mEncoder.stop();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    private void prepareEncoder() throws UnsupportedMediaCodecException, MediaCodecException {
        Encoder.Callback callback = new Encoder.Callback() {
            @Override
            public void onMediaEncoded(Encoder encoder, MediaCodec.BufferInfo info, ByteBuffer data) {
                mMuxer.writeSampleData(mTrackIndex, data, info, info.presentationTimeUs);
            }

            @Override
            public void onMediaOutputFormatChanged(Encoder encoder, MediaFormat format) {
                // writeSampleData and signalEndOfTrack use the index assigned here, so this notice
                // must arrive before the first encoded buffer.
                mTrackIndex = mMuxer.addTrack(format);
            }

            @Override
            public void onMediaEndOfStream(Encoder encoder) {
                mMuxer.signalEndOfTrack(mTrackIndex);
            }

            // Errors reported here are kept and fail the run at the next encode or finish.
            @Override
            public void onError(Encoder encoder, MediaCodec.CodecException e) {
                mCodecError = e;
            }
        };
        AudioEncoder audioEncoder = new AudioEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, callback);
        audioEncoder.setBitRate(DST_AUDIO_BITRATE);

        mEncoder = new EncodeProxy<>(audioEncoder, true);

        mEncoder.start();
    }

    private void prepareExtractor() throws IOException, NoFoundTrackException {
        Extractor.Callback callback = new Extractor.Callback() {
            @Override
            public void onFrameArrived(Extractor extractor, MediaCodec.BufferInfo bufferInfo, ByteBuffer payload) {
                // Each arriving frame replaces mCurrentFrame with one holding pts, flags and payload.
                mCurrentFrame = new AudioFrameInfo(bufferInfo.presentationTimeUs);
                mCurrentFrame.flags = bufferInfo.flags;
                mCurrentFrame.buffer = payload;
            }

            // End of input is taken from forward()'s return value in the base loop instead.
            @Override
            public void onEndOfStreamArrived(Extractor extractor, MediaCodec.BufferInfo bufferInfo) {
                // ignore
            }
        };

        // The callback is set before prepare() so that frames produced from then on reach
        // mCurrentFrame.
        mExtractor.setCallback(callback);
        mExtractor.prepare();
    }
}
