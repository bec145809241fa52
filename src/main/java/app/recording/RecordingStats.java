package app.recording;

/**
 * How far a recording has got: its duration, bytes written and audio state.
 */
public abstract class RecordingStats {
    public abstract long getRecordedDurationNanos();

    public abstract long getNumBytesRecorded();

    public abstract AudioStats getAudioStats();
}
