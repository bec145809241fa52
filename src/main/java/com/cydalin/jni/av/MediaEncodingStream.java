/*
 * Encodes rendered GL textures and raw audio buffers, then muxes the encoded samples into one
 * container file through MediaMuxer. The caller runs init once, then writeVideo and writeAudio
 * repeatedly, then close once. Encoder callbacks record each track's output format, and
 * prepareMuxer starts the muxer once every configured track has a format or an error. Encoded
 * samples that arrive earlier are kept in per-track caches and flushed ahead of the next sample;
 * audio is also held back until the first video sample is written, unless output is audio-only.
 * close drains the encoders, waits on mExitSyncObj for both end-of-stream flags, releases GL
 * objects on the render thread, then stops the muxer.
 */
package com.cydalin.jni.av;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;
import android.util.Pair;
import android.util.Size;

import androidx.annotation.Keep;

import com.cydalin.core.av.encoder.AudioEncoder;
import com.cydalin.core.av.encoder.Encoder;
import com.cydalin.core.av.encoder.VideoEncoder;
import com.cydalin.core.av.exception.MediaCodecException;
import com.cydalin.core.av.exception.UnsupportedMediaCodecException;
import com.cydalin.core.opengl.TextureRender;
import com.cydalin.core.opengl.TextureRenderNV21;
import com.cydalin.core.opengl.TextureRenderNV2110P;
import com.cydalin.core.opengl.TextureRenderSurface;
import com.cydalin.core.render.EGLBaseSurface;
import com.cydalin.core.render.RenderManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 音视频编码合成任务封装器。
 */
@Keep
public class MediaEncodingStream {
    private static final String TAG = "MediaEncodingStream";

    // 关联视频编码
    private VideoEncoder mVideoEncoder = null;
    /**
     * Target of GL drawing: the encoder's input surface when it takes Surface input, otherwise an
     * offscreen surface of the frame size; created and released only inside submitOffscreenRender
     * tasks.
     */
    private EGLBaseSurface mEncoderWindowSurface;
    /**
     * Renderer matching the encoder's color format; a non-null buffer from drawFrame is enqueued
     * as encoder input.
     */
    private TextureRender mTextureRender;
    /**
     * Bytes muxed for video since the last writeVideo call, which reads and resets it with
     * getAndSet(0).
     */
    private final AtomicInteger mVideoWrittenSize = new AtomicInteger(0);
    /**
     * Stays -1 until prepareMuxer adds the track; while it is negative, encoded video goes into
     * mVideoCache.
     */
    private int mVideoTrackIndex = -1;
    /**
     * Set by onMediaOutputFormatChanged; when it is null at muxer start, no video track is added
     * and video is marked finished.
     */
    private MediaFormat mOutputVideoFormat;
    // 首帧视频写入之前，音频数据先缓存
    private boolean mFirstVideoFrameWritten = false;
    /**
     * Set by the end-of-stream callback, by prepareMuxer when there is no video format, or forced
     * by close after its wait runs out.
     */
    private boolean mVideoEncodeFinished = false;

    // 关联音频编码器
    private AudioEncoder mAudioEncoder = null;
    /**
     * Bytes muxed for audio since the last writeAudio call; reset the same way as the video
     * counter.
     */
    private final AtomicInteger mAudioWrittenSize = new AtomicInteger(0);
    /**
     * Stays -1 until prepareMuxer adds the track; while it is negative, encoded audio is cached.
     */
    private int mAudioTrackIndex = -1;
    private MediaFormat mOutputAudioFormat;
    /**
     * Same rules as the video flag; close waits until both are true.
     */
    private boolean mAudioEncodeFinished = false;


    /**
     * Released in handleMediaEndOfStream, so an instance cannot produce a second file after close.
     */
    private final MediaMuxer mMediaMuxer; // muxer for audio/video
    private final AtomicBoolean mMuxerStarted = new AtomicBoolean(false);

