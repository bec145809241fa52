package com.sensorsdata.abtest;

import android.content.Context;

/**
 * Stand-in for Sensors A/B Testing: no experiment server is reachable here, so every experiment answers its
 * default value, as the SDK does when it has no result.
 */
public class SensorsABTest {
    private static final SensorsABTest INSTANCE = new SensorsABTest();

    public static void startWithConfigOptions(Context context, SensorsABTestConfigOptions options) {
    }

    public static SensorsABTest shareInstance() {
        return INSTANCE;
    }

    public <T> void fastFetchABTest(String paramName, T defaultValue, OnABTestReceivedData<T> callback) {
        callback.onResult(defaultValue);
    }
}
