/*
 * Drives an Encoder from a dedicated thread that runs a Looper. start prepares the encoder and
 * launches the thread. run creates the EncodeHandler under the object lock and wakes any caller
 * blocked in getHandler. Public methods either post messages (fire-and-forget) or post FutureTasks
 * and wait on them, so encoder work runs on that one thread in submission order. stop queues
 * MSG_STOP_ENCODER, which quits the looper, and run then stops the encoder; stop joins the thread
 * before clearing its state.
 */
package com.cydalin.core.av.encoder;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cydalin.core.av.exception.MediaCodecException;
import com.cydalin.core.av.exception.UnsupportedMediaCodecException;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class MediaEncoderTask<E extends Encoder> implements Runnable {

    private static final boolean DEBUG = true;
    private static final String TAG = "AV-MediaEncoderTask";

    /**
     * Message codes dispatched by EncodeHandler.handleMessage.
     */
    private static final int MSG_ENQUEUE_INPUT_BUFFER = 0;
    private static final int MSG_FRAME_AVAILABLE = 1;
    private static final int MSG_STOP_ENCODER = 2;

    private final E mEncoder;
    /**
     * Volatile so that checks on caller threads see the value set by start and cleared by stop.
     */
    private volatile boolean mStarted = false;
    /**
     * Doubles as the liveness flag read by isAlive; onThreadStopped sets it to null on the encoder
     * thread itself.
     */
    private Thread mEncoderThread;
    private Looper mLooper;
    private EncodeHandler mEncoderHandler;

    /**
     * Carries a buffer and its timestamp together as msg.obj for MSG_ENQUEUE_INPUT_BUFFER.
     */
    public static class PendingEncodeBuffer {
        private final ByteBuffer buffer;
        private final long pts;

        public PendingEncodeBuffer(ByteBuffer buffer, long pts) {
            this.buffer = buffer;
            this.pts = pts;
        }
    }

    public MediaEncoderTask(E encoder) {
        mEncoder = encoder;
    }

    /**
     * encode handler
     */
    public class EncodeHandler extends Handler {
        public EncodeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message codes other than the three below are ignored.
            switch (msg.what) {
                case MSG_ENQUEUE_INPUT_BUFFER:
                    handleEnqueueInputBuffer((PendingEncodeBuffer) msg.obj);
                    break;

                case MSG_FRAME_AVAILABLE:
                    handleOnFrameAvailable();
                    break;

                case MSG_STOP_ENCODER:
                    handleStopEncoder();
                    break;
            }
        }
    }


    /**
     * get Handler instance, waiting for the encoder thread to create it
     *
     * @return the handler, or null if the encoder thread is not alive
     */
    private EncodeHandler getHandler() {
        // The unlocked check is a fast path. Otherwise it waits on this object until run's
        // notifyAll publishes the handler, and returns null if mEncoderThread is cleared first.
        if (null == mEncoderHandler) {
            synchronized (this) {
                // { [ wait for thread ready
                while (isAlive() && null == mEncoderHandler) {
                    try {
                        wait();
                    } catch (final InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                // } wait for thread ready ]
            }
        }
        return mEncoderHandler;
    }

    private void onThreadStarted() {

    }

    /**
     * Runs on the encoder thread after Looper.loop returns. Failures from stopEncoder are printed
     * and swallowed, so mEncoderThread is still cleared.
     */
    private void onThreadStopped() {
        try {
            mEncoder.stopEncoder();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        mEncoderThread = null;
    }

    /**
     * Throws if not started or if the thread is gone. When the handler is null, required decides
     * between throwing and silently dropping the runnable.
     */
    private void enqueueEvent(final Runnable runnable, final boolean required) {
        if (!mStarted) {
            throw new IllegalStateException("EncoderThread is NOT started when enqueueEvent");
        }

        if (null == mEncoderThread) {
            throw new IllegalStateException("EncoderThread is stopped when enqueueEvent");
        }

        final EncodeHandler handler = getHandler();
        if (null != handler) {
            handler.post(runnable);
        } else if (required) {
            throw new IllegalStateException("EncoderThread is stopped and the handler is null when enqueueEvent");
        }
    }

    /**
     * sync call in encoder thread
     *
     * @param task sync task
     * @param <T>  T
     * @return T
     */
    public <T> T enqueueAndGet(FutureTask<T> task) throws ExecutionException, InterruptedException {
        enqueueEvent(task, true);
        return task.get();
    }

    public E getEncoder() {
        return mEncoder;
    }

    /**
     * enqueue input buffer operations
     *
     * @param buffer input data
     */
    public void enqueueBuffer(ByteBuffer buffer, long pts) {
        if (!mStarted) {
            throw new IllegalStateException("EncoderTask is NOT started when enqueueBuffer");
        }

        if (null == mEncoderThread) {
            throw new IllegalStateException("EncoderTask is stopped when enqueueBuffer");
        }

        // enqueue encoder message
        Message msg = Message.obtain();
        msg.what = MSG_ENQUEUE_INPUT_BUFFER;
        msg.obj = new PendingEncodeBuffer(buffer, pts);

        Handler handler = getHandler();
        if (null != handler) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Waits for the enqueue loop to finish on the encoder thread; a MediaCodecException from it
     * surfaces as an ExecutionException from get.
     */
    public void enqueueBufferAndWait(final ByteBuffer buffer, final long pts) throws ExecutionException, InterruptedException {
        FutureTask<Boolean> future = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                handleEnqueueInputBuffer(buffer, pts);
                return Boolean.TRUE;
            }
        });
        enqueueEvent(future, true);
        future.get();

    }

    /**
     * The non-required variant drops the runnable instead of throwing when no handler exists.
     */
    public void enqueueEvent(final Runnable task) {
        enqueueEvent(task, false);
    }

    /**
     * frame available operations
     */
    public void frameAvailableSoon() {
        if (!mStarted) {
            throw new IllegalStateException("EncoderTask is NOT started when frameAvailable");
        }

        if (null == mEncoderThread) {
            throw new IllegalStateException("EncoderTask is stopped when frameAvailable");
        }

        Handler handler = getHandler();
        if (null != handler) {
            // Handled by drainEncoder(false), which in the base Encoder does nothing.
            handler.sendEmptyMessage(MSG_FRAME_AVAILABLE);
        }
    }

    @Override
    public void run() {
        onThreadStarted();

        Looper.prepare();
        // The handler is published under the lock, and notifyAll releases every thread waiting in
        // getHandler.
        synchronized (this) {
            mLooper = Looper.myLooper();
            mEncoderHandler = new EncodeHandler(mLooper);
            notifyAll();
        }

        // Blocks until handleStopEncoder quits the looper; only then does cleanup run.
        Looper.loop();

        onThreadStopped();
    }

    public void signalEndOfStream() throws ExecutionException, InterruptedException {
        if (!mStarted) {
            throw new IllegalStateException("EncoderTask is NOT started when signalEndOfStream");
        }

        if (null == mEncoderThread) {
            throw new IllegalStateException("EncoderTask is stopped when signalEndOfStream");
        }

        FutureTask<Boolean> future = new FutureTask<Boolean>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                handleEndOfStream();
                return Boolean.TRUE;
            }
        });
        // handleEndOfStream rethrows, so a failed end-of-stream reaches the caller as an
        // ExecutionException.
        enqueueEvent(future, true);
        future.get();
    }

    // 启动编码线程
    public synchronized void start() throws UnsupportedMediaCodecException, MediaCodecException {
        if (mStarted) {
            throw new IllegalStateException("MediaEncoderTask has already been started");
        }

        try {
            // The encoder is prepared before the thread exists, so a failure leaves the task
            // unstarted and the exception goes to the caller.
            mEncoder.prepareEncoder();
        } catch (MediaCodecException e) {
            throw e;
        } catch (UnsupportedMediaCodecException e) {
            throw e;
        }

        mEncoderThread = new Thread(this, "MediaEncoderTask");
        mEncoderThread.start();

        // Set after the thread starts, so callers may briefly wait in getHandler for the looper to
        // come up.
        mStarted = true;
    }

    // 停止编码线程
    public synchronized void stop() {
        if (mStarted) {
            final Thread thread = mEncoderThread;
            final EncodeHandler handler = getHandler();
            if (null != handler) {
                handler.sendEmptyMessage(MSG_STOP_ENCODER);
            }
            if (null != thread) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            mEncoderHandler = null;
            mStarted = false;
        }
    }

    /**
     * @param callable call
     * @param <T>      T
     * @return T
     * @throws Exception if the call fails or is interrupted
     */
    public <T> T syncCall(Callable<T> callable) throws Exception {
        // The same as enqueueAndGet, but it wraps a Callable; it must likewise not be called from
        // the encoder thread.
        FutureTask<T> future = new FutureTask<T>(callable);
        enqueueEvent(future, true);
        return future.get();
    }

    private void handleEnqueueInputBuffer(PendingEncodeBuffer encodeBuffer) {
        try {
            handleEnqueueInputBuffer(encodeBuffer.buffer, encodeBuffer.pts);
        } catch (MediaCodecException e) {
            Log.e(TAG, "enqueueInputBuffer err: " + e);
        }
    }

    private void handleEnqueueInputBuffer(ByteBuffer buffer, long pts) throws MediaCodecException {
        // Each call may block on the encoder's two-slot queue. The loop ends only when
        // buffer.remaining() reaches zero, that is, once the encoder side has read this same
        // buffer object.
        while (buffer.remaining() > 0) {
            mEncoder.enqueueInputBuffer(buffer, pts);
        }
    }

    private void handleOnFrameAvailable() {
        try {
            mEncoder.drainEncoder(false);
        } catch (MediaCodecException e) {
            Log.e(TAG, "drainEncoder err: " + e);
        }
    }

    /**
     * Logs and rethrows so that the waiting future in signalEndOfStream sees the failure.
     */
    private void handleEndOfStream() throws MediaCodecException {
        try {
            mEncoder.drainEncoder(true);
        } catch (MediaCodecException e) {
            Log.e(TAG, "signalEndOfStream err: " + e);
            throw e;
        }
    }

    private void handleStopEncoder() {
        // quitSafely processes messages already due, then lets Looper.loop in run return.
        mEncoderHandler.getLooper().quitSafely();
    }

    /**
     * Tests the stored field rather than Thread.isAlive, so it turns false only once
     * onThreadStopped has run.
     */
    private boolean isAlive() {
        return null != mEncoderThread;
    }
}
