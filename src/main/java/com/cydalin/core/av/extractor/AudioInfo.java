/*
 * Adds the audio-specific values that AudioExtractor reads from the track format to the shared
 * MediaInfo fields; the sample rate (Hz) and the channel count stay -1 when the format lacks them.
 */
package com.cydalin.core.av.extractor;

public class AudioInfo extends MediaInfo {
    public int sampleRate = -1;
    public int channelCount = -1;

    @Override
    public String toString() {
        return "AudioInfo{" +
                ", format=" + format +
                ", frameRate=" + frameRate +
                ", bitRate=" + bitRate +
                ", duration=" + duration +
                ", beginFrameTimeUs=" + beginFrameTimeUs +
                ", endFrameTimeUs=" + endFrameTimeUs +
                ", sampleRate=" + sampleRate +
                ", channelCount=" + channelCount +
                '}';
    }
}
