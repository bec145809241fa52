package com.cydalin.jni;

/**
 * A native composite that draws a progress bar; the bar itself is an effect clip inside it.
 */
public class NativeProgressClip extends NativeClip {
    public NativeProgressClip(long nativeRef) {
        super(nativeRef);
    }
}
