/*
 * An immutable Quality.QualityValue pairing an int value with a name. equals accepts any
 * QualityValue with the same value and name, and hashCode mixes both fields.
 */
package app.recording;

public final class ConstantQualityImpl extends Quality.QualityValue {
    public final int value;
    public final String name;

    public ConstantQualityImpl(int value, String name) {
        this.value = value;
        // Rejecting a null name here lets equals and hashCode call name's methods without null
        // checks.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ConstantQuality{"
                + "value=" + value
                + ", name=" + name
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Quality.QualityValue) {
            Quality.QualityValue that = (Quality.QualityValue) o;
            return this.value == that.getValue()
                    && this.name.equals(that.getName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Each field is mixed by multiplying by 1000003 and then XOR-ing, so the order of the
        // fields affects the hash.
        h$ ^= value;
        h$ *= 1000003;
        h$ ^= name.hashCode();
        return h$;
    }
}
