package com.cydalin.jni.alg;

/**
 * Parameters and results of the native highlight detection.
 */
public class HighLight {
    public static class HighLightParams {
    }

    public static class HighLightResult {
    }
}
