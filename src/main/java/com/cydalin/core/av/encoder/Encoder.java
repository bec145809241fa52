/*
 * Wraps a MediaCodec that runs in asynchronous callback mode, with a small blocking queue between
 * callers and the codec. Callers hand ByteBuffers to enqueueInputBuffer, which blocks while the
 * queue is full. When the codec offers an input buffer, the subclass's onEnqueueInputBuffer feeds
 * it. Each encoded output buffer goes to the Callback, then back to the codec, and end of stream
 * is reported after that. enqueueInputBuffer needs mStarted true and mEncoder non-null. release
 * sets mFlushing so that callbacks arriving during teardown return without touching buffers.
 */
package com.cydalin.core.av.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;

import com.cydalin.core.av.exception.MediaCodecException;
import com.cydalin.core.av.exception.UnsupportedMediaCodecException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Encoder {
    public static final boolean DEBUG = true;
    public static final String TAG = "AV-Encoder";

    /**
     * Capacity of mInputDataQueue: once two buffers are waiting, put blocks the producer until one
     * is taken.
     */
    public static final int INPUT_BUFFER_COUNT = 2;

    public final String mMimeType;
    public MediaCodec mEncoder;
    public final MediaCodec.BufferInfo mBufferInfo;

    private final Callback mMuxerCallback;
    public Handler mEncoderHandler;
    public HandlerThread mEncoderHandlerThread;
    /**
     * Holds buffers by reference between enqueueInputBuffer and the subclass that feeds the codec.
     */
    public final ArrayBlockingQueue<ByteBuffer> mInputDataQueue = new ArrayBlockingQueue<>(INPUT_BUFFER_COUNT);

    private MediaFormat mOutputFormat;

    /**
     * Set only by onError and read through hasError; nothing in this class clears it.
     */
    public boolean mEncoderError = false;
    /**
     * Raised in release before the codec is flushed, so that both buffer callbacks return early
     * from then on.
     */
    public boolean mFlushing = false;

    /**
     * callback methods from encoder
     */
    public MediaCodec.Callback mCodecCallback = new MediaCodec.Callback() {
        @Override
        public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
            Log.e("onError", e.getDiagnosticInfo());
            mEncoderError = true;
            mMuxerCallback.onError(Encoder.this, e);
        }

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            // While flushing, input buffers are left unfilled, because the codec is about to be
            // flushed and stopped.
            if (mFlushing) {
                return;
            }

            // Exceptions from the subclass are logged, not rethrown, so one bad buffer does not
            // abort the codec's callback dispatch.
            try {
                onEnqueueInputBuffer(codec, index);
            } catch (Exception e) {
                Log.e(getName(), "onInputBufferAvailable: " + e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo bufferInfo) {
            try {
                if (mFlushing) {
                    return;
                }

                ByteBuffer encodedData = mEncoder.getOutputBuffer(index);
                // Setting size to 0 makes the check below skip forwarding, while the buffer is
                // still released afterwards.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config data is not passed on to the muxer; ignore it.
                    bufferInfo.size = 0;
                }

                if (null != encodedData && bufferInfo.size > 0) {
                    mMuxerCallback.onMediaEncoded(Encoder.this, bufferInfo, encodedData);
                }

                // Runs for every index, including skipped config buffers; the callback must finish
                // with encodedData before this returns the buffer to the codec.
                mEncoder.releaseOutputBuffer(index, false);

                // 是否已经到达文件末尾
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    mMuxerCallback.onMediaEndOfStream(Encoder.this);
                }
            } catch (Exception e) {
                Log.e(getName(), "onOutputBufferAvailable: " + e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
            mOutputFormat = mediaFormat;

            mMuxerCallback.onMediaOutputFormatChanged(Encoder.this, mediaFormat);
        }
    };

    /**
     * Volatile because enqueueInputBuffer and stopEncoder may run on threads other than the codec
     * callback thread.
     */
    public volatile boolean mStarted = false;
    public AtomicBoolean mEndOfStream = new AtomicBoolean(false);
    private byte[] mRemainBuffer = null;

    public Encoder(String mimeType, Callback callback) {
        this.mMimeType = mimeType;
        this.mMuxerCallback = callback;
        mBufferInfo = new MediaCodec.BufferInfo();
    }

    public abstract String getName();

    public abstract void prepareEncoder() throws MediaCodecException, UnsupportedMediaCodecException;

    public abstract void onEnqueueInputBuffer(MediaCodec codec, int index);

    public abstract void signalEndOfStream() throws MediaCodecException;

    /**
     * With endOfStream false this base version does nothing; only the true case calls
     * signalEndOfStream, and only while started with a codec present.
     */
    public void drainEncoder(boolean endOfStream) throws MediaCodecException {
        if (mStarted && null != mEncoder) {
            if (endOfStream) {
                signalEndOfStream();
            }
        }
    }

    /**
     * 发送数据到输入队列
     *
     * @param input      待编码数据
     * @param presentationTimeUs 数据时间戳(微秒)
     * @return 正常返回数据原始大小
     */
    public int enqueueInputBuffer(ByteBuffer input, long presentationTimeUs) throws MediaCodecException {
        if (!mStarted || null == mEncoder) {
            throw new MediaCodecException("Encoder is NOT started");
        }

        // An empty buffer is not queued and yields 0. Otherwise the same object is queued, not a
        // copy, so the caller must leave it alone until it has been consumed.
        if (input.remaining() > 0) {
            try {
                mInputDataQueue.put(input);
                return input.remaining();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and falls through to return 0, so the buffer was not
                // queued.
                Thread.currentThread().interrupt();
            }
        }

        return 0;
    }

    /**
     * Allocates a direct buffer of source.limit() bytes, copies from source's position to its
     * limit (advancing source), then rewinds the copy. Example: a source with limit 100 and
     * position 0 gives a 100-byte copy at position 0, and source ends at position 100.
     */
    public static ByteBuffer copy(ByteBuffer source) {
        ByteBuffer copy = ByteBuffer.allocateDirect(source.limit());
        copy.put(source);
        ((Buffer) copy).rewind();
        return copy;
    }

    /**
     * Copies each field into a new BufferInfo, so the result no longer changes when the original
     * is modified.
     */
    public static MediaCodec.BufferInfo copy(MediaCodec.BufferInfo value) {
        final MediaCodec.BufferInfo newInfo = new MediaCodec.BufferInfo();
        newInfo.presentationTimeUs = value.presentationTimeUs;
        newInfo.flags = value.flags;
        newInfo.size = value.size;
        newInfo.offset = value.offset;
        return newInfo;
    }

    /**
     * Resets only this object's flags; the codec and the input queue are left as they are.
     */
    public void flush() throws IllegalStateException {
        mEndOfStream.set(false);
        mRemainBuffer = null;
    }

    public boolean hasError() {
        return mEncoderError;
    }

    /**
     * The order matters. The codec is flushed with mFlushing set, then the handler thread is quit
     * and joined, and only then is the codec stopped and released. If the thread is absent or
     * dead, the code goes straight to stopping the codec.
     */
    public void release() {
        if (null != mEncoderHandlerThread && mEncoderHandlerThread.isAlive()) {
            if (null != mEncoder) {
                mFlushing = true;
                mEncoder.flush();
            }
            mEncoderHandlerThread.quit();
            try {
                mEncoderHandlerThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        // 停止编码器
        if (null != mEncoder) {
            mEncoder.stop();
            mEncoder.release();
            mEncoder = null;
        }

        // 清空队列数据
        mInputDataQueue.clear();
        mRemainBuffer = null;
    }

    /**
     * Clearing mStarted first makes a second call a no-op and makes enqueueInputBuffer reject new
     * input.
     */
    public void stopEncoder() throws IllegalStateException {
        if (mStarted) {
            mStarted = false;
            release();
        }
    }

    /**
     * 获取编码数据的尺寸
     */
    public Size getFrameSize() {
        // Default size of 1x1; subclasses may override it with real dimensions.
        return new Size(1, 1);
    }

    /**
     * Its methods are invoked from mCodecCallback, on whatever thread delivers the codec
     * callbacks.
     */
    public interface Callback {
        void onMediaEncoded(Encoder encoder, MediaCodec.BufferInfo info, ByteBuffer data);

        void onMediaOutputFormatChanged(Encoder encoder, MediaFormat format);

        void onMediaEndOfStream(Encoder encoder);

        void onError(Encoder encoder, MediaCodec.CodecException e);
    }
}
