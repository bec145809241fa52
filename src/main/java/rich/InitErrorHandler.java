/*
 * Reports a failed init request to the stored InitCallback through onInitFailure, choosing the
 * error code by whether the error carries a network response.
 */
package rich;

import callback.InitCallback;
import json.ResultBuilder;

/**
 * 初始化接口的失败回调接口
 *
 */
public class InitErrorHandler implements Result2.ErrorListener{

    public final InitCallback callback;

    public InitErrorHandler(InitManager manager, InitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(RichError error) {
        NetworkResponse response = error.networkResponse;
        // With no network response, code 81010 and a fixed message are reported. Otherwise code
        // 50004 is used, with the error's message, its string form and the response's toString
        // joined.
        if (response == null) {
            callback.onInitFailure(ResultBuilder.build(81010,
                "\u521d\u59cb\u5316\u63a5\u53e3\u5931\u8d25\uff0c\u8bf7\u6253\u5f00\u79fb\u52a8\u7f51\u7edc\uff0c\u5e76\u7a0d\u540e\u8fdb\u884c\u767b\u5f55"));
            return;
        }
        callback.onInitFailure(ResultBuilder.build(50004,
            "初始化接口失败：" + error.getMessage() + error.toString() + response.toString()));
    }
}
