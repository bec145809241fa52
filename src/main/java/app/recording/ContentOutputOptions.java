/*
 * An OutputOptions subtype whose accessors are typed for a Uri, a ContentResolver and
 * ContentValues. Its protected constructor gives the base class no value object.
 */
package app.recording;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import androidx.annotation.RequiresApi;

@RequiresApi(21)
public final class ContentOutputOptions extends OutputOptions {

    /**
     * A single static ContentValues, created empty when the class loads and shared by all users of
     * this class.
     */
    public static final ContentValues defaultValues = new ContentValues();

    protected ContentOutputOptions() {
        super(null);
    }

    public Uri getUri() {
        throw null;
    }

    public ContentResolver getContentResolver() {
        throw null;
    }

    public ContentValues getContentValues() {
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
        if (o instanceof ContentOutputOptions) {
            ContentOutputOptions that = (ContentOutputOptions) o;
            throw null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
