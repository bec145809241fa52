/*
 * Sends JSON-bodied POST requests by reusing the parent's constructor and response parsing and
 * changing only the headers, so the request carries a JSON content type.
 */
package rich;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonPostRequest extends JsonRequest {

    public JsonPostRequest(String url, JSONObject param,
                           Result2.SuccessListener successListener, Result2.ErrorListener errorListener) {
        super(url, param, successListener, errorListener);
    }

    @Override
    public Result2 parseResponse(NetworkResponse response) {
        return super.parseResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/json");
        return params;
    }
}
