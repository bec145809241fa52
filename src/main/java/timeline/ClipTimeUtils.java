package timeline;

import com.cydalin.mid.base.Clip;

/** Timeline frames (30 a second) of a clip to the time of its source, for taking a frame out of it. */
public final class ClipTimeUtils {
    private static final double FPS = 30.0;

    private ClipTimeUtils() {
    }

    /** The source time in microseconds (as MediaMetadataRetriever takes it) of the given frame. */
    public static long toFrameTime(Clip clip, long frame) {
        return (long) (clip.renderTimeToSourceTime(frame / FPS) * 1_000_000L);
    }
}
