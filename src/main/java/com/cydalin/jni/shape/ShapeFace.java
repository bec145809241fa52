package com.cydalin.jni.shape;

/**
 * The fill of a text background shape, handed to the native text clip as is.
 */
public class ShapeFace {
}
