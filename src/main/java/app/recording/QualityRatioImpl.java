/*
 * An immutable QualityRatios.QualityRatioValue pairing a required Quality with an int aspect
 * ratio. equals accepts any QualityRatioValue with an equal quality and the same ratio, and
 * hashCode mixes both fields.
 */
package app.recording;

public final class QualityRatioImpl extends QualityRatios.QualityRatioValue {
    public final Quality quality;
    public final int aspectRatio;

    public QualityRatioImpl(Quality quality, int aspectRatio) {
        // Rejecting a null quality lets equals and hashCode call its methods without null checks.
        if (quality == null) {
            throw new NullPointerException("Null quality");
        }
        this.quality = quality;
        // The aspect ratio is stored without any range check.
        this.aspectRatio = aspectRatio;
    }

    @Override
    public Quality getQuality() {
        return quality;
    }

    @Override
    public int getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public String toString() {
        return "QualityRatio{"
                + "quality=" + quality
                + ", aspectRatio=" + aspectRatio
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof QualityRatios.QualityRatioValue) {
            QualityRatios.QualityRatioValue that = (QualityRatios.QualityRatioValue) o;
            // The quality is compared with equals while the ratio is compared with ==, matching
            // how each field is mixed into hashCode.
            return quality.equals(that.getQuality()) && aspectRatio == that.getAspectRatio();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= quality.hashCode();
        h$ *= 1000003;
        h$ ^= aspectRatio;
        return h$;
    }
}
