package com.cydalin.core.av.muxer;

import android.util.SparseArray;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base muxer that tracks how many tracks are expected, added, ignored and finished. It starts once
 * every expected track is added or ignored, and stops when every added track has signalled its
 * end.
 */
public abstract class Muxer<MediaFormat, ContainerFormat, BufferInfo> {
    /**
     * Callback for when {@link Muxer} state changes, e.g. {@link Muxer#start()}
     * or {@link Muxer#stop()}.
     */
    public static interface OnMuxerListener {
        public void onMuxerStopped(Muxer muxer, Exception ex);

        public void onMuxerRealStarted(Muxer muxer);

        public void onMuxerStarted(Muxer muxer);

    }

    public static class Sample<BufferInfo> {

        public final int trackIndex;
        public final ByteBuffer encodedData;
        public final BufferInfo bufferInfo;
        public final long pts;          // presentation time stamp.

        public Sample(final int trackIndex, final ByteBuffer encodedData,
                      final BufferInfo bufferInfo, final long pts) {
            this.trackIndex = trackIndex;
            this.encodedData = encodedData;
            this.bufferInfo = bufferInfo;
            this.pts = pts;
        }
    }

    private OnMuxerListener mMuxerListener;

    /**
     * Added, ignored and finished counts are atomic because tracks are added, ignored and ended
     * from different threads.
     */
    private final AtomicInteger mNumOfTracks = new AtomicInteger(0);
    private final AtomicInteger mNumOfIgnoredTracks = new AtomicInteger(0);

    private volatile boolean mStarted = false;
    private volatile boolean mRealStarted = false;
    private final AtomicInteger mNumTracksFinished = new AtomicInteger(0);

    public final String mOutputPath;
    public final ContainerFormat mOutputFormat;
    private final int mCountOfTrack;
    private final SparseArray<MediaFormat> mMediaFormats;
    /**
     * Last written pts per track, compared against by checkValidPts.
     */
    private final SparseArray<Long> mLastPtsOfTracks;

    public Muxer(final int countOfTrack, final String outputPath,
                 final ContainerFormat outputFormat) throws IllegalArgumentException, IOException {

        // A muxer needs at least one expected track.
        if (countOfTrack <= 0) {
            throw new IllegalArgumentException("countOfTracks must be positive.");
        }

        mOutputPath = outputPath;
        mOutputFormat = outputFormat;
        mCountOfTrack = countOfTrack;

        mMediaFormats = new SparseArray<MediaFormat>(countOfTrack);
        mLastPtsOfTracks = new SparseArray<>(countOfTrack);
    }

    /**
     * If stopMuxer throws, release still runs and the exception is rethrown.
     */
    private void doStop() throws IllegalStateException {
        try {
            stopMuxer();
        } finally {
            release();
            mStarted = false;
        }
    }

    /**
     * Invokes methods in {@link OnMuxerListener} about the muxer status.
     */
    private void notifyMuxerRealStarted() {
        final OnMuxerListener l = mMuxerListener;
        if (l != null) {
            l.onMuxerRealStarted(this);
        }
    }

    private void notifyMuxerStarted() {
        final OnMuxerListener l = mMuxerListener;
        if (l != null) {
            l.onMuxerStarted(this);
        }
    }

    private void notifyMuxerStopped(final Exception e) {
        final OnMuxerListener l = mMuxerListener;
        if (l != null) {
            l.onMuxerStopped(this, e);
        }
    }

    public final int getCountOfTrack() {
        return mCountOfTrack;
    }

    /**
     * Get the format of specified index of track.
     *
     * @param trackIndex index of track.
     * @return format of the track, or {@code null} if no track was added at that index.
     */
    public MediaFormat getFormat(final int trackIndex) {
        synchronized (mMediaFormats) {
            return mMediaFormats.get(trackIndex);
        }
    }

    public OnMuxerListener getMuxerListener() {
        return mMuxerListener;
    }

    public abstract long getPresentationTimeUs(final BufferInfo bufferInfo);

    public final int getNumOfTracks() {
        return mNumOfTracks.get();
    }

    public final String getOutputPath() {
        return mOutputPath;
    }

    public ContainerFormat getmOutputFormat() {
        return mOutputFormat;
    }

    /**
     * Adds a track with the specified format.
     *
     * @param format The media format for the track.
     * @return The track index for this newly added track.
     * @throws IllegalStateException if already started
     */
    public int addTrack(final MediaFormat format) throws IllegalStateException {
        // Tracks can only be added before the start.
        if (mStarted) {
            throw new IllegalStateException("Muxer has already been started!");
        }
        final int index = tryAddTrack(format);
        // Formats are stored under the index chosen by tryAddTrack, which checkValidPts uses to
        // accept a track.
        synchronized (mMediaFormats) {
            mMediaFormats.put(index, format);
        }
        mNumOfTracks.incrementAndGet();
        return index;
    }

    /**
     * Checks pts order when writeSampleData.
     */
    public void checkValidPts(final int trackIndex, final long pts) throws IllegalArgumentException {
        if (trackIndex < 0 || getFormat(trackIndex) == null) {
            throw new IllegalArgumentException("index of track: " + trackIndex);
        }
        Long ptsLast;
        synchronized (mLastPtsOfTracks) {
            ptsLast = mLastPtsOfTracks.get(trackIndex);
        }
        if (ptsLast != null && ptsLast > pts) {
            throw new IllegalArgumentException("pts: " + pts + " trackIndex: " + trackIndex);
        }
    }

