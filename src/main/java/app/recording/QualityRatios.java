package app.recording;

/**
 * Pairs of a quality and an aspect ratio.
 */
public class QualityRatios {

    public abstract static class QualityRatioValue {
        public abstract Quality getQuality();

        public abstract int getAspectRatio();
    }
}
