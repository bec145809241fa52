/*
 * An immutable AudioStats holding an audio state code, an amplitude and an optional error cause.
 * equals accepts any AudioStats whose getters return matching values, and hashCode mixes the same
 * three fields, so equal objects hash alike.
 */
package app.recording;

import androidx.annotation.RestrictTo;

public final class AudioStatsImpl extends AudioStats {
    public final int audioState;
    public final double audioAmplitude;
    public final Throwable errorCause;

    public AudioStatsImpl(int audioState, double audioAmplitude, Throwable errorCause) {
        // The state is not checked against AudioStats.validStates here, so any int is accepted.
        this.audioState = audioState;
        this.audioAmplitude = audioAmplitude;
        // A null cause is allowed; equals and hashCode handle it separately.
        this.errorCause = errorCause;
    }

    @Override
    public int getAudioState() {
        return audioState;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public double getAudioAmplitude() {
        return audioAmplitude;
    }

    @Override
    public Throwable getErrorCause() {
        return errorCause;
    }

    @Override
    public String toString() {
        return "AudioStats{"
                + "audioState=" + audioState
                + ", audioAmplitudeInternal=" + audioAmplitude
                + ", errorCause=" + errorCause
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AudioStats) {
            AudioStats that = (AudioStats) o;
            // Comparing doubleToLongBits makes NaN equal NaN and keeps 0.0 and -0.0 apart, which
            // keeps equals consistent with hashCode.
            return (this.audioState == that.getAudioState())
                    && (Double.doubleToLongBits(this.audioAmplitude)
                    == Double.doubleToLongBits(that.getAudioAmplitude()))
                    && ((this.errorCause == null)
                    ? (that.getErrorCause() == null)
                    : this.errorCause.equals(that.getErrorCause()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= audioState;
        h$ *= 1000003;
        // This folds the 64-bit pattern into the int hash by XOR-ing its high and low halves; the
        // compound assignment keeps the low 32 bits.
        h$ ^= (Double.doubleToLongBits(audioAmplitude) >>> 32) ^ Double.doubleToLongBits(
                audioAmplitude);
        h$ *= 1000003;
        // A null cause contributes 0.
        h$ ^= (errorCause == null) ? 0 : errorCause.hashCode();
        return h$;
    }
}
