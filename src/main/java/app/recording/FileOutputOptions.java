package app.recording;

import androidx.annotation.RequiresApi;
import androidx.core.util.Preconditions;

import com.google.auto.value.AutoValue;

import java.io.File;

@RequiresApi(21)
public final class FileOutputOptions extends OutputOptions {

    /**
     * The same value is also held by the superclass; the typed copy lets getFile skip a cast.
     */
    public final FileOutputOptionsValue value2;

    public FileOutputOptions(FileOutputOptionsValue value) {
        super(value);
        this.value2 = value;
    }

    public File getFile() {
        return value2.getFile();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only FileOutputOptions can be equal; the comparison is delegated entirely to the value.
        if (!(o instanceof FileOutputOptions)) {
            return false;
        }

        FileOutputOptions that = (FileOutputOptions) o;
        return value2.equals(that.value2);
    }

    @Override
    public int hashCode() {
        return value2.hashCode();
    }

    @Override
    public String toString() {
        // Only the first occurrence is renamed; text without that name is returned unchanged.
        return value2.toString().replaceFirst("FileOutputOptionsValue", "FileOutputOptions");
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
        public final FileOutputOptions.FileOutputOptionsValue.FileOutputOptionsValueBuilder valueBuilder2;

        /**
         * The superclass constructor sets both limits to 0 before the file is set, so unset limits
         * build as 0.
         */
        public FileOutputOptionsBuilder(File file) {
            super(new OutputOptionsHelper.DefaultValueBuilder());
            Preconditions.checkNotNull(file, "File can't be null.");
            // This cast requires DefaultValueBuilder to be a FileOutputOptionsValueBuilder;
            // otherwise it throws ClassCastException.
            valueBuilder2 = (FileOutputOptions.FileOutputOptionsValue.FileOutputOptionsValueBuilder) valueBuilder;
            valueBuilder2.setFile(file);
        }

        public FileOutputOptions build() {
            return new FileOutputOptions(valueBuilder2.build());
        }
    }
}
