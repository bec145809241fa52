package com.sensorsdata.abtest;

/** Stand-in for Sensors A/B Testing's options: the URL of the experiment server. */
public class SensorsABTestConfigOptions {
    public SensorsABTestConfigOptions(String url) {
    }
}
