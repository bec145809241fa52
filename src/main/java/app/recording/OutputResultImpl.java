/*
 * An immutable OutputResult holding a required Uri. equals accepts any OutputResult with an equal
 * Uri, and hashCode is derived from the Uri alone.
 */
package app.recording;

import android.net.Uri;

public final class OutputResultImpl extends OutputResult {
    public final Uri outputUri;

    public OutputResultImpl(Uri outputUri) {
        // A null Uri is rejected here too, so construction that bypasses the factory is also
        // covered, and equals and hashCode can dereference outputUri freely.
        if (outputUri == null) {
            throw new NullPointerException("Null outputUri");
        }
        this.outputUri = outputUri;
    }

    @Override
    public Uri getOutputUri() {
        return outputUri;
    }

    @Override
    public String toString() {
        return "OutputResults{"
                + "outputUri=" + outputUri
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OutputResult) {
            OutputResult that = (OutputResult) o;
            return outputUri.equals(that.getOutputUri());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // With a single field, the hash is the Uri's hash XOR-ed into 1000003.
        h$ ^= outputUri.hashCode();
        return h$;
    }
}