    public boolean isAllTracksAdded() {
        return mNumOfTracks.get() == mCountOfTrack;
    }

    /**
     * Compares against added tracks, not the expected count. For example, with 3 expected, 2 added
     * and 1 ignored, 2 end signals finish the muxer.
     */
    public boolean isAllTracksFinished() {
        final int numOfTracks = mNumOfTracks.get();
        final int numOfTracksFinished = mNumTracksFinished.get();
        return numOfTracks == numOfTracksFinished;
    }

    /**
     * Indicate the muxer should starts as soon as possible.
     *
     * @return {@code true} if all tracks are added, or the remaining ones were signalled as not found.
     */
    public boolean isReadyForStart() {
        // For example, with 2 expected, 1 added and 1 signalled as not found, the muxer is ready.
        return isAllTracksAdded() ||
                (mNumOfTracks.get() + mNumOfIgnoredTracks.get()) == mCountOfTrack;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Releases the underlying muxer.
     */
    public abstract void release() throws IllegalStateException;

    public void setMuxerListener(OnMuxerListener l) {
        mMuxerListener = l;
    }

    /**
     * Sets the clockwise rotation of the video in degrees.
     *
     * @param degrees the angle to be rotated clockwise in degrees.
     */
    public abstract void setOrientationHint(int degrees);

    /**
     * Signals the muxer that a new track will not be added to the output.
     */
    public void signalNoFoundTrack() {
        mNumOfIgnoredTracks.incrementAndGet();
    }

    /**
     * Signals the muxer that the stream has reached the end of the logical stream.
     * <p>Once all the tracks are finished, the muxer is stopped.</p>
     *
     * @param trackIndex The track that reached end of stream (EOS).
     */
    public void signalEndOfTrack(final int trackIndex) {
        // Finished tracks are only counted, not tracked by index, so two end signals for one track
        // count as two tracks.
        signalEndOfTrack();
        if (isAllTracksFinished()) {
            stop();
        }
    }

    /**
     * Signals the muxer that the stream has reached the end of the logical stream.
     */
    public void signalEndOfTrack() {
        mNumTracksFinished.incrementAndGet();
    }

    /**
     * Start to receive data.
     */
    public synchronized void start() throws IllegalStateException {
        // Repeated calls after a successful start do nothing.
        if (mStarted) {
            return;
        }
        if (!isReadyForStart()) {
            throw new IllegalStateException("The number of tracks is " + mNumOfTracks
                    + ", while the expected is " + mCountOfTrack);
        }

        try {
            // A startMuxer failure is reported to the listener instead of thrown, and mStarted
            // stays false.
            startMuxer();
            mStarted = true;
            notifyMuxerStarted();
        } catch (IllegalStateException ex) {
            notifyMuxerStopped(ex);
        }
    }

    /**
     * Stops the muxer.
     */
    public synchronized void stop() {
        if (!mStarted) {
            return;
        }
        try {
            doStop();
            // A null exception tells listeners the stop was normal.
            notifyMuxerStopped(null);
        } catch (final Exception e) {
            notifyMuxerStopped(e);
        }
    }

    public abstract void startMuxer() throws IllegalStateException;

    public abstract void stopMuxer() throws IllegalStateException;

    /**
     * Adds the specified track format to the output.
     *
     * @return track index
     */
    public abstract int tryAddTrack(final MediaFormat format) throws IllegalStateException;

    /**
     * Write encoded data to muxer.
     */
    public abstract void tryWriteSampleData(final int trackIndex, final ByteBuffer encodedData,
                                            final BufferInfo bufferInfo)
            throws IllegalStateException, IllegalArgumentException;

    /**
     * Writes an encoded sample into the muxer. On failure the muxer is stopped and the
     * listener is notified.
     *
     * @param trackIndex   The track to write to.
     * @param encodedData  The encoded sample.
     * @param bufferInfo   Associated information of the sample.
     */
    public void writeSampleData(final int trackIndex, final ByteBuffer encodedData,
                                final BufferInfo bufferInfo) {
        // Writes before the start are not thrown; they are reported to the listener as a stop.
        if (!isStarted()) {
            notifyMuxerStopped(new IllegalStateException("Muxer has not been started!"));
            return;
        }
        if (!isReadyForStart()) {
            try {
                doStop();
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
            notifyMuxerStopped(new IllegalStateException("Not all tracked have been added!"));
            return;
        }
        try {
            // Any failure stops the muxer and notifies the listener, and this sample's pts is not
            // recorded.
            tryWriteSampleData(trackIndex, encodedData, bufferInfo);
        } catch (final Exception e) {
            try {
                doStop();
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
            notifyMuxerStopped(e);
            return;
        }

        // The pts is recorded only after a successful write, so it reflects what actually reached
        // the output.
        long pts = getPresentationTimeUs(bufferInfo);
        final boolean first;
        synchronized (mLastPtsOfTracks) {
            mLastPtsOfTracks.put(trackIndex, pts);
            // Fires once, on the first written sample, while onMuxerStarted fires when start succeeds.
            first = !mRealStarted;
            mRealStarted = true;
        }
        if (first) {
            notifyMuxerRealStarted();
        }
    }
}
