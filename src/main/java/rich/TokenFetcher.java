/*
 * Asks a remote service to exchange an app's task parameters for a token, reporting the outcome
 * only through the given callback. The request fields are signed, and the signature is sent with
 * them in a JSON POST body. Both the success and error listeners turn the service's status and
 * message into either a token or an error object for the callback. Network and parse failures map
 * to fixed error codes.
 */
package rich;

import java.util.Random;
import java.util.TreeMap;

import auth.AuthManager;
import network.RetryPolicy;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenFetcher {

    public void requestToken(final String appId, final String param, final String taskId, String serviceType, final listener.TokenCallback callback) {
        // With no callback there is nowhere to report, so no request is sent.
        if (callback == null) {
            return;
        }
        String timeStamp = util.TimeUtils.currentTimeStamp();
        Random random = new Random();
        // Each nextInt(89999) + 10000 yields 10000 to 99998, so two draws such as 12345 and 67890
        // give the ten-digit "1234567890" for the query string.
        String random1 = String.valueOf(random.nextInt(89999) + 10000) + String.valueOf(random.nextInt(89999) + 10000);
        // TreeMap keeps the signed fields ordered by key for the signing call.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("appId", appId);
        treeMap.put("systemType", "2");
        treeMap.put("timeStamp", timeStamp);
        treeMap.put("serviceType", serviceType);
        treeMap.put("taskId", taskId);
        treeMap.put("param", param);
        String sign = util.SignUtils.sign(treeMap, appId, "utf-8");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", appId);
            // The body sends systemType as the number 2, while the signed map holds the string
            // "2".
            jsonObject.put("systemType", 2);
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("serviceType", serviceType);
            jsonObject.put("taskId", taskId);
            jsonObject.put("param", param);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestTask request = new JsonPostRequest("https://nvs.im.tencent.cn/v5/rapidauth/querytoken?sdkappid=" + appId + "&random=" + random1,
                jsonObject,
                new Result2.SuccessListener() {
                    @Override
                    public void onSuccess(Object o) {
                        JSONObject jsonObject = (JSONObject) o;
                        if (jsonObject == null) {
                            callback.onFailure(util.ErrorFactory.create(55556, "token换取token返回的json为null"));
                        } else {
                            // optInt returns 0 when status is absent, so a body without status
                            // takes the success branch.
                            int code = jsonObject.optInt("status");
                            String message = jsonObject.optString("msg");
                            String token = jsonObject.optString("token");
                            if (code == 0) {
                                callback.onSuccess(token);
                            } else {
                                callback.onFailure(util.ErrorFactory.create(code, message));
                            }
                        }
                    }
                },
                new Result2.ErrorListener() {
                    @Override
                    public void onError(RichError volleyError) {
                        // A null networkResponse means no server reply arrived, which is reported
                        // as the no-network error 81010.
                        NetworkResponse response = volleyError.networkResponse;
                        if (response == null) {
                            callback.onFailure(util.ErrorFactory.create(81010, "无网络，token换取失败，请打开网络，并稍后进行登录"));
                        } else {
                            byte[] data = response.data;
                            String result;
                            // The bytes are decoded with the platform default charset before JSON
                            // parsing.
                            result = new String(data);
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(result);
                                int code = jsonObject.optInt("status");
                                String message = jsonObject.optString("msg");
                                callback.onFailure(util.ErrorFactory.create(code, message));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that is not valid JSON falls back to the same 55556 code
                                // used for a null success body.
                                callback.onFailure(util.ErrorFactory.create(55556, "token换取token返回的json解析失败"));
                            }
                        }
                    }
                });
        //重试策略
        request.retryPolicy = new RetryPolicy(10 * 1000, 1, 1f);
        // The request is queued on the shared client, and the listeners fire later when it
        // completes.
        AuthManager.getInstance().getClient().add(request);
    }
}
