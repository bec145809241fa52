package com.sensorsdata.abtest;

/** Stand-in for Sensors A/B Testing's result callback. */
public interface OnABTestReceivedData<T> {
    void onResult(T value);
}
