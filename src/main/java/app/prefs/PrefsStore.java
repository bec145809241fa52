package app.prefs;

import android.content.Context;

import com.ws.libs.app.base.BaseApplication;

/**
 * Small app-wide string settings, kept in the "app_prefs" SharedPreferences.
 */
public final class PrefsStore {

    private PrefsStore() {
    }

    public static void putString(String key, String value) {
        BaseApplication.getAppContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
