// Stand-in for the Sensors A/B test SDK (not served): no experiment server here, so each fetch answers its default value.
package com.sensorsdata.abtest;

import android.content.Context;

public final class SensorsABTest {
    private static final SensorsABTest INSTANCE = new SensorsABTest();

    private SensorsABTest() {
    }

    public static void startWithConfigOptions(Context context, SensorsABTestConfigOptions options) {
    }

    public static SensorsABTest shareInstance() {
        return INSTANCE;
    }

    public <T> void fastFetchABTest(String paramName, T defaultValue, OnABTestReceivedData<T> callback) {
        callback.onResult(defaultValue);
    }
}
