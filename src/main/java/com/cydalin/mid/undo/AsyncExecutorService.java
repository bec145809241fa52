/*
 * Runs work on a single Android looper thread that start() creates with this object as its
 * Runnable. run() prepares the looper, publishes the handler under this object's monitor and wakes
 * callers blocked in getHandler(), then loops until stop() posts MSG_STOP. Posted tasks go
 * straight onto the handler's queue, while execute() adds to a shared list and sends MSG_RUN so
 * the looper thread drains it. start() must come before any enqueue, and when the loop ends the
 * thread and started flag are cleared so start() can run again.
 */
package com.cydalin.mid.undo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs posted tasks and queued runnables on its own looper thread.
 */
public class AsyncExecutorService implements IExecutorService, Runnable {
    private static final String TAG = "MID-AsyncService";
    private static final boolean DEBUG = true;

    private static final int MSG_STOP = 1;
    private static final int MSG_RUN = 2;
    /**
     * Shared between callers of execute() and the looper thread; every access holds this list's
     * monitor.
     */
    private final LinkedList<Runnable> mRunnables = new LinkedList<>();
    /**
     * Set by start() and cleared on the looper thread when its loop ends, hence volatile for reads
     * from other threads.
     */
    private volatile boolean mStarted = false;
    private Thread mThread;
    private Looper mLooper;
    private ExecutorHandler mHandler;


    /**
     * Blocks until the looper thread has run the task, so calling it from the looper thread itself
     * would wait forever.
     */
    public <T> T enqueueAndGet(FutureTask<T> futureTask) throws ExecutionException, InterruptedException {
        enqueueEvent(futureTask, true);
        return futureTask.get();
    }

    private ExecutorHandler getHandler() {
        // Returns null without waiting when no thread is running, because isAlive() then ends the
        // wait loop.
        if (mHandler == null) {
            synchronized (this) {
                // wait until the looper thread has created the handler
                while (isAlive() && (mHandler == null)) {
                    try {
                        wait();
                    } catch (final InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
        return mHandler;
    }

    public void enqueueEvent(final Runnable event) {
        enqueueEvent(event, false);
    }

    private void onThreadStarted() {
    }

    @Override
    public void execute(Runnable runnable) {
        // The same lock is held by runPendingTasks, so this add waits while the looper thread is
        // draining the list.
        synchronized (mRunnables) {
            mRunnables.add(runnable);
        }
        // One MSG_RUN per add, but each message drains the whole list, so later messages may find
        // it already empty.
        getHandler().sendEmptyMessage(MSG_RUN);
    }

    @Override
    public void run() {
        onThreadStarted();

        Looper.prepare();
        // Looper and handler are published under the monitor getHandler() waits on; notifyAll
        // releases every waiting caller.
        synchronized (this) {
            mLooper = Looper.myLooper();
            mHandler = new ExecutorHandler(mLooper);
            notifyAll();
        }

        // Blocks until handleStop quits the looper; only after that are the thread and started
        // flag cleared.
        Looper.loop();
        onThreadStopped();
    }

    public void runPendingTasks() {
        synchronized (mRunnables) {
            try {
                // Tasks run with the list lock held, so a task on this thread that calls execute()
                // re-enters the lock and its runnable is drained in this same loop.
                while (!mRunnables.isEmpty()) {
                    final Runnable task = mRunnables.removeFirst();
                    task.run();
                }
            } catch (NoSuchElementException e) {
                Log.e("1718test", "runPendingTasks: first is null");
            }
        }
    }

    @Override
    public synchronized void start() throws Exception {
        if (mStarted) {
            throw new IllegalStateException("MediaEncoderTask has already been started");
        }

        // The handler of a quit looper is dropped, so getHandler waits for the new thread's one.
        mHandler = null;
        mThread = new Thread(this, TAG);
        mThread.start();
        mStarted = true;
    }

    @Override
    public void stop() {
        if (mStarted) {
            // Stopping is asynchronous: the loop ends on the looper thread once this message is
            // handled.
            mHandler.sendEmptyMessage(MSG_STOP);
        }
    }

    public <T> T syncCall(Callable<T> task) throws Exception {
        FutureTask<T> futureTask = new FutureTask<>(task);
        enqueueEvent(futureTask, true);
        return futureTask.get();
    }

    /**
     * called after the looper of the worker thread has quit
     */
    private void onThreadStopped() {
        mThread = null;
        mStarted = false;
    }

    /**
     * With error false, a missing handler drops the event silently; the FutureTask callers pass
     * true so they throw instead of blocking forever on get().
     */
    private void enqueueEvent(final Runnable event, boolean error) {
        if (!mStarted) {
            throw new IllegalStateException("EncoderThread is NOT started when enqueueEvent");
        }

        if (mThread == null) {
            throw new IllegalStateException("EncoderThread is stopped when enqueueEvent");
        }

        final Handler handler = getHandler();
        if (handler != null) {
            handler.post(event);
        } else if (error) {
            throw new IllegalStateException("EncoderThread is stopped and the handler is null when enqueueEvent");
        }
    }

    private void handleStop() {
        // quitSafely still delivers messages that are already due before the loop exits and drops
        // those scheduled for later.
        mHandler.getLooper().quitSafely();
    }

    private boolean isAlive() {
        return mThread != null;
    }

    public class ExecutorHandler extends Handler {
        public ExecutorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Posted Runnables are run by Handler itself and never reach this switch; other
            // message codes are ignored.
            switch (msg.what) {
                case MSG_STOP:
                    handleStop();
                    break;
                case MSG_RUN:
                    runPendingTasks();
                    break;
            }
        }
    }
}
