/*
 * A value type for the Uri of an output. The factory rejects a null Uri with its own message and
 * returns an OutputResultImpl.
 */
package app.recording;

import android.net.Uri;

import androidx.annotation.RequiresApi;
import androidx.core.util.Preconditions;

import com.google.auto.value.AutoValue;

@RequiresApi(21)
@AutoValue
public abstract class OutputResult {
    public static OutputResult of(Uri outputUri) {
        Preconditions.checkNotNull(outputUri, "OutputUri cannot be null.");
        return new OutputResultImpl(outputUri);
    }

    public abstract Uri getOutputUri();
}
