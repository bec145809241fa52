package com.ws.libs.app.base;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application: holds the process-wide instance and its context for code that has
 * no context of its own. Both are set as soon as the base context is attached.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    public static Context appContext;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        appContext = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
    }
}
