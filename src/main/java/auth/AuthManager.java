/*
 * Runs a one-tap login flow as a process-wide singleton. init stores the app id and builds a
 * request queue, then initialize posts a signed JSON request; its response sets initConfig,
 * initState and the operator entry of type 2. preLogin checks call spacing, init state and the
 * device's carrier and network before handing off to the auth handler, whose callbacks come back
 * into the AuthCallback methods here. onAuthSuccess or onAuthResult sets preLoginReady, which
 * startLogin requires, so the call order is init, then preLogin, then startLogin. UI events are
 * forwarded to the current AuthEventListener when one is set.
 */
package auth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.cmic.gen.sdk.view.GenLoginAuthActivity$d;

import java.lang.ref.SoftReference;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import core.AuthView;
import core.RequestQueue;
import core.RetryPolicy;
import core.TokenResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import rich.AuthClient;
import rich.DelegatingAuthListener;
import rich.InitErrorHandler;
import rich.InitHandler;
import rich.InitManager;
import rich.InitResponse;
import rich.JsonPostRequest;
import rich.RequestQueueFactory;
import rich.RequestTask;
import rich.TokenFetcher;

import callback.AuthCallback;
import callback.AuthEventListener;
import callback.InitCallback;
import callback.InitListener;
import callback.PreLoginCallback;

import util.ContextUtil;
import util.DeviceUtil;
import util.Logger;
import util.ResultBuilder;
import util.SignUtil;
import util.TimeRecorder;
import util.TimeStampUtil;

public class AuthManager implements AuthCallback {
    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully
     * constructed object.
     */
    public  static volatile AuthManager instance;

    public DelegatingAuthListener authLogic;
    public Context context;
    public String appId;
    /**
     * Set only by the init error path and passed unchanged to the pre-login listener while
     * initState is -1.
     */
    public String initErrorMessage;
    /**
     * Derived in preLogin from the carrier type that AuthClient reports, then used to sign and
     * request the token in onAuthResult.
     */
    public String operatorCode;
    public InitResponse.AppInfo operatorInfo; // 服务端返回的 运营商对应的信息
    public InitResponse initConfig; // 服务端返回的初始化对象
    public AuthOptions authOptions;
    /**
     * Captured in onAuthLogin; setAuthViewVisible acts on it only after that callback has run.
     */
    public AuthView authView;

    public AuthEventListener authListener;

    public PreLoginCallback preLoginListener;

    public RequestQueue client;

    public int initState = -2; // -2: 初始化未完成， -1: 初始化失败， 0: 初始化成功
    public long mInvalidClickTime = 0L;
    /**
     * Time of the last accepted preLogin call, used for the 1500 ms spacing check.
     */
    public long lastRequestTime = 0L;
    public boolean preLoginReady = false; // true: 预登录获取成功
    /**
     * Guards initialize against overlapping runs; both listener outcomes clear it, and volatile
     * makes the clear visible to the thread that next calls initialize.
     */
    public volatile boolean initializing = false;


    /**
     * Static setter that returns its argument, used from the anonymous listener to clear
     * initializing on the outer instance.
     */
    public static boolean setInitializing(AuthManager authManager, boolean z) {
        authManager.initializing = z;
        return z;
    }

    public static AuthManager getInstance() {
        if (AuthManager.instance == null) {
            synchronized(AuthManager.class) {
                if (AuthManager.instance == null) {
                    AuthManager.instance = new AuthManager();
                }
            }
        }
        return AuthManager.instance;
    }

    /**
     * Returns the queue created in init; before init it builds a new queue from the context on
     * every call without storing it, and throws if context is still null.
     */
    public RequestQueue getClient() {
        if (this.client == null) {
            return RequestQueueFactory.create(this.context.getApplicationContext());
        }
        return this.client;
    }

    /**
     * Must run before preLogin or startLogin, since it sets the context, app id, listener bridge
     * and queue that those methods read, and then starts initialize.
     */
    public void init(Context context, String appId, InitCallback initListener) {
        this.context = context;
        this.appId = appId;
        this.authLogic = new DelegatingAuthListener(this);
        this.client =  RequestQueueFactory.create(this.context);
        initialize(initListener);
        ContextUtil.init(context);
    }

