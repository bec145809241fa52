/*
 * Holds one HTTP reply: status code, raw body bytes, headers, a not-modified flag and the network
 * time in milliseconds. It is serializable, and its toString prints every field. The init error
 * path appends that text to its failure message.
 */
package rich;

import java.util.Arrays;
import java.util.Map;

import util.StringBuilderFactory;

public class NetworkResponse implements java.io.Serializable {

    public final int statusCode;
    public final byte[] data;
    public final Map headers;
    public final boolean notModified;
    public final long networkTimeMs;

    public NetworkResponse(int statusCode, byte[] data, Map headers, boolean notModified, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
    }


    @Override
    public String toString() {
        final StringBuilder sb = StringBuilderFactory.create("NetworkResponse{");
        sb.append("statusCode=").append(statusCode);
        // Arrays.toString prints each byte as a number, e.g. [123, 125] for the body "{}", so
        // large bodies give long strings.
        sb.append(", data=").append(Arrays.toString(data));
        sb.append(", headers=").append(headers);
        sb.append(", notModified=").append(notModified);
        sb.append(", networkTimeMs=").append(networkTimeMs);
        sb.append('}');
        return sb.toString();
    }
}
