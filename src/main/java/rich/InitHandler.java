/*
 * Handles a successful init request by reading the reply as a JSONObject and copying it into an
 * InitResponse with its list of app entries, then routing on the status field. A status of "0"
 * hands the parsed response to InitManager.handleInit before InitCallback.onInitSuccess. Any other
 * status becomes an onInitFailure result.
 */
package rich;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import callback.InitCallback;
import json.ResultBuilder;

public class InitHandler implements Result2.SuccessListener {

    public final InitManager manager;
    public final InitCallback callback;

    public InitHandler(InitManager manager, InitCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject rawData = (JSONObject) response;
        String logStr;
        // A null reply is reported as code 55557 before any parsing happens.
        if (rawData == null) {
            callback.onInitFailure(ResultBuilder.build(55557,
                "\u521d\u59cb\u5316\u63a5\u53e3obj\u4e3anull"));
            return;
        }
        InitResponse initResponse = new InitResponse();
        initResponse.status = rawData.optString("status");
        initResponse.msg = rawData.optString("msg");
        JSONArray infoArray = rawData.optJSONArray("info");
        List<InitResponse.AppInfo> appInfos = new ArrayList<>();
        // appInfos is assigned even when "info" is absent, so the response carries an empty list
        // rather than null.
        initResponse.appInfos = appInfos;
        if (infoArray != null) {
            for (int index = 0; index < infoArray.length(); index++) {
                InitResponse.AppInfo appInfo = new InitResponse.AppInfo();
                JSONObject info = infoArray.optJSONObject(index);
                appInfo.appId = info.optString("appId");
                appInfo.appSecret = info.optString("appSecret");
                appInfo.serviceType = info.optInt("serviceType");
                appInfo.rsaKey = info.optString("rsaKey");
                appInfos.add(appInfo);
            }
        }

        // Only the exact string "0" counts as success. optString returns "" for a missing status,
        // which lands in the 50016 branch.
        if ("0".equals(initResponse.status)) {
            manager.handleInit(initResponse);
            callback.onInitSuccess(initResponse);
            logStr = "callback.initResultSuccess(initBean)";
        } else {
            String status = rawData.optString("status");
            if (!TextUtils.isEmpty(status)) {
                // A non-empty status becomes the error code, e.g. "1003" gives code 1003. A
                // non-numeric status makes Integer.parseInt throw NumberFormatException here.
                callback.onInitFailure(ResultBuilder.build(Integer.parseInt(status), rawData.optString("msg")));
                logStr = "!TextUtils.isEmpty(status)";
            } else {
                callback.onInitFailure(ResultBuilder.build(50016, rawData.optString("msg")));
                logStr = "JsonBuildUtil.getJsonString(50016";
            }
        }
        // Logged at error level on every path that reaches here, naming the branch that ran.
        Log.e("RichAuth", logStr);
    }
}
