/*
 * Sends a JSON request and turns the raw response bytes into a parsed JSONObject with cache
 * metadata, or into an error result when decoding fails.
 */
package rich;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends JsonRequest2 {

    public JsonRequest(String url, JSONObject data, Result.SuccessListener listener, Result.ErrorListener errorListener) {
        // Uses method code 0 when there is no body and 1 when there is one; the body is the JSON
        // text of data, or null.
        super(data == null ? 0 : 1, url, (data == null) ? null : data.toString(), listener, errorListener);
    }

    @Override
    public Result parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response headers and defaults to utf-8. An unknown
            // charset or invalid JSON becomes an error Result wrapping the exception instead of
            // being thrown.
            String jsonString = new String(response.data, CodecUtils.parseCharset(response.headers, "utf-8"));
            JSONObject jsonObject = new JSONObject(jsonString);
            ResponseDelivery.ResponseListener cacheEntry = CodecUtils.parseCache(response);
            return new Result(jsonObject, cacheEntry);
        } catch (UnsupportedEncodingException e) {
            ErrorWrapper wrapper = new ErrorWrapper(e);
            return new Result(wrapper);
        } catch (JSONException je) {
            ErrorWrapper wrapper = new ErrorWrapper(je);
            return new Result(wrapper);
        }
    }

}
