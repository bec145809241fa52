package app.recording;

import androidx.annotation.RequiresApi;

import java.util.Collections;
import java.util.List;

/**
 * The qualities a recorder may use, in order of preference, with the strategy for when none fits.
 */
@RequiresApi(21)
public final class QualitySelector {

    public final List<Quality> preferredQualities;
    public final FallbackStrategy fallbackStrategy;

    public QualitySelector(List<Quality> preferredQualities, FallbackStrategy fallbackStrategy) {
        this.preferredQualities = preferredQualities;
        this.fallbackStrategy = fallbackStrategy;
    }

    public static QualitySelector from(Quality quality) {
        return new QualitySelector(Collections.singletonList(quality), FallbackStrategy.defaultStrategy);
    }
}
