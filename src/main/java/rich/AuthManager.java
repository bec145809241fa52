/*
 * Drives a one-tap auth flow through one shared manager. initAuth turns the caller's AuthOptions
 * into an AuthConfig builder, attaches the built config to a fresh AuthClient and runs a
 * LoginTask. login creates a client and runs a PreLoginTask without any page configuration. Both
 * methods replace the shared client field, so the last call wins. Both route their request's
 * outcome through a ResponseCallback that maps result codes onto AuthListener methods, always
 * passing 2 as the second argument. The builder from initAuth is also kept in the public config
 * field.
 */
package rich;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.SoftReference;
import java.util.regex.Pattern;

import ma.DialogListener;
import ma.OnCheckboxClickListener;
import ma.OnEventListener;
import ma.PageListener;
import ma.RequestBuilder2;
import ma.ResponseCallback;
import ma.ShakeListener;
import ma.ToggleListener;

import x6.AuthListener;
import auth.AuthOptions;
import z6.LoginType;
import z6.Logger;
import z6.ResultBuilder;

import org.json.JSONObject;

public class AuthManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile AuthManager instance;

    /**
     * Replaced on every initAuth or login call that gets past the null-listener check; the earlier
     * client is no longer referenced here.
     */
    public AuthClient client;

    /**
     * Holds the builder from the latest initAuth and stays null until initAuth first gets past its
     * listener check; login never touches it.
     */
    public AuthConfig.ConfigBuilder config = null;

    /**
     * Returns without doing anything when listener is null, and a null options falls back to a
     * default-built AuthOptions. The client is built from the application context, not from the
     * context passed in.
     */
    public void initAuth(final Context context, final AuthListener listener, AppConfig.AppInfo info, AuthOptions options) {
        if (listener == null) return;
        final AuthOptions authOptions = options == null ? new AuthOptions.Builder().build() : options;

        client = AuthClient.create(context.getApplicationContext());

        // Only logs: event name "200087" logs page entry and any other name logs the alternate
        // message. Nothing is forwarded to the listener.
        client.eventListener = new OnEventListener() {
            public void onEvent(String name, JSONObject args) {
                if (name.equals("200087")) {
                    Logger.logWithTag("initSDK", "page in---------------");
                } else {
                    Logger.logWithTag("initSDK", "移动未进入授权页面");
                }
            }
        };

        View view = authOptions.getRootView();
        SoftReference<View> viewSoftReference = new SoftReference<View>(view);
        final AuthConfig.ConfigBuilder builder = new AuthConfig.ConfigBuilder();

        builder.rootView = viewSoftReference.get();
        builder.rootViewId = -1;

        int orientation = authOptions.getScreenOrientation();
        boolean hideStatusBar = authOptions.isHideStatusBar();
        builder.screenOrientation = orientation;
        builder.hideStatusBar = hideStatusBar;

        int height = authOptions.getBarHeight();
        boolean trans = authOptions.isBarTransparent();
        // Bar height and transparency are applied together, and only for heights above 8; a height
        // of 8 or 0 leaves both at the builder defaults.
        if (height > 8) {
            builder.barHeight = height;
            builder.barTransparent = trans;
        }

        builder.logoPosition = authOptions.getLogoPosition();
        builder.sloganPosition = authOptions.getSloganPosition();
        builder.layout = authOptions.getLayoutId();

        config = builder;

        // top and bottom margins exclude each other
        if (authOptions.getTopMargin() != -1) {
            config.topMargin = authOptions.getTopMargin();
            config.bottomMargin = 0;
        }

        // A value of -1 means unset. This check runs after the top check, so when both margins are
        // set the bottom one wins: top 10 and bottom 20 end as topMargin 0 and bottomMargin 20.
        if (authOptions.getBottomMargin() != -1) {
            config.bottomMargin = authOptions.getBottomMargin();
            config.topMargin = 0;
        }

        // Looks up the resource entry name of the logo resource id and throws
        // Resources.NotFoundException for an unknown id. The name is later stored as
        // phoneTextResName, not used for the logo.
        String name = context.getResources().getResourceEntryName(authOptions.getLogoResId());

        config.logoImage = authOptions.getLogoImage();
        config.logoWidth = authOptions.getLogoWidth();
        config.logoHeight = authOptions.getLogoHeight();
        config.logoMarginTop = authOptions.getLogoMarginTop();
        config.returnImageName = "returnId";

        String num = authOptions.getPhoneNumber();
        // The regex matches strings made only of whitespace, so a value such as "  \n" is ignored
        // like an empty one. A usable number is stored and phoneNumberVisible is set to false.
        if (!TextUtils.isEmpty(num) && !Pattern.compile("^\\s*\\n*$").matcher(num).matches()) {
            config.phoneNumber = num;
            config.phoneNumberVisible = false;
        }

        config.phoneTextSize = authOptions.getPhoneTextSize();
        config.phoneTextResName = name;

        String number = authOptions.getPhoneNumber();
        int numberSize = authOptions.getPhoneTextSize();
        int numberMarginTop = authOptions.getPhoneTextMarginTop();
        boolean numberBold = authOptions.isPhoneTextBold();
        // Applies the same whitespace-only check to the same getter, so the outcome matches the
        // earlier block. Size, top margin and bold are then written, with the size overwriting the
        // earlier one.
        if (!TextUtils.isEmpty(number) && !Pattern.compile("^\\s*\\n*$").matcher(number).matches()) {
            config.phoneNumber = number;
            config.phoneNumberVisible = false;
        }
        config.phoneTextSize = numberSize;
        config.phoneTextMarginTop = numberMarginTop;
        config.phoneTextBold = numberBold;

        if (authOptions.getAuthTopMargin() != -1) {
            config.authTopMargin = authOptions.getAuthTopMargin();
            config.authBottomMargin = 0;
        }

        // Uses the same precedence as the page margins: a set auth bottom margin clears the auth
        // top margin, so bottom wins when both are given.
        if (authOptions.getAuthBottomMargin() != -1) {
            config.authBottomMargin = authOptions.getAuthBottomMargin();
            config.authTopMargin = 0;
        }

        config.enabled = true;
        // Replaced by the later toggleListener assignment before build, so only the second
        // listener takes effect.
        config.toggleListener = new ToggleListener() {

            @Override
            public void onToggle(boolean isChecked) {
                authOptions.onCheckboxToggle();
            }
        };

        int buttonWidth = authOptions.getButtonWidth();
        int buttonHeight = authOptions.getButtonHeight();
        config.buttonWidth = buttonWidth;
        config.buttonHeight = buttonHeight;

        int buttonMarginLeft = authOptions.getButtonMarginLeft();
        int buttonMarginRight = authOptions.getButtonMarginRight();
        config.buttonMarginLeft = buttonMarginLeft;
        config.buttonMarginRight = buttonMarginRight;

        config.dialogListener = new DialogListener() {};
        config.pageListener = new PageListener() {};

        int width = authOptions.getCheckboxWidth();
        int height1 = authOptions.getCheckboxHeight();

        config.checkedImage = "umcsdk_check_image";
        config.uncheckedImage = "umcsdk_uncheck_image";
        config.checkboxWidth = width;
        config.checkboxHeight = height1;
        config.privacyChecked = authOptions.isPrivacyChecked();
        config.privacyLayout = authOptions.getPrivacyLayout();

        // This is the listener that is kept. Each toggle notifies the options first, then passes
        // the new checked state to the caller's listener.
        config.toggleListener = new ToggleListener() {

            @Override
            public void onToggle(boolean isChecked) {
                authOptions.onCheckboxToggle();
                listener.onCheckboxCheckedChange(isChecked);
            }
        };

        // Login types other than these three leave the custom view and the checkbox click listener
        // unset. The two shake variants differ only in using an animation resource versus an empty
        // ShakeListener.
        if (authOptions.getLoginType().equalsIgnoreCase(LoginType.CUSTOM_VIEW)) {
            config.setCustomView(authOptions.getCustomView());
        } else if (authOptions.getLoginType().equalsIgnoreCase(LoginType.SHAKE)) {
            config.shakeAnimation = "umcsdk_anim_shake";

            config.checkboxClickListener = new OnCheckboxClickListener() {
                @Override
                public void onCheckboxClick(Context context, JSONObject callback) {
                    listener.onCheckboxChecked(context, callback);
                }
            };
        } else if (authOptions.getLoginType().equalsIgnoreCase(LoginType.CUSTOM_SHAKE)) {
            config.shakeListener = new ShakeListener() {};

            config.checkboxClickListener = new OnCheckboxClickListener() {
                @Override
                public void onCheckboxClick(Context context, JSONObject callback) {
                    listener.onCheckboxChecked(context, callback);
                }
            };
        }

        // The two middle arguments are passed as null. The builder returned here is the one that
        // receives the privacy bar settings below.
        AuthConfig.ConfigBuilder privacyConfig = config.withPrivacy(
                authOptions.getPrivacyText(),
                authOptions.getPrivacyUrl(),
                authOptions.getPrivacyTextColor(),
                authOptions.getPrivacyTextSize(),
                authOptions.getPrivacyBold(),
                null, null,
                authOptions.getPrivacyFontName(),
                authOptions.getPrivacyLinkColor()
        );

        int topMargin = authOptions.getPrivacyBarMarginTop();
        int startMargin = authOptions.getPrivacyMarginStart();
        int endMargin = authOptions.getPrivacyMarginEnd();
        boolean underline = authOptions.isPrivacyUnderline();

        privacyConfig.privacyMarginTop = topMargin;
        privacyConfig.privacyMarginLeft = startMargin;
        privacyConfig.privacyMarginRight = endMargin;
        privacyConfig.privacyUnderline = underline;
        privacyConfig.privacyBarVisible = false;

        // Overwrites the start and end margins set just above, so privacyMarginLeft and
        // privacyMarginRight end up with the left and right getters' values.
        startMargin = authOptions.getPrivacyMarginLeft();
        endMargin = authOptions.getPrivacyMarginRight();
        privacyConfig.privacyMarginLeft = startMargin;
        privacyConfig.privacyMarginRight = endMargin;

        int width2 = authOptions.getPrivacyWidth();
        int height2 = authOptions.getPrivacyHeight();
        privacyConfig.privacyWidth = width2;
        privacyConfig.privacyHeight = height2;

        privacyConfig.privacyMarginBottom = authOptions.getPrivacyMarginBottom();

        if (authOptions.getDialogWidth() != -1) {
            config.dialogWidth = authOptions.getDialogWidth();
            config.dialogHeight = 0;
        }

        // Dialog size follows the same exclusive rule: a set height zeroes the width, so height
        // wins when both are given.
        if (authOptions.getDialogHeight() != -1) {
            config.dialogHeight = authOptions.getDialogHeight();
            config.dialogWidth = 0;
        }

        // Each protocol pair is taken only when both its name and its URL are non-empty; a name
        // without a URL leaves the builder's prior values in place.
        if (!TextUtils.isEmpty(authOptions.getProtocolName1())
                && !TextUtils.isEmpty(authOptions.getProtocolUrl1())) {
            String protocolName1 = authOptions.getProtocolName1();
            String protocolUrl1 = authOptions.getProtocolUrl1();
            config.protocolName1 = protocolName1;
            config.protocolUrl1 = protocolUrl1;
        }

        if (!TextUtils.isEmpty(authOptions.getProtocolName2())
                && !TextUtils.isEmpty(authOptions.getProtocolUrl2())) {
            String protocolUrl2 = authOptions.getProtocolUrl2();
            config.protocolName2 = authOptions.getProtocolName2();
            config.protocolUrl2 = protocolUrl2;
        }

        // Protocol side margins default to 0 and the slogan text is set here, so both are defined
        // even without an extra layout. The block below overrides them and adds top and bottom
        // margins plus slogan color and size.
        config.protocolMarginLeft = 0;
        config.protocolMarginRight = 0;
        config.sloganText = authOptions.getSloganText();

        if (authOptions.hasExtraLayout()) {
            int marginLeft;
            int marginRight;
            marginLeft = authOptions.getProtocolMarginLeft();
            marginRight = authOptions.getProtocolMarginRight();
            config.protocolMarginLeft = marginLeft;
            config.protocolMarginRight = marginRight;

            int marginTop = authOptions.getProtocolMarginTop();
            int marginBottom = authOptions.getProtocolMarginBottom();
            config.protocolMarginTop = marginTop;
            config.protocolMarginBottom = marginBottom;

            config.sloganText = authOptions.getSloganText();
            config.sloganTextColor = authOptions.getSloganTextColor();
            config.sloganTextSize = authOptions.getSloganTextSize();
        }

        config.navColor = authOptions.getNavColor();
        config.enabled = true;
        // Builds the final config from the shared builder, and client.authConfig receives this
        // built object.
        final AuthConfig config1 = config.build();
        SoftReference<AuthConfig> configSoftReference = new SoftReference<AuthConfig>(config1);
        client.authConfig = configSoftReference.get();

        String appId = info.appId;
        String appKey = info.appKey;

        // Code 103000 reports onFailure with the raw JSON, and 200020 is swallowed with no
        // listener call. Every other code becomes onFallback with a string that ResultBuilder
        // makes from the code and resultDesc.
        ResponseCallback callback = new ResponseCallback() {

            @Override
            public void onResponse(int type, JSONObject result) {
                Logger.logInfo(result.toString());
                int resultCode = result.optInt("resultCode");
                if (resultCode == 103000) {
                    listener.onFailure(result.toString(), 2);
                } else if (resultCode != 200020) {
                    String desc = result.optString("resultDesc");
                    String info = ResultBuilder.build(resultCode, desc);
                    listener.onFallback(info, 2);
                }
            }
        };

        RequestBuilder2 builder1 = client.newRequest(callback);
        // 参数列表
        builder1.addParam("SDKRequestCode", -1);

        // The same request builder fills two argument positions, and appId and appKey come from
        // the AppInfo passed in.
        TaskRunner.execute(new LoginTask(client, client.requestContext, builder1, builder1, appId, appKey, callback));
    }

    /**
     * Unlike initAuth, this method creates the client from the passed context and sets no auth
     * config. It returns early on a null listener.
     */
    public void login(final Context context, final AuthListener listener, AppConfig.AppInfo info) {
        if (listener == null) return;

        client = AuthClient.create(context);

        String appId = info.appId;
        String appKey = info.appKey;

        ResponseCallback callback = new ResponseCallback() {

            @Override
            public void onResponse(int type, JSONObject p0) {
                // A null JSON is reported as onTimeout with code 55552. Code 103000 maps to
                // onCancel with the raw JSON, while 200005 and 200022 map to onTimeout with fixed
                // descriptions instead of resultDesc.
                if (p0 != null) {
                    int resultCode = p0.optInt("resultCode");
                    if (resultCode == 103000) {
                        listener.onCancel(p0.toString(), 2);
                        return;
                    } else if (resultCode == 200005) {
                        listener.onTimeout(ResultBuilder.build(resultCode, "用户未授权（READ_PHONE_STATE）"), 2);
                        return;
                    } else if (resultCode == 200022) {
                        listener.onTimeout(ResultBuilder.build(resultCode, "无网络"), 2);
                        return;
                    } else {
                        // Any other code also ends in onTimeout, built from the code and the
                        // response's resultDesc.
                        String desc = p0.optString("resultDesc");
                        String info = ResultBuilder.build(resultCode, desc);
                        listener.onTimeout(info, 2);
                    }
                    return;
                }
                String info = ResultBuilder.build(55552, "移动预登陆接口json为空");
                listener.onTimeout(info, 2);
            }
        };

        RequestBuilder2 builder = client.newRequest(callback);
        // 参数列表
        builder.addParam("SDKRequestCode", 8000);

        TaskRunner.execute(new PreLoginTask(client, client.requestContext, builder, builder, appId, appKey, callback));
    }

    /**
     * Creates the shared manager lazily with double-checked locking. The second null check inside
     * the lock stops two racing threads from both constructing one.
     */
    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }
}
