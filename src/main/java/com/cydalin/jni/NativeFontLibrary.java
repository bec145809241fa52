package com.cydalin.jni;

/**
 * The engine's font library, which text clips draw with.
 */
public class NativeFontLibrary {
    public static native void init();

    /**
     * Registers every font file in the folder.
     */
    public static native void addFonts(String folder);

    public static native int getFontCount();

    public static native String getFontName(int index);
}
