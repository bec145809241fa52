package app.recording;

import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import com.google.auto.value.AutoValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 音频统计数据
 * A class that contains audio statistics data.
 *
 */
@RequiresApi(21)
@AutoValue
public abstract class AudioStats {

    /**
     * Unmodifiable. create does not check audioState against this set.
     */
    public static final Set<Integer> validStates = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            2,
            3,
            4)));

    /**
     * The parameter order differs from the implementation constructor, where amplitude and
     * throwable are swapped.
     */
    public static AudioStats create(int audioState, Throwable throwable,
                             double audioAmplitude) {
        return new AudioStatsImpl(audioState, audioAmplitude, throwable);
    }

    /**
     * 音频状态
     *
     * @return the audio state.
     */
    public abstract int getAudioState();

    /**
     * 音频错误原因
     *
     * The error cause of an audio error.
     */
    public abstract Throwable getErrorCause();

    /**
     * 检索音频振幅。
     *
     * @return the audio amplitude.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public abstract double getAudioAmplitude();

}
