/*
 * File-destination output options. FileOutputOptionsBuilder requires a non-null File, starts from
 * a value builder whose base constructor sets both limits to 0, and records the file; build wraps
 * the resulting FileOutputOptionsValue. The wrapper delegates getFile, equals, hashCode and
 * toString to that value, so two options are equal exactly when their values are.
 */
package app.recording;

import androidx.annotation.RequiresApi;
import androidx.core.util.Preconditions;

import com.google.auto.value.AutoValue;

import java.io.File;

@RequiresApi(21)
public final class FileOutputOptions extends OutputOptions {

    /**
     * This is the same object held in the base value field, kept with the narrower type so getFile
     * needs no cast.
     */
    public final FileOutputOptionsValue fileValue;

    public FileOutputOptions(FileOutputOptionsValue value) {
        super(value);
        this.fileValue = value;
    }

    public File getFile() {
        return fileValue.getFile();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // null and other OutputOptions subtypes return false.
        if (!(o instanceof FileOutputOptions)) {
            return false;
        }

        FileOutputOptions that = (FileOutputOptions) o;
        return fileValue.equals(that.fileValue);
    }

    @Override
    public int hashCode() {
        return fileValue.hashCode();
    }

    @Override
    public String toString() {
        // Only the first occurrence of the value class name is replaced, so the text names
        // FileOutputOptions but keeps the value's field listing.
        return fileValue.toString().replaceFirst("FileOutputOptionsValue", "FileOutputOptions");
    }

    @AutoValue
    public abstract static class FileOutputOptionsValue extends OutputOptionsValue {

        @AutoValue.Builder
        public abstract static class FileOutputOptionsValueBuilder extends
                OutputOptionsValueBuilder<FileOutputOptions.FileOutputOptionsValue.FileOutputOptionsValueBuilder> {

            public abstract FileOutputOptions.FileOutputOptionsValue.FileOutputOptionsValueBuilder setFile(File file);

            public abstract FileOutputOptions.FileOutputOptionsValue build();
        }

        public abstract File getFile();
    }


    @RequiresApi(21)
    public static final class FileOutputOptionsBuilder extends OutputOptionsBuilder<FileOutputOptions,
            FileOutputOptionsBuilder> {
        public final FileOutputOptions.FileOutputOptionsValue.FileOutputOptionsValueBuilder fileValueBuilder;

        public FileOutputOptionsBuilder(File file) {
            // The base constructor sets the duration and size limits to 0 on this builder before
            // the file is checked.
            super(new OutputOptionsHelper.DefaultValueBuilder());
            // A null file throws NullPointerException with this message before any file is set.
            Preconditions.checkNotNull(file, "File can't be null.");
            // The cast requires the builder given to the base class to be a
            // FileOutputOptionsValueBuilder; otherwise it throws ClassCastException.
            fileValueBuilder = (FileOutputOptions.FileOutputOptionsValue.FileOutputOptionsValueBuilder) valueBuilder;
            fileValueBuilder.setFile(file);
        }

        public FileOutputOptions build() {
            // Each call builds a new value and wraps it in a new FileOutputOptions.
            return new FileOutputOptions(fileValueBuilder.build());
        }
    }
}
