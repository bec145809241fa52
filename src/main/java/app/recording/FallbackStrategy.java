/*
 * Fallback strategies are RuleStrategyImpl values that pair a Quality with an int rule. The shared
 * default uses Quality.DEFAULT with rule 0, and forQuality uses the given quality with rule 1.
 */
package app.recording;

import androidx.annotation.RequiresApi;

import com.google.auto.value.AutoValue;

@RequiresApi(21)
public class FallbackStrategy {
    public static final FallbackStrategy defaultStrategy =
            new RuleStrategyImpl(Quality.DEFAULT, 0);

    public static FallbackStrategy forQuality(Quality quality) {
        // A null quality makes the RuleStrategyImpl constructor throw NullPointerException.
        return new RuleStrategyImpl(quality, 1);
    }

    @AutoValue
    public abstract static class FallbackStrategyValue extends FallbackStrategy {
        public abstract Quality getFallbackQuality();

        public abstract int getFallbackRule();
    }
}