    /**
     * Error code returned by close; each failure overwrites it, so only the last nonzero code
     * survives.
     */
    private int mErrorClose = 0;
    private long mAudioPresentPts = 0;
    private long mVideoPresentPts = 0;

    /**
     * Monitor for the two end-of-stream flags: callbacks set a flag and notifyAll, close waits on
     * it.
     */
    private final Object mExitSyncObj = new Object();
    private final Object mWriteDataObj = new Object();

    /**
     * Encoded samples, stored through Encoder.copy, that arrived before the muxer was started;
     * written in arrival order once the track exists.
     */
    private final List<Pair<MediaCodec.BufferInfo, ByteBuffer>> mVideoCache = new ArrayList<>();
    private final List<Pair<MediaCodec.BufferInfo, ByteBuffer>> mAudioCache = new ArrayList<>();
    private FRAME_TYPE mNextFrameType = FRAME_TYPE.VIDEO;
    /**
     * Count of frames drawn to the encoder surface but not yet swapped. After the first writeVideo
     * it is 1; the next call swaps, dropping it to 0, then draws and raises it to 1 again. close
     * swaps the last pending frame.
     */
    private int mNeedEncodeFrames = 0;

    /**
     * Set to null when the video encoder fails, which makes isAllTrackReady stop waiting for a
     * video format.
     */
    private VideoEncodingSetting mVideoEncodingSetting;

    /**
     * Calling this static method forces the class to load, which runs the static block and its
     * native init.
     */
    public static void initNatives() {
        // do nothing.
    }

    static {
        nativeInit();
    }

    /**
     * Set to null when audio encoder preparation fails.
     */
    private AudioEncodingSetting mAudioEncodingSetting;

    /**
     * Stores the settings and opens the muxer only; encoders are built later by init. A null
     * setting leaves that track out, and the MediaMuxer constructor throws IOException if the
     * output path cannot be opened.
     */
    public MediaEncodingStream(String path,
                               int containerFormat,
                               VideoEncodingSetting videoEncodingSetting,
                               AudioEncodingSetting audioEncodingSetting)
            throws IllegalArgumentException, IOException {

        mVideoEncodingSetting = videoEncodingSetting;
        mAudioEncodingSetting = audioEncodingSetting;

        int dstFormat = FourCC.parseContainerFormat(containerFormat);
        mMediaMuxer = new MediaMuxer(path, dstFormat);
    }

