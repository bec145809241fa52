package cn.jiguang.api.utils;

import android.content.Context;

/** Stand-in for JCore's data-collection consent switch: JPushInterface.init registers only after consent. */
public final class JCollectionAuth {
    private static boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
