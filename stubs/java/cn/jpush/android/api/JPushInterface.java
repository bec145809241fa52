package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;
import java.util.UUID;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.service.JPushMessageService;

/**
 * Stand-in for the JPush client (no push server here): init registers the device under a local registration id
 * and hands it to the app's JPushMessageService declared in the manifest, as the SDK does after registering.
 */
public final class JPushInterface {
    private static final String SERVICE_ACTION = "cn.jpush.android.intent.SERVICE_MESSAGE";
    private static final String PREFS = "jpush_stand_in";
    private static boolean debug;

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    public static void init(Context context) {
        if (!JCollectionAuth.getAuth(context)) {
            Log.w("JPush", "init refused: no collection consent");
            return;
        }
        String id = getRegistrationID(context);
        Intent intent = new Intent(SERVICE_ACTION).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        for (ResolveInfo info : services) {
            try {
                JPushMessageService service = (JPushMessageService) Class.forName(info.serviceInfo.name).newInstance();
                service.onRegister(context, id);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.w("JPush", "no message service " + info.serviceInfo.name, e);
            }
        }
        if (debug) Log.d("JPush", "registered " + id);
    }

    /** The id is made once per install and kept, like the SDK's. */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** Launcher badges are vendor features of a device; there is none to set here. */
    public static void setBadgeNumber(Context context, int num) {
    }
}
