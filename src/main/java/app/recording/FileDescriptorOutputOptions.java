/*
 * An OutputOptions subtype whose accessor is typed for a ParcelFileDescriptor. Its protected
 * constructor gives the base class no value object.
 */
package app.recording;

import android.os.ParcelFileDescriptor;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public final class FileDescriptorOutputOptions extends OutputOptions {

    protected FileDescriptorOutputOptions() {
        super(null);
    }

    public ParcelFileDescriptor getParcelFileDescriptor() {
        throw null;
    }

    @Override
    public String toString() {
        throw null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // null and objects of other types fail instanceof and return false; a different instance
        // only returns false when this test fails.
        if (o instanceof FileDescriptorOutputOptions) {
            FileDescriptorOutputOptions that = (FileDescriptorOutputOptions) o;
            throw null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
