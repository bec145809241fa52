/*
 * Immutable recording statistics holding a duration in nanoseconds, a recorded byte count and a
 * required AudioStats. equals accepts any RecordingStats with equal values, and hashCode mixes the
 * same three fields.
 */
package app.recording;

public final class RecordingStatsImpl extends RecordingStats {
    public final long recordedDurationNanos;
    public final long numBytesRecorded;
    public final AudioStats audioStats;

    public RecordingStatsImpl(long recordedDurationNanos, long numBytesRecorded,
            AudioStats audioStats) {
        // The duration and byte count are stored without range checks, so negative values are
        // accepted.
        this.recordedDurationNanos = recordedDurationNanos;
        this.numBytesRecorded = numBytesRecorded;
        // Only the audio stats are mandatory; a null here throws NullPointerException.
        if (audioStats == null) {
            throw new NullPointerException("Null audioStats");
        }
        this.audioStats = audioStats;
    }

    @Override
    public long getRecordedDurationNanos() {
        return recordedDurationNanos;
    }

    @Override
    public long getNumBytesRecorded() {
        return numBytesRecorded;
    }

    @Override
    public AudioStats getAudioStats() {
        return audioStats;
    }

    @Override
    public String toString() {
        return "RecordingStats{"
                + "recordedDurationNanos=" + recordedDurationNanos
                + ", numBytesRecorded=" + numBytesRecorded
                + ", audioStats=" + audioStats
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RecordingStats) {
            RecordingStats that = (RecordingStats) o;
            return this.recordedDurationNanos == that.getRecordedDurationNanos()
                    && this.numBytesRecorded == that.getNumBytesRecorded()
                    && this.audioStats.equals(that.getAudioStats());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Each long is folded into the int hash as (x >>> 32) ^ x; for example, 4294967296 ns
        // (2^32) has a high half of 1 and a low half of 0, so it contributes 1.
        h$ ^= (recordedDurationNanos >>> 32) ^ recordedDurationNanos;
        h$ *= 1000003;
        h$ ^= (numBytesRecorded >>> 32) ^ numBytesRecorded;
        h$ *= 1000003;
        // This mixes in the AudioStats hash, which hashes the same fields its equals compares.
        h$ ^= audioStats.hashCode();
        return h$;
    }
}
