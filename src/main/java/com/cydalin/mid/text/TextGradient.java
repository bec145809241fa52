package com.cydalin.mid.text;

/**
 * The fill gradient of a text as the native text clip reports it.
 */
public class TextGradient {
}
