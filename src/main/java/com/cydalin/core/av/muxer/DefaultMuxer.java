/*
 * Wraps a Muxer and feeds it samples through a bounded WorkQueue with its own worker. The worker
 * waits until every track is added or signalled as missing, starts the muxer, and then writes the
 * queued samples. Callers of writeSampleData block until the muxer has started. When a video track
 * is marked in a multi-track muxer, other tracks also block until the first video sample is
 * queued. Muxer events are forwarded to registered listeners, and a muxer stop also stops the work
 * queue.
 */
package com.cydalin.core.av.muxer;

import android.annotation.TargetApi;
import android.os.Build;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import w8.WorkQueue;

/**
 * A multiplexer that receives encoded samples and queues them asynchronously.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class DefaultMuxer<MediaFormat, ContainerFormat, BufferInfo> {
    public static final boolean DEBUG = true;
    public static final String TAG = "AV-Muxer";

    /**
     * Wrapped object.
     */
    private final Muxer<MediaFormat, ContainerFormat, BufferInfo> mMuxer;
    /**
     * A callback is triggered when {@link Muxer} state changes, e.g. {@link Muxer#start()} or
     * {@link Muxer#stop()}.
     */
    private final Muxer.OnMuxerListener mInternalListener = new Muxer.OnMuxerListener() {
        // The queue is stopped before listeners hear of it, so no further samples reach the
        // stopped muxer.
        @Override
        public void onMuxerStopped(final Muxer muxer, final Exception ex) {
            mWorkQueue.stopWork();
            notifyMuxerStopped(ex);
        }

        @Override
        public void onMuxerRealStarted(final Muxer muxer) {
            notifyMuxerRealStarted();
        }

        @Override
        public void onMuxerStarted(final Muxer muxer) {
            notifyMuxerStarted();
        }
    };

    /**
     * Notify key frame is ready to write samples to file.
     */
    private volatile boolean mKeyFrameReady;
    /**
     * This stays null until markVideoTrack runs; it is awaited only when mVideoTrack is
     * non-negative, so it is set by then.
     */
    private CountDownLatch mWaitKeyFrameReady;
    /**
     * The worker releases this right after calling mMuxer.start(), waking writers blocked in
     * writeSampleData.
     */
    private final CountDownLatch mWaitMuxerStarted;
    /**
     * It is counted down once per addTrack or signalNoFoundTrack. The worker uses it only as a
     * timed wait between readiness checks.
     */
    private final CountDownLatch mWaitAllTrackAdded;
    /**
     * A value of -1 turns off the video-first ordering in writeSampleData.
     */
    private int mVideoTrack = -1;

    private final WorkQueue<Muxer.Sample<BufferInfo>> mWorkQueue;

    private final List<Muxer.OnMuxerListener> mListeners = new CopyOnWriteArrayList<>();

    public DefaultMuxer(final Muxer muxer, final int capacity) {
        super();

        mMuxer = muxer;
        muxer.setMuxerListener(mInternalListener);
        mWaitMuxerStarted = new CountDownLatch(1);
        // A muxer with one track needs no ordering, so this starts true. With two tracks it starts
        // false.
        mKeyFrameReady = (muxer.getCountOfTrack() < 2);
        mWaitAllTrackAdded = new CountDownLatch(muxer.getCountOfTrack());
        mWorkQueue = new WorkQueue<Muxer.Sample<BufferInfo>>("DefaultMuxer", new LinkedBlockingQueue<Muxer.Sample<BufferInfo>>(capacity)) {
            @Override
            public boolean doBeforeWork() {
                if (!super.doBeforeWork()) {
                    return false;
                }

                // This polls isReadyForStart, waiting up to 100 ms each round or less once the
                // latch hits zero. It gives up if the queue is stopped.
                while (!muxer.isReadyForStart()) {
                    try {

                        mWaitAllTrackAdded.await(100, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException ignore) {
                    }
                    if (!shouldRunning()) {
                        return false;
                    }
                }

                // On failure Muxer.start notifies a stop instead of throwing. That stops the
                // queue, and the return below then ends the worker. Waiting writers still wake,
                // see the muxer not started, and leave once the queue stops.
                mMuxer.start();
                mWaitMuxerStarted.countDown();
                return shouldRunning();
            }

            @Override
            public boolean work(final Muxer.Sample<BufferInfo> data) {
                if (DEBUG) {
                    final StringBuilder builder = new StringBuilder();
                    builder.append("[track").append(data.trackIndex).append("]: pts=").append(data.pts);
                    builder.append(", work queue size: ").append(mWorkQueue.getQueueSize());
                }
                // Muxer.writeSampleData stops the muxer and notifies on failure rather than
                // throwing, so this always reports success.
                mMuxer.writeSampleData(data.trackIndex, data.encodedData, data.bufferInfo);
                return true;
            }
        };

        // The worker starts at construction, so the start wait begins before any track is added.
        mWorkQueue.startWork();
    }

    private void notifyMuxerRealStarted() {
        final List<Muxer.OnMuxerListener> listeners = mListeners;
        if (listeners != null) {
            // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed during
            // dispatch don't disturb the loop.
            for (Muxer.OnMuxerListener l : listeners) {
                l.onMuxerRealStarted(mMuxer);
            }
        }
    }

    private void notifyMuxerStarted() {
        final List<Muxer.OnMuxerListener> listeners = mListeners;
        if (listeners != null) {
            for (Muxer.OnMuxerListener l : listeners) {
                l.onMuxerStarted(mMuxer);
            }
        }
    }

    private void notifyMuxerStopped(final Exception e) {
        final List<Muxer.OnMuxerListener> listeners = mListeners;
        if (listeners != null) {
            for (Muxer.OnMuxerListener l : listeners) {
                l.onMuxerStopped(mMuxer, e);
            }
        }
    }

    /**
     * Adds a track with the specified format.
     *
     * @param format The media format for the track.
     * @return The track index for this newly added track.
     */
    public int addTrack(final MediaFormat format) throws IllegalStateException {
        // Muxer.addTrack throws IllegalStateException once the muxer has started.
        final int track = mMuxer.addTrack(format);

        if (DEBUG) {
            final StringBuilder builder = new StringBuilder();
            builder.append("add track: ").append(track).append(", format: ").append(format);
        }
        mWaitAllTrackAdded.countDown();

        return track;
    }

    /**
     * Call this method when found video track, this will change behaviour of muxer use key frame
     * as first frame for video when writeSampleData.
     *
     * @param track index of video track.
     */
    public void markVideoTrack(final int track) {
        // This must be called before other tracks write samples for the ordering to apply.
        // Repeated calls keep the first latch and only change the track index.
        if (mWaitKeyFrameReady == null) {
            mWaitKeyFrameReady = new CountDownLatch(1);
        }
        mVideoTrack = track;
    }

    public void signalNoFoundTrack() {
        // Counting down only while tracks are short lets the muxer be ready with fewer tracks. For
        // example, with 2 expected, one added track plus one ignored equals 2.
        if (!mMuxer.isAllTracksAdded()) {
            mMuxer.signalNoFoundTrack();
            mWaitAllTrackAdded.countDown();
        }
    }

    public void signalEndOfTrack(final int trackIndex) {
        // This runs as a work-queue event on the worker instead of the caller's thread.
        // Muxer.signalEndOfTrack stops the muxer once the finished count equals the added count.
        mWorkQueue.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (!mMuxer.isStarted()) {
                    return;
                }
                mMuxer.signalEndOfTrack(trackIndex);
            }
        });
    }

    /**
     * Finishes the writing of the output videos in every track.
     */
    public void stop() {
        // The queue is stopped first so the worker writes nothing more into a muxer being stopped.
        mWorkQueue.stopWork();
        if (mMuxer.isStarted()) {
            mMuxer.stop();
        }
    }

    /**
     * Writes a sample to muxer.
     *
     * @param trackIndex Track this sample is associated with.
     * @param encodedData Encoded sample data.
     * @param bufferInfo Associated information.
     */
    public void writeSampleData(final int trackIndex, ByteBuffer encodedData, BufferInfo bufferInfo, long presentationTimeUs) {
        if (DEBUG) {
            final StringBuilder builder = new StringBuilder();
            builder.append(trackIndex)
                    .append(", videoTrack: ").append(mVideoTrack)
                    .append(" writeSampleData queue size: ").append(mWorkQueue.getQueueSize());
        }
        // Waits in 50 ms steps for the worker to start the muxer. If the queue stops first, the
        // sample is dropped.
        for (; !mMuxer.isStarted(); ) {
            if (mWorkQueue.shouldRunning()) {
                try {
                    mWaitMuxerStarted.await(50, TimeUnit.MILLISECONDS);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                }
            } else {
                return;
            }
        }

        if (mVideoTrack < 0 || mMuxer.getCountOfTrack() < 2 || mKeyFrameReady) {
            mWorkQueue.putAndWait(new Muxer.Sample<BufferInfo>(trackIndex, encodedData, bufferInfo, presentationTimeUs));
        } else {
            // Queuing the video sample before setting the flag makes it the first one queued once
            // others are gated. The flag is set on any video sample, without inspecting its buffer
            // flags.
            if (mVideoTrack == trackIndex) {
                mWorkQueue.putAndWait(new Muxer.Sample<BufferInfo>(trackIndex, encodedData, bufferInfo, presentationTimeUs));
                mKeyFrameReady = true;
                mWaitKeyFrameReady.countDown();
            } else { // other tracks wait until the first video sample is written
                // Non-video samples wait here in 50 ms steps and are dropped if the queue stops.
                // For example, audio arriving before video blocks until the first video sample is
                // queued.
                for (; !mKeyFrameReady; ) {
                    if (mWorkQueue.shouldRunning()) {
                        try {
                            mWaitKeyFrameReady.await(50, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                        }
                    } else {
                        return;
                    }
                }
                mWorkQueue.putAndWait(new Muxer.Sample<BufferInfo>(trackIndex, encodedData, bufferInfo, presentationTimeUs));
            }
        }
    }


    public void addListener(Muxer.OnMuxerListener l) {
        mListeners.add(l);
    }

    public String getOutputPath() {
        return mMuxer.getOutputPath();
    }

    public boolean isStarted() {
        return mMuxer.isStarted();
    }

    public void removeListener(Muxer.OnMuxerListener l) {
        mListeners.remove(l);
    }

    /**
     * Negative angles are ignored, and 0 is passed through.
     */
    public void setOrientationHint(int degrees) {
        if (degrees < 0) {
            return;
        }
        mMuxer.setOrientationHint(degrees);
    }
}
