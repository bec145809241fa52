/*
 * Runs one rerecording job on its own thread and reports progress and the outcome to a listener on
 * the main thread. start() launches RerecordingThread, which calls the subclass steps in a fixed
 * order: initRerecordingContext, prepare, a seek to the begin time, then a loop of storage check,
 * forward, encode and progress update until forward() returns false, and finally
 * finishRerecording. cancel() clears mRunning and interrupts the thread, and checkCancel between
 * steps turns that into CancelException. Whatever the outcome, release() runs last, and the
 * listener receives at most one of the failed and finished notices.
 */
package com.cydalin.core.av.rerecorder;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.cydalin.core.av.exception.CancelException;
import com.cydalin.core.av.exception.MediaCodecException;
import com.cydalin.core.av.exception.MediaException;
import com.cydalin.core.av.exception.NoFoundTrackException;
import com.cydalin.core.av.exception.StorageNotEnoughException;
import com.cydalin.core.av.exception.UnsupportedMediaCodecException;
import com.cydalin.core.av.extractor.Extractor;
import com.cydalin.core.av.extractor.MediaInfo;
import com.cydalin.core.av.muxer.DefaultMuxer;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public abstract class Rerecording<Frame extends FrameInfo, Info extends MediaInfo> {
    private static final String TAG = "Rerecording";
    /**
     * 30 MiB, that is 31,457,280 bytes of free space, required before each frame is processed.
     */
    private static final int MIN_STORAGE_LIMIT = 30*1024*1024; // 30M

    public final String mSourcePath;
    public final DefaultMuxer mMuxer;
    /**
     * Muxer track assigned by the subclass once its output format is known.
     */
    public int mTrackIndex;
    public final long mBeginTimeUs;
    public final long mEndTimeUs;
    /**
     * Frame most recently produced by forward(), then read by encode() and computeProgress().
     */
    public Frame mCurrentFrame;
    public Extractor mExtractor;
    public Info mSourceMediaInfo;

    private final Handler mHandleMain;
    /**
     * Read by the worker thread through checkCancel and written by start() and cancel() on the
     * caller's thread, hence volatile.
     */
    private volatile boolean mRunning = false;
    /**
     * Held weakly, so the caller must keep its own reference; if the listener is collected,
     * notifications are silently dropped.
     */
    private WeakReference<OnProgressListener> mListener;
    /**
     * Set when a failed or finished notice is posted, after which later terminal notices are
     * skipped; it is only touched by the notify methods, which run on the worker thread.
     */
    private boolean mDelivered = false;
    private Rerecording<Frame, Info>.RerecordingThread mMainControlThread;

    public Rerecording(String srcPath, DefaultMuxer muxer) {
        this(srcPath, muxer, 0, -1);
    }

    public Rerecording(String srcPath, DefaultMuxer muxer, long beginTimeUs, long endTimeUs) {
        mSourcePath = srcPath;
        mMuxer = muxer;
        mBeginTimeUs = beginTimeUs;
        mEndTimeUs = endTimeUs;

        // Uses the main looper explicitly, so listener callbacks land on the main thread whichever
        // thread builds this object.
        mHandleMain = new Handler(Looper.getMainLooper());
    }

    public boolean isRunning() {
        return mRunning;
    }

    /**
     * Acts only while running; it is synchronized with start(), so mMainControlThread is already
     * assigned when it is interrupted.
     */
    public synchronized void cancel() {
        if (mRunning) {
            mRunning = false;
            mMainControlThread.cancel();
        }
    }

    public void setListener(OnProgressListener listener) {
        if (listener == null) {
            mListener = null;
        } else {
            mListener = new WeakReference<>(listener);
        }
    }

    public OnProgressListener getListener() {
        return mListener == null ? null : mListener.get();
    }

    public abstract int computeProgress();

    public abstract boolean forward() throws MediaException;

    public abstract void encode() throws MediaException;

    public abstract String getThreadName();

    public abstract void initRerecordingContext() throws IOException, NoFoundTrackException;

    public abstract void prepare() throws UnsupportedMediaCodecException, IOException, MediaCodecException,
            NoFoundTrackException, CancelException;

    public abstract void finishRerecording() throws InterruptedException, CancelException, MediaCodecException;

    public abstract void release();

    /**
     * Runs after mSourceMediaInfo is set: a frame rate of 0 or less, or a duration of 1000 or
     * less, throws IOException; e.g. duration 1000 fails and 1001 passes.
     */
    public void checkValid() throws IOException {
        if (mSourceMediaInfo.frameRate <= 0) {
            throw new IOException("Invalid frame rate: " + mSourceMediaInfo.frameRate);
        } else if (mSourceMediaInfo.duration <= 1000) {
            throw new IOException("Invalid duration: " + mSourceMediaInfo.duration);
        }
    }

    /**
     * Synchronized so that two concurrent calls cannot both see mRunning as false and start two
     * threads.
     */
    public synchronized void start() throws IllegalStateException {
        if (mRunning) {
            throw new IllegalStateException("Rerecording has already been started");
        }

        mRunning = true;
        mMainControlThread = new RerecordingThread();
        mMainControlThread.start();
    }

    /**
     * The message names the step just completed, so the CancelException shows where the cancel was
     * noticed.
     */
    public void checkCancel(String unExpectedCancel) throws CancelException {
        if (!isRunning()) {
            throw new CancelException(unExpectedCancel);
        }
    }


    /**
     * Measures free space in a fixed folder under the public DCIM directory; any failure to read
     * it becomes a MediaException, which ends the run like the other errors.
     */
    public void checkStorageAvailable() throws MediaException {
        long blockSize;
        long availableBlocks;
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM), "FilmoraGo");
            StatFs stat = new StatFs(file.getPath());
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        } catch (Exception e) {
            throw new MediaException("Unknown storage exception: " + e);
        }
        // e.g. 4096-byte blocks with 7,000 available give 28,672,000 bytes, below 31,457,280, so
        // the run stops.
        if (blockSize * availableBlocks < MIN_STORAGE_LIMIT) {
            // 30M
            throw new StorageNotEnoughException("Not enough storage: " + MIN_STORAGE_LIMIT);
        }
    }

    private void updateProgress() throws MediaException {
        int progress = computeProgress();
        // A value outside 0..100 ends the run as a MediaException instead of being passed to the
        // listener.
        if (progress < 0 || progress > 100) {
            throw new MediaException("Invalid progress: " + progress);
        }
        notifyRerecordingProgressUpdate(progress);
    }

    private void notifyRerecordingProgressUpdate(final int progress) {
        final OnProgressListener listener = getListener();
        if (listener == null) return;
        // The callback runs later on the main thread; any exception it throws is printed there so
        // it does not escape into the main looper.
        mHandleMain.post(() -> {
            try {
                listener.onRerecordingProgressUpdate(Rerecording.this, progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void notifyRerecordingFailed(final Exception e) {
        if (mDelivered) {
            return;
        }
        final OnProgressListener listener = getListener();
        if (listener == null) return;
        // Marked only when a listener exists, so if there was no listener at failure time, the
        // finished notice can still be posted later.
        mDelivered = true;
        mHandleMain.post(() -> {
            try {
                listener.onRerecordingFailed(Rerecording.this, e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

    }

    private void notifyRerecordingFinished() {
        if (mDelivered) {
            return;
        }
        final OnProgressListener listener = getListener();
        if (listener == null) return;
        mDelivered = true;
        mHandleMain.post(() -> {
            try {
                listener.onRerecordingFinished(Rerecording.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public interface OnProgressListener {
        void onRerecordingProgressUpdate(Rerecording pRecording, int progress);
        void onRerecordingFailed(Rerecording pRecording, Exception e);
        void onRerecordingFinished(Rerecording pRecording);
    }

    /**
     * Runs the whole job and catches every exception, reporting it as a failure, so none escapes
     * the thread.
     */
    public class RerecordingThread extends Thread {
        public RerecordingThread() {
            super(TAG);
        }

        /**
         * Interrupting makes blocking subclass calls, such as the encoder enqueue in
         * AudioRerecording, throw InterruptedException, which those calls turn into
         * CancelException.
         */
        public void cancel() {
            interrupt();
        }

        @Override
        public void run() {
            try {

                // use getInfo from Extractor
                initRerecordingContext();
                checkCancel("initRerecordingContext done");

                // Prepare MediaCodecs - encoder and decoder
                prepare();
                checkCancel("prepare done");

                // seek and decode
                mExtractor.seekAndDecodePreciselyTo(mBeginTimeUs);
                // The body runs until forward() reports no more frames; encode and updateProgress
                // still run on that last pass.
                boolean hasFrame = true;
                while (hasFrame) {
                    checkCancel("will start");
                    // check storage is above limit
                    checkStorageAvailable();

                    hasFrame = forward();
                    checkCancel("seekAndDecoder done");

                    encode();
                    checkCancel("renderToInputSurface done");

                    updateProgress();
                    checkCancel("updateProgress done");
                }
                // 100 is posted once the loop ends, before finishRerecording signals end of
                // stream, so it can arrive before a failure notice from that step.
                notifyRerecordingProgressUpdate(100);
                finishRerecording();

            } catch (CancelException e) {
                e.printStackTrace();
                notifyRerecordingFailed(e);
            } catch (IOException e) {
                e.printStackTrace();
                notifyRerecordingFailed(e);
            } catch (NoFoundTrackException e) {
                e.printStackTrace();
                notifyRerecordingFailed(e);
            } catch (MediaException e) {
                e.printStackTrace();
                notifyRerecordingFailed(e);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag before reporting the failure.
                Thread.currentThread().interrupt();
                notifyRerecordingFailed(e);
            } catch (Exception e) {
                e.printStackTrace();
                notifyRerecordingFailed(e);
            } finally {
                try {
                    // release() runs on every path; after a failure, notifyRerecordingFinished
                    // returns early because the failure notice already set mDelivered.
                    release();
                    notifyRerecordingFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
