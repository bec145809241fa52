package com.cydalin.jni.alg;

/**
 * One tracked position of an object, as the native tracker reports it.
 */
public class ObjectTrackingNode {
}
