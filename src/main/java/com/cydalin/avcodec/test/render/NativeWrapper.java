/*
 * Loads a fixed list of native libraries once, when the class is first used, and exposes three
 * native entry points for init, resize and draw.
 */
package com.cydalin.avcodec.test.render;

public class NativeWrapper {
    /**
     * Set true only after every loadLibrary call succeeds, since any UnsatisfiedLinkError escapes
     * the static block first.
     */
    static public boolean libraryLoaded = false;
    static {
        // Libraries load one by one in the listed order.
        System.loadLibrary("NLEGUID");
        System.loadLibrary("NLELogger");
        System.loadLibrary("ColorSpaceConvert");
        System.loadLibrary("NLEKey");
        System.loadLibrary("NLECommon");
        System.loadLibrary("NLEBaseClass");
        System.loadLibrary("NLECOMSupport");
        System.loadLibrary("NLETimeline");
        System.loadLibrary("Dumb");
        System.loadLibrary("openal");
        System.loadLibrary("NLEPlayer");
        System.loadLibrary("StreamCommon");
        System.loadLibrary("NLETestDriver");
        libraryLoaded = true;
    }
    
    static public native void nativeInit();
    static public native void nativeResize(int width, int height);
    static public native void nativeDraw();
}
