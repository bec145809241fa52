/*
 * Holds a builder that collects a file, a size limit and a duration limit through chained setters,
 * then turns them into a FileOutputOptionsValue. build copies the three fields into locals. The
 * value it returns therefore keeps them even if the builder is set again afterwards. Each built
 * value reports no location.
 */
package app.recording;

import android.location.Location;

import java.io.File;

/**
 * Builds the values of FileOutputOptions.
 */
public final class OutputOptionsHelper {

    /**
     * The constructor is private because the class only groups the nested builder.
     */
    private OutputOptionsHelper() {
    }

    public static final class DefaultValueBuilder
            extends FileOutputOptions.FileOutputOptionsValue.FileOutputOptionsValueBuilder {
        private File file;
        /**
         * A limit that is never set stays 0, and build passes it on unchanged.
         */
        private long fileSizeLimit;
        private long durationLimit;

        @Override
        public DefaultValueBuilder setFile(File file) {
            this.file = file;
            return this;
        }

        @Override
        public DefaultValueBuilder setFileSizeLimit(long fileSizeLimit) {
            this.fileSizeLimit = fileSizeLimit;
            return this;
        }

        @Override
        public DefaultValueBuilder setDurationLimit(long durationLimit) {
            this.durationLimit = durationLimit;
            return this;
        }

        @Override
        public FileOutputOptions.FileOutputOptionsValue build() {
            // Copying to finals lets the anonymous class capture the values and separates the
            // built value from later setter calls.
            final File file = this.file;
            final long fileSizeLimit = this.fileSizeLimit;
            final long durationLimit = this.durationLimit;
            return new FileOutputOptions.FileOutputOptionsValue() {
                @Override
                public File getFile() {
                    return file;
                }

                @Override
                public long getFileSizeLimit() {
                    return fileSizeLimit;
                }

                @Override
                public long getDurationLimit() {
                    return durationLimit;
                }

                @Override
                public Location getLocation() {
                    return null;
                }
            };
        }
    }
}