    /**
     * Builds and configures the video encoder, then creates the surface and renderer on the render
     * thread. Returns -1 when the encoder reports an error after prepare or the render task
     * throws, else 0. The encoder's actual frame size overwrites the requested width and height,
     * so drawFrame later uses it.
     */
    private int prepareVideoEncoder() throws MediaCodecException, UnsupportedMediaCodecException, ExecutionException {
        String mimeType = FourCC.parseMimeType(mVideoEncodingSetting.mFourCC);
        mVideoEncoder = new VideoEncoder(mimeType, new Encoder.Callback() {
            @Override
            public void onError(Encoder encoder, MediaCodec.CodecException codecException) {

                // Marking video as written releases cached audio. Clearing the format and setting
                // makes prepareMuxer treat video as absent, so the file can start with audio
                // alone.
                mFirstVideoFrameWritten = true;
                mOutputVideoFormat = null;
                mVideoEncodingSetting = null;

                prepareMuxer();
            }

            @Override
            public void onMediaEncoded(Encoder encoder, MediaCodec.BufferInfo bufferInfo, ByteBuffer buffer) {
                // Cached samples are written before the current one to keep their order.
                if (mMuxerStarted.get() && mVideoTrackIndex >= 0) {
                    if (!mVideoCache.isEmpty()) {
                        for (Pair<MediaCodec.BufferInfo, ByteBuffer> iter : mVideoCache) {
                            writeStreamData(mVideoTrackIndex, iter.second, iter.first, FRAME_TYPE.VIDEO);
                        }

                        mVideoCache.clear();
                    }
                    writeStreamData(mVideoTrackIndex, buffer, bufferInfo, FRAME_TYPE.VIDEO);
                } else {
                    mVideoCache.add(new Pair<>(Encoder.copy(bufferInfo), Encoder.copy(buffer)));
                }
            }


            @Override
            public void onMediaEndOfStream(Encoder encoder) {
                // Set under the lock so close's wait loop sees the flag after notifyAll wakes it.
                synchronized (mExitSyncObj) {
                    mVideoEncodeFinished = true;
                    mExitSyncObj.notifyAll();
                }
            }

            @Override
            public void onMediaOutputFormatChanged(Encoder encoder, MediaFormat mediaFormat) {
                // The muxer starts only when every configured track is ready, so prepareMuxer
                // returns early until the other track's format or error arrives.
                mOutputVideoFormat = mediaFormat;
                prepareMuxer();
            }
        });

        // All parameters must be set before prepareEncoder, which builds the codec from them.
        mVideoEncoder.setBitRateMode(mVideoEncodingSetting.mBitRateMode);
        mVideoEncoder.setBitRate(mVideoEncodingSetting.mBitRate);
        mVideoEncoder.setFrameRate(mVideoEncodingSetting.mFrameRate);
        mVideoEncoder.setWidth(mVideoEncodingSetting.mWidth);
        mVideoEncoder.setHeight(mVideoEncodingSetting.mHeight);
        mVideoEncoder.prepareEncoder();
        if (mVideoEncoder.hasError()) {
            mVideoEncodingSetting = null;
            return -1;
        }

        Size size = mVideoEncoder.getFrameSize();
        mVideoEncodingSetting.mWidth = size.getWidth();
        mVideoEncodingSetting.mHeight = size.getHeight();

        try {
            // EGL surfaces and GL objects have to be created on the render thread that owns the
            // context. If this fails, the error is printed and init returns -1.
            // mEncoderWindowSurface stays null, so writeVideo enqueues nothing.
            RenderManager.getInstance().submitOffscreenRender(() -> {
                // With Surface input, frames reach the encoder by swapping a window surface made
                // on the encoder's surface. Otherwise pixels are drawn offscreen and read back as
                // buffers. If the encoder has no surface, nothing is created and writeVideo draws
                // nothing.
                if (mVideoEncoder.getEncoderUsingColorFormat() == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
                    if (mVideoEncoder.getSurface() != null) {
                        mEncoderWindowSurface = RenderManager.getInstance().createWindowSurface(mVideoEncoder.getSurface());
                        mEncoderWindowSurface.makeCurrent();

                        mTextureRender = new TextureRenderSurface();
                        mTextureRender.surfaceCreated();
                    }
                } else {
                    mEncoderWindowSurface = RenderManager.getInstance().createOffscreenSurface(
                            mVideoEncodingSetting.mWidth, mVideoEncodingSetting.mHeight);
                    mEncoderWindowSurface.makeCurrent();

                    // vendor-specific 10-bit color format
                    if (mVideoEncoder.getEncoderUsingColorFormat() == 2141391882) {
                        mTextureRender = new TextureRenderNV2110P();
                    } else {
                        mTextureRender = new TextureRenderNV21();
                    }
                    mTextureRender.surfaceCreated();
                }
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        return 0;
    }

    /**
     * Same setup as the video path but without any GL work; returns -1 if the encoder reports an
     * error after prepare.
     */
    private int prepareAudioEncoder() throws UnsupportedMediaCodecException, MediaCodecException {
        String mimeType = FourCC.parseMimeType(mAudioEncodingSetting.mFourCC);
        mAudioEncoder = new AudioEncoder(mimeType, new Encoder.Callback() {
            @Override
            public void onError(Encoder encoder, MediaCodec.CodecException codecException) {

                // isAllTrackReady counts an errored encoder as ready, so this call can start the
                // muxer with video only; the missing audio format then marks audio finished.
                prepareMuxer();

            }

            @Override
            public void onMediaEncoded(Encoder encoder, MediaCodec.BufferInfo bufferInfo, ByteBuffer buffer) {
                // Beyond the track being ready, audio also waits for the first video sample, so
                // the file starts with video; audio produced earlier stays in mAudioCache.
                if (mFirstVideoFrameWritten && mMuxerStarted.get() && mAudioTrackIndex >= 0) {
                    if (!mAudioCache.isEmpty()) {
                        for (Pair<MediaCodec.BufferInfo, ByteBuffer> iter : mAudioCache) {
                            writeStreamData(mAudioTrackIndex, iter.second, iter.first, FRAME_TYPE.AUDIO);
                        }

                        mAudioCache.clear();
                    }
                    writeStreamData(mAudioTrackIndex, buffer, bufferInfo, FRAME_TYPE.AUDIO);
                } else {
                    mAudioCache.add(new Pair<>(Encoder.copy(bufferInfo), Encoder.copy(buffer)));
                }
            }

            @Override
            public void onMediaEndOfStream(Encoder encoder) {
                synchronized (mExitSyncObj) {
                    mAudioEncodeFinished = true;
                    mExitSyncObj.notifyAll();
                }
            }

            @Override
            public void onMediaOutputFormatChanged(Encoder encoder, MediaFormat mediaFormat) {
                mOutputAudioFormat = mediaFormat;
                prepareMuxer();
            }
        });

        mAudioEncoder.setChannelCount(mAudioEncodingSetting.mChannels);
        mAudioEncoder.setSampleRate(mAudioEncodingSetting.mSampleRate);
        mAudioEncoder.setBitRate(mAudioEncodingSetting.mBitRate);

        mAudioEncoder.prepareEncoder();
        if (mAudioEncoder.hasError()) {
            mAudioEncodingSetting = null;
            return -1;
        }
        return 0;
    }

    /**
     * Does nothing unless both flags are true; close forces them true after its timeout, so from
     * close it always proceeds. Stops both encoders, stops the muxer only if it started, and
     * always releases it in finally.
     */
    private void handleMediaEndOfStream() {
        if (mVideoEncodeFinished && mAudioEncodeFinished) {
            if (mVideoEncoder != null) {
                try {
                    mVideoEncoder.stopEncoder();
                } catch (Exception e) {
                    e.printStackTrace();
                    mErrorClose = -3;
                }
            }

            if (mAudioEncoder != null) {
                try {
                    mAudioEncoder.stopEncoder();
                } catch (Exception e) {
                    e.printStackTrace();
                    mErrorClose = -4;
                }
            }

            if (mMediaMuxer != null) {
                try {
                    if (mMuxerStarted.get()) {
                        mMediaMuxer.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mErrorClose = -5;
                } finally {
                    mMediaMuxer.release();
                    mMuxerStarted.set(false);
                }
            }
        }
    }

    /**
     * A track counts as ready when it is not configured, its encoder has an error, or its output
     * format is known. Example: video format known, audio configured with no format yet gives
     * false.
     */
    private boolean isAllTrackReady() {
        boolean videoMuxerTrackValid = true;
        if (mVideoEncodingSetting != null) {
            videoMuxerTrackValid = (mVideoEncoder != null && mVideoEncoder.hasError()) || (mOutputVideoFormat != null);
        }

        boolean audioMuxerTrackValid = true;
        if (mAudioEncodingSetting != null) {
            audioMuxerTrackValid = ((mAudioEncoder != null && mAudioEncoder.hasError()) || (mOutputAudioFormat != null));
        }
        return videoMuxerTrackValid && audioMuxerTrackValid;
    }

    /**
     * Synchronized so concurrent calls from the two encoders' callbacks cannot add tracks or start
     * the muxer twice.
     */
    private synchronized void prepareMuxer() {
        if(!isAllTrackReady()) {
            return;
        }

        if (mMuxerStarted.get()) {
            return;
        }

        try {
            if (mOutputVideoFormat != null) {
                mVideoTrackIndex = mMediaMuxer.addTrack(mOutputVideoFormat);
                // MediaMuxer accepts the orientation hint only before start, so it is set right
                // after the track is added.
                mMediaMuxer.setOrientationHint(mVideoEncodingSetting.mRotation);
            } else {
                mVideoEncodeFinished = true;
            }

            if (mOutputAudioFormat != null) {
                mAudioTrackIndex = mMediaMuxer.addTrack(mOutputAudioFormat);
            } else {
                mAudioEncodeFinished = true;
            }

            // Starts only if at least one track was added; if both encoders failed, the muxer
            // never starts and every later write is dropped.
            if (mOutputAudioFormat != null || mOutputVideoFormat != null) {
                mMediaMuxer.start();
                mMuxerStarted.set(true);
            }

        } catch (IllegalStateException|IllegalArgumentException exception) {
            // A failed addTrack or start is only logged, so the muxer stays unstarted and later
            // samples are dropped.
            Log.e(TAG, "exception: " + exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Drops the sample if the muxer is not started. Size is read before the write, and write
     * errors are printed and swallowed, so the counters skip failed samples.
     */
    private void writeStreamData(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo, FRAME_TYPE type) {
        if(!mMuxerStarted.get()) {
            return;
        }

        try {
            int size = buffer.remaining();
            mMediaMuxer.writeSampleData(trackIndex, buffer, bufferInfo);
            if (type == FRAME_TYPE.VIDEO) {
                mVideoWrittenSize.addAndGet(size);
            } else {
                mAudioWrittenSize.addAndGet(size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set even if the write threw, which still releases cached audio.
        if (!mFirstVideoFrameWritten && type == FRAME_TYPE.VIDEO) {
            mFirstVideoFrameWritten = true;
        }
    }

    /**
     * Order matters: flush the pending frame, drain both encoders, wait for end of stream, free GL
     * objects, then stop the muxer. Returns 0 or the last error code.
     */
    public int close() {
        mErrorClose = 0;

        if (this.mVideoEncoder != null) {
            try {

                // flush
                if (mNeedEncodeFrames > 0)
                {
                    try {
                        RenderManager.getInstance().submitOffscreenRender(()->{
                            if (mEncoderWindowSurface != null)
                            {

                                mEncoderWindowSurface.makeCurrent();
                                mEncoderWindowSurface.swapBuffers();
                            }
                            return null;
                        });
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                        mErrorClose = -2;
                    }
                    mNeedEncodeFrames = 0;
                }

                // The end-of-stream callbacks this should lead to are awaited below rather than
                // here.
                this.mVideoEncoder.drainEncoder(true);
            } catch (MediaCodecException e) {
                e.printStackTrace();
                mErrorClose = -1;
            }
        }

        if (this.mAudioEncoder != null) {
            try {
                this.mAudioEncoder.drainEncoder(true);
            } catch (MediaCodecException e) {
                e.printStackTrace();
                mErrorClose = -2;
            }
        }

        // Each wait lasts at most 2000 ms and any wakeup uses up one of the 10 rounds, so close
        // waits about 20 seconds at most before forcing both flags and moving on.
        int limitCount = 10;// 限制等待时间
        synchronized (mExitSyncObj) {
            while (!(mAudioEncodeFinished && mVideoEncodeFinished)) {
                try {
                    mExitSyncObj.wait(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                limitCount--;
                if (limitCount <= 0) {
                    Log.e(TAG, "error may have occurred, mAudioEncodeFinished:" + mAudioEncodeFinished
                            + " mVideoEncodeFinished:" + mVideoEncodeFinished);
                    mAudioEncodeFinished = true;
                    mVideoEncodeFinished = true;
                    break;
                }
            }
        }

        try {
            RenderManager.getInstance().submitOffscreenRender(()-> {
                // Makes the GL thread's own surface current first, so the encoder surface is not
                // current while it is released.
                RenderManager.getInstance().getGLESThread().getSurface().makeCurrent();
                if (mEncoderWindowSurface != null)
                    mEncoderWindowSurface.release();
                mEncoderWindowSurface = null;

                if (mTextureRender != null) {
                    mTextureRender.release();
                }

                mTextureRender = null;
                return null;
            });
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            mErrorClose = -3;
        }

        // Runs last, after GL cleanup, so the muxer stops only once no more frames can be drawn.
        handleMediaEndOfStream();
        return mErrorClose;
    }

    /**
     * Prepares video then audio. Returns 0 on success, -1 if video fails, which skips audio, and
     * -1 or -2 if audio fails: -1 when its encoder reports an error, -2 when it throws.
     */
    public int init() {
        if (this.mVideoEncodingSetting != null) {
            try {
                int result = prepareVideoEncoder();
                if (result < 0) {
                    return result;
                }
            } catch (MediaCodecException | UnsupportedMediaCodecException | ExecutionException e) {
                e.printStackTrace();
                return -1;
            }
        }

        if (this.mAudioEncodingSetting != null) {
            try {
                int result = prepareAudioEncoder();
                if (result < 0) {
                    return result;
                }

                if (mVideoEncodingSetting == null) {
                    // 允许纯音频输出
                    mFirstVideoFrameWritten = true;
                }
            } catch (UnsupportedMediaCodecException | MediaCodecException e) {
                e.printStackTrace();
                return -2;
            }
        }

        return 0;
    }

    /**
     * Enqueues a copy of the buffer, made with Encoder.copy, with a time of -1 instead of
     * timestamp. Returns audio bytes muxed by the callbacks since the last call, not this buffer's
     * size: -1 if there is no audio encoder, -2 if enqueueing throws.
     */
    public int writeAudio(ByteBuffer buffer, long timestamp) {
        if (this.mAudioEncoder != null) {

            try {
                ByteBuffer tmpBuf = Encoder.copy(buffer);
                mAudioEncoder.enqueueInputBuffer(tmpBuf, -1L);
            } catch (MediaCodecException e) {
                e.printStackTrace();
                return -2;
            }

            int toReturn = mAudioWrittenSize.getAndSet(0);
            return toReturn;
        }
        return -1;
    }

    /**
     * Draws the texture to the encoder on the render thread; a failure in that task becomes
     * ExecutionException and returns -2. Otherwise returns video bytes muxed since the last call,
     * or -1 if there is no video encoder.
     */
    public int writeVideo(int textureId, long timestamp) {
        if (this.mVideoEncoder != null) {
            try {
                RenderManager.getInstance().submitOffscreenRender(()->{
                    if (mEncoderWindowSurface != null)
                    {
                        mEncoderWindowSurface.makeCurrent();
                        // The previous frame is swapped out before the new one is drawn, so each
                        // swap carries the presentation time set on the previous call.
                        if (mNeedEncodeFrames > 0) {
                            mEncoderWindowSurface.swapBuffers();
                            mNeedEncodeFrames--;
                        }

                        // For buffer-input encoders this returns the frame's pixels, enqueued with
                        // this call's timestamp.
                        ByteBuffer frameBuffer = mTextureRender.drawFrame(textureId,
                                mVideoEncodingSetting.mWidth, mVideoEncodingSetting.mHeight);

                        if(frameBuffer != null) {
                            mVideoEncoder.enqueueInputBuffer(frameBuffer, timestamp);
                        }

                        // Applies to the frame now in the back buffer and takes effect at the next
                        // swap, here or in close.
                        mEncoderWindowSurface.setPresentationTime(timestamp);
                        mNeedEncodeFrames ++;
                    }
                    return null;
                });
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                return -2;
            }

            int encoded = mVideoWrittenSize.getAndSet(0);
            return encoded;
        }

        return -1;
    }

    private static native void nativeInit();

    /**
     * Tells writeStreamData which byte counter to update and whether a write can count as the
     * first video sample.
     */
    public enum FRAME_TYPE {
        AUDIO, VIDEO
    }
}
