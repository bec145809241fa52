// Stand-in for the Sensors A/B test SDK (not served): the options of its start call.
package com.sensorsdata.abtest;

public final class SensorsABTestConfigOptions {
    public SensorsABTestConfigOptions(String url) {
    }
}
