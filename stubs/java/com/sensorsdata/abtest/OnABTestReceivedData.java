// Stand-in for the Sensors A/B test SDK (not served): the callback that receives an experiment value.
package com.sensorsdata.abtest;

public interface OnABTestReceivedData<T> {
    void onResult(T value);
}
