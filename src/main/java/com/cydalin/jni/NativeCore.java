package com.cydalin.jni;

/**
 * Loads the engine's native libraries and holds its global settings.
 */
public class NativeCore {
    private static final String[] LIBRARIES = {"NLEGUID", "NLELogger", "ColorSpaceConvert", "NLEKey",
            "NLECommon", "NLEBaseClass", "NLECOMSupport", "NLETimeline", "Dumb", "openal", "NLEPlayer",
            "StreamCommon"};
    private static boolean sLoaded;

    static {
        loadLibraries();
    }

    /**
     * Loads the libraries once; every class with engine natives calls this before its first use.
     */
    public static synchronized void loadLibraries() {
        if (sLoaded) {
            return;
        }
        for (String library : LIBRARIES) {
            System.loadLibrary(library);
        }
        sLoaded = true;
    }

    /**
     * The folder of the engine's resources (masks, adjust data, font config), ending in a separator.
     */
    public static native String getResourcePath();

    /**
     * Stable mode exports frame by frame instead of in real time.
     */
    public static native void setExportMode(boolean stable);

    /**
     * Sets up the engine's renderer on the current GL context.
     */
    public static native void initRender();
}
