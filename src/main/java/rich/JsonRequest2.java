/*
 * Base request whose body is a JSON string, sent as UTF-8 bytes under a JSON content type. It
 * stays abstract, leaving the rest of Request2's contract to subclasses.
 */
package rich;

import android.util.Log;

import java.io.UnsupportedEncodingException;

public abstract class JsonRequest2 extends Request2 {

    public static final String JSON_CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");

    public final String requestBody;
    public Result2.SuccessListener successListener;

    public JsonRequest2(int method, String url, String requestBody, Result2.SuccessListener successListener, Result2.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.successListener = successListener;
        this.requestBody = requestBody;
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body gives null. An encoding failure is logged through Log.wtf and also
            // returns null.
            return requestBody == null ? null : requestBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            Log.wtf("Volley",
                    VolleyLog.buildMessage("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8"));
            return null;
        }
    }

    @Override
    public byte[] getPostBody() {
        // Delegates to getBody so both body methods return the same bytes.
        return getBody();
    }

    @Override
    public String getBodyContentType() {
        return JSON_CONTENT_TYPE;
    }

    @Override
    public void cancel() {
        // After the base cancel, the success listener is cleared so this request no longer holds a
        // reference to it.
        super.cancel();
        successListener = null;
    }
}
