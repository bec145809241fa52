package com.cydalin.jni.shape;

/**
 * The outline of a text background shape, handed to the native text clip as is.
 */
public class ShapeBorder {
}
