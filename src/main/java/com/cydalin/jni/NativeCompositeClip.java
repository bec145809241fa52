package com.cydalin.jni;

/**
 * A native composite seen as one clip of its parent timeline.
 */
public class NativeCompositeClip extends NativeClip {
    public NativeCompositeClip(long nativeRef) {
        super(nativeRef);
    }
}