    /**
     * Returns at once while a run is in progress, so the callback passed to a dropped call is
     * never invoked.
     */
    public final void initialize(InitCallback callback) {
        if (initializing) {
            return;
        }
        initializing = true;
        InitManager initManager = new InitManager(context);
        String appId = this.appId;
        InitListener listener = new InitListener() {
            @Override
            public void onSuccess(InitResponse result) {
                // initState becomes 0 before the operator list is checked; a null list then drops
                // it to -1 and reports failure instead.
                initConfig = result;
                initState = 0;
                AuthManager.setInitializing(AuthManager.this, false);
                List<InitResponse.AppInfo> operators = AuthManager.this.initConfig.appInfos;
                if (operators != null) {
                    // Keeps the last entry of type 2, so with duplicates the later one wins; if
                    // none matches, operatorInfo keeps its earlier value, possibly null.
                    for (InitResponse.AppInfo operator : operators) {
                        if (operator.type == 2) {
                            operatorInfo = operator;
                        }
                    }
                    callback.onInitSuccess();
                } else {
                    initState = -1;
                    callback.onInitFailure("平台初始化失败，initbean为空");
                    Log.e("RichAuth","平台初始化失败，initbean为空");
                }
            }

            @Override
            public void onError(String error) {
                initState = -1;
                initErrorMessage = error;
                AuthManager.setInitializing(AuthManager.this, false);
                callback.onInitFailure(error);
                Log.e("RichAuth", "initFailure(String msg)" + error);
            }
        };
        Random random = new Random();
        // Each part ranges from 10000 to 99998, and the two are concatenated into a 10-digit
        // string sent as the random query parameter.
        String randomValue = String.valueOf(random.nextInt(89999) + 10000) + String.valueOf(random.nextInt(89999) + 10000);
        String timeStamp = TimeStampUtil.getTimeStamp();
        String signature = "";
        try {
            signature = DeviceUtil.getSignatureDigest(initManager.context);
            // A null digest is reported through onError, which also clears initializing; the two
            // caught exceptions instead leave signature empty, and the request still goes out.
            if (signature == null) {
                listener.onError(ResultBuilder.build(50021, "context为空，初始化失败"));
                return;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String packageName = DeviceUtil.getPackageName(initManager.context);
        // Uppercases the digest and adds a colon after every odd index except the last character:
        // "ab12cd" becomes "AB:12:CD" and "abc" becomes "AB:C".
        char[] chars = signature.toUpperCase().toCharArray();
        StringBuilder fingerprint = new StringBuilder();
        // 每两个字符之后插入冒号（最后一个字符除外）
        for (int i = 0; i < chars.length; i++) {
            char c;
            if (i == chars.length - 1) {
                c = chars[i];
            } else {
                if ((i & 1) != 0) {
                    fingerprint.append(chars[i]);
                    fingerprint.append(":");
                    continue;
                }
                c = chars[i];
            }
            fingerprint.append(c);
        }
        StringBuilder expandParam = new StringBuilder();
        expandParam.append(packageName);
        expandParam.append("|");
        expandParam.append(fingerprint);
        // TreeMap sorts its keys, so SignUtil sees appId, expandparam, systemType, timeStamp in
        // that order whatever the insertion order.
        TreeMap params = new TreeMap<>();
        params.put("appId", appId);
        params.put("expandparam", expandParam.toString());
        params.put("systemType", "2");
        params.put("timeStamp", timeStamp);
        String sign = SignUtil.signParams(params, appId, "utf-8");
        // The body repeats the signed fields plus the signature; systemType is a number here but
        // the string "2" in the signed map.
        JSONObject body = new JSONObject();
        try {
            body.put("appId", appId);
            body.put("systemType", 2);
            body.put("timeStamp", timeStamp);
            body.put("expandparam", expandParam.toString());
            body.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // InitHandler and InitErrorHandler route the response to the listener above, so initState
        // and initializing change asynchronously after this method returns.
        RequestTask request = new JsonPostRequest("https://nvs.im.tencent.cn/v5/rapidauth/initialize?sdkappid=" + appId + "&random=" + randomValue,
                body, new InitHandler(initManager, listener), new InitErrorHandler(initManager, listener));
        request.retryPolicy = new RetryPolicy(15000, 0, 1.0F);
        getInstance().getClient().add(request);
    }


    public void startLogin(Activity activity, AuthEventListener authListener, AuthOptions authOptions) {
        this.authOptions = (AuthOptions) new SoftReference(authOptions).get();
        TimeRecorder.record(activity, System.currentTimeMillis());
        // Stored before the readiness check so that onAuthLogin, onAuthError and the forwarding
        // callbacks can reach it even when this call fails.
        this.authListener = authListener;
        // Without a completed pre-login the listener gets error 60002 and no authorization starts;
        // the options and listener stay stored.
        if (this.preLoginReady) {
            this.authLogic.handler.authorize(activity, this.operatorInfo, this.authOptions);
        } else {
            authListener.onTokenFailureResult(ResultBuilder.build(60002, "未预登录，请先预登录"));
        }
    }

    public void preLogin(Activity activity, PreLoginCallback preLoginListener) {
        // 防止用户过于快速地调用预登录接口（间隔时间少于 1.5s，就提示用户过于频繁）
        this.preLoginListener = preLoginListener;
        long currentTime = System.currentTimeMillis();
        // A call within 1500 ms of the last accepted one fails with 500012 and does not move
        // lastRequestTime, so the window counts from the last accepted call, not the last attempt.
        if (currentTime - this.lastRequestTime < 1500) {
            preLoginListener.onPreLoginFailure(ResultBuilder.build(500012,
                    "预登陆频繁，请稍后再试"));
            return;
        } else {
            this.lastRequestTime = currentTime;
        }
        // Each failed readiness check starts a fresh initialize with no-op callbacks so that a
        // later preLogin can succeed, but the current call still fails.
        if (this.initState == -2) {
            initializeDefault();
            preLoginListener.onPreLoginFailure(ResultBuilder.build(50001,
                    "预登录，初始化未完成，请稍候"));
            return;
        } else if (this.initState == -1) {
            initializeDefault();
            preLoginListener.onPreLoginFailure(this.initErrorMessage);
            return;
        }
        if (this.initConfig == null) {
            initializeDefault();
            preLoginListener.onPreLoginFailure(ResultBuilder.build(50002,
                    "初始化运营商参数为空"));
            return;
        }
        List<InitResponse.AppInfo> operators = this.initConfig.appInfos;
        if (operators == null || operators.size() == 0) {
            initializeDefault();
            preLoginListener.onPreLoginFailure(ResultBuilder.build(50003,
                    "初始化返回的参数为空"));
            return;
        }
        JSONObject operatorInfo = AuthClient.of(activity).getOperator(activity);
        String operatorType = operatorInfo.optString("operatortype");
        String netType = operatorInfo.optString("networktype");
        // Maps the reported operatortype onto the code used for the token request: "1" to "2", "2"
        // to "3", "3" to "1"; any other value leaves operatorCode as an earlier call set it.
        if (operatorType.equals("1")) {
            this.operatorCode = "2";
        } else if (operatorType.equals("2")) {
            this.operatorCode = "3";
        } else if (operatorType.equals("3")) {
            this.operatorCode = "1";
        }
        // Runs after the mapping, so with networktype "0" operatorCode may already have changed
        // even though this call fails with 81010.
        if ("0".equals(operatorType) || netType.equals("0")) { // 表示不能识别运营商，移动网络未开启
            preLoginListener.onPreLoginFailure(ResultBuilder.build(81010,
                    "预登录失败，不能识别运营商，移动网络未开启"));
            return;
        }
        // 检测之后，进行预登录
        this.authLogic.handler.preLogin(activity, this.operatorInfo);
    }

    /**
     * Closes the client of rich.AuthManager, a separate singleton, detaches its listener and drops
     * authListener, which silences the callbacks below that null-check it.
     */
    public void release() {
        rich.AuthManager authManager = rich.AuthManager.getInstance();
        AuthClient authClient = authManager.client;
        if (authClient != null) {
            authClient.close();
            authManager.client.listener = null;
        }
        this.authListener = null;
    }

    /**
     * Retries initialization without reporting, so its outcome shows only in initState and
     * initConfig; it is dropped while another run is in progress.
     */
    public final void initializeDefault() {
        initialize(new InitCallback() {
            @Override
            public void onInitSuccess() {

            }
            @Override
            public void onInitFailure(String error) {

            }
        });
    }

    /**
     * Reads the carrier type without changing any state; networktype is read and discarded.
     */
    public String getOperatorType(Context context) {
        JSONObject operator = AuthClient.of(context).getOperator(context);
        String operatorType = operator.optString("operatortype");
        operator.optString("networktype");
        Logger.debug("RichAuth", "operatorType：" + operatorType);
        return operatorType;
    }

    @Override
    public void onAuthLogin(Context context, AuthView view) {
        this.authView = view;
        if (this.authListener != null) {
            this.authListener.onAuthLoginListener(context);
        }
    }

    @Override
    public void onAuthResult(String resultJson, int codes) {
        // Readiness is set before the code check, so any result enables startLogin. Only code 2
        // starts the token exchange: the token is wrapped in a single-quoted JSON-like string and
        // sent along with the value from SignUtil.sign and operatorCode, and the answer goes to a
        // TokenResultCallback bound to this manager.
        preLoginReady = true;
        if (2 == codes) {
            try {
                String token = new JSONObject(resultJson).optString("token");
                String requestBody = "{" + "'token':" + "'" + token +"'" + "}";
                String timestamp = SignUtil.sign(appId, operatorCode);
                new TokenFetcher().requestToken(appId, requestBody, timestamp, operatorCode,
                        new TokenResultCallback(this));
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
    }

    @Override
    public void onAuthFailure(String resultJson, int codes) {
        // Clears readiness so startLogin refuses until a new pre-login succeeds; preLoginListener
        // must already be set by preLogin, or this throws.
        preLoginReady = false;
        this.preLoginListener.onPreLoginFailure(resultJson);
    }

    @Override
    public void onAuthSuccess(String resultJson, int codes) {
        // Overwrites initState with the code passed in, which preLogin compares against -2 and -1
        // on its next call.
        initState = codes;
        preLoginReady = true; // 预登录数据获取成功
        preLoginListener.onPreLoginSuccess();
    }

    @Override
    public void onAuthError(String resultJson, int codes) {
        // With no listener the error is dropped and nothing is released; with one, release runs
        // only when the options request auto release.
        if (this.authListener != null) {
            this.authListener.onTokenFailureResult(resultJson);
            if (authOptions != null && authOptions.isAutoRelease()) {
                // 释放资源
                this.release();
            }
        }
    }

    @Override
    public void onCheckboxChecked(Context context, JSONObject uiConfig) {
        if (this.authListener != null) {
            this.authListener.onCheckboxChecked(context, uiConfig);
        }
    }

    @Override
    public void onCheckboxCheckedChange(boolean isChecked) {
        if (this.authListener != null) {
            this.authListener.onCheckboxCheckedChange(isChecked);
        }
    }

    @Override
    public void onLoginClickComplete(Context context, JSONObject data) {
        if (this.authListener != null) {
            this.authListener.onLoginClickComplete(context, data);
        }
    }

    @Override
    public void onLoginClickStart(Context context, JSONObject data) {
        if (this.authListener != null) {
            this.authListener.onLoginClickStart(context, data);
        }
    }

    @Override
    public void onPressBackListener(Context context) {
        if (this.authListener != null) {
            this.authListener.onPressBackListener(context);
        }
    }

    /**
     * Writes the mode into the AuthClient for the stored context; a null mode throws on unboxing.
     */
    public void setNetworkMode(Integer mode) {
        AuthClient.of(context).networkMode = mode.intValue();
    }

    /**
     * Acts only when a view was captured and isShow is true; false does nothing, and a null isShow
     * throws on unboxing.
     */
    public void setAuthViewVisible(Boolean isShow) {
        if (this.authView != null && isShow) {
            ((GenLoginAuthActivity$d) this.authView).a(true);
        }
    }
}
