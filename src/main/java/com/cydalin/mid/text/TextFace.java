package com.cydalin.mid.text;

/**
 * The face (fill) of a text as the native text clip reports it, with its texture.
 */
public class TextFace {
    public static class TextTexture {
    }
}
