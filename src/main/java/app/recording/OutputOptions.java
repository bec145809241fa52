package app.recording;

import android.location.Location;

import androidx.annotation.IntRange;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public abstract class OutputOptions {


    /**
     * Every getter below reads through this value.
     */
    public final OutputOptionsValue value;

    public OutputOptions(OutputOptionsValue value) {
        this.value = value;
    }

    @IntRange(from = 0)
    public long getFileSizeLimit() {
        return value.getFileSizeLimit();
    }

    @IntRange(from = 0)
    public long getDurationLimit() {
        return value.getDurationLimit();
    }

    public Location getLocation() {
        return value.getLocation();
    }

    public abstract static class OutputOptionsValue {
        /** Returns file size limit. */
        @IntRange(from = 0)
        public abstract long getFileSizeLimit();

        /** Returns duration limit. */
        @IntRange(from = 0)
        public abstract long getDurationLimit();

        /** Returns location metadata. */
        public abstract Location getLocation();

        /**
         * The abstract builder class used by the value class.
         *
         * @param <B> The type of the builder itself, emulating a self-type.
         */
        public abstract static class OutputOptionsValueBuilder<B> {

            /**
             * Sets file size limit.
             *
             * @param fileSizeLimit file size limit.
             */
            public abstract B setFileSizeLimit(@IntRange(from = 0) long fileSizeLimit);

            /**
             * Sets recording duration limit.
             *
             * @param durationLimit recording duration limit.
             */
            public abstract B setDurationLimit(@IntRange(from = 0) long durationLimit);
        }
    }

    /**
     * T is the options type being built, and B is the builder's own type so that setters can
     * chain.
     */
    public abstract static class OutputOptionsBuilder<T extends OutputOptions, B> {

        public final OutputOptionsValue.OutputOptionsValueBuilder<?> valueBuilder;

        /**
         * valueBuilder must be non-null. Both limits start at 0 before any subclass setters run.
         */
        public OutputOptionsBuilder(OutputOptionsValue.OutputOptionsValueBuilder<?> valueBuilder) {
            this.valueBuilder = valueBuilder;
            valueBuilder.setDurationLimit(0);
            valueBuilder.setFileSizeLimit(0);
        }
    }

}
