/*
 * An immutable FallbackStrategy.FallbackStrategyValue pairing a required Quality with an int rule.
 * equals accepts any FallbackStrategyValue with an equal quality and the same rule, and hashCode
 * mixes both fields. FallbackStrategy uses rule 0 for its default and rule 1 for forQuality.
 */
package app.recording;

public final class RuleStrategyImpl extends FallbackStrategy.FallbackStrategyValue {
    public final Quality fallbackQuality;
    public final int fallbackRule;

    public RuleStrategyImpl(Quality fallbackQuality, int fallbackRule) {
        // A null quality is rejected here, so both FallbackStrategy factories fail fast on null,
        // and equals and hashCode need no null checks.
        if (fallbackQuality == null) {
            throw new NullPointerException("Null fallbackQuality");
        }
        this.fallbackQuality = fallbackQuality;
        // The rule is stored without checking it against the 0 and 1 that FallbackStrategy uses.
        this.fallbackRule = fallbackRule;
    }

    @Override
    public Quality getFallbackQuality() {
        return fallbackQuality;
    }

    @Override
    public int getFallbackRule() {
        return fallbackRule;
    }

    @Override
    public String toString() {
        return "RuleStrategy{"
                + "fallbackQuality=" + fallbackQuality
                + ", fallbackRule=" + fallbackRule
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FallbackStrategy.FallbackStrategyValue) {
            FallbackStrategy.FallbackStrategyValue that = (FallbackStrategy.FallbackStrategyValue) o;
            // The quality is compared with equals and the rule with ==.
            return fallbackQuality.equals(that.getFallbackQuality())
                    && fallbackRule == that.getFallbackRule();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= fallbackQuality.hashCode();
        h$ *= 1000003;
        // The rule is XOR-ed in after the quality's hash has been multiplied by 1000003.
        h$ ^= fallbackRule;
        return h$;
    }
}
