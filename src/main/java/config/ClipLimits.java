package config;

/**
 * How many clips may overlap on the overlay tracks of the editor at one time: all of them, and
 * those of the decoder-heavy types (video, gif, picture-in-picture and the like).
 */
public final class ClipLimits {
    private static final int MAX_OVERLAY_CLIP_COUNT = 10;
    private static final int MAX_SPECIAL_CLIP_COUNT = 4;

    private ClipLimits() {
    }

    public static int getMaxOverlayClipCount() {
        return MAX_OVERLAY_CLIP_COUNT;
    }

    public static int getMaxSpecialClipCount() {
        return MAX_SPECIAL_CLIP_COUNT;
    }
}
