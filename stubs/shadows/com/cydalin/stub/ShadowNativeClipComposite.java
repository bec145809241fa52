package com.cydalin.stub;

import com.cydalin.jni.NativeClipComposite;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a native composite: the refs of its children, kept in NativeEngine.
 */
@Implements(value = NativeClipComposite.class, isInAndroidSdk = false)
public class ShadowNativeClipComposite {
    @Implementation
    protected void nativeAddClip(long ref, long clipRef) {
        if (!NativeEngine.children(ref).contains(clipRef)) {
            NativeEngine.children(ref).add(clipRef);
        }
    }

    @Implementation
    protected void nativeRemoveClip(long ref, long clipRef) {
        NativeEngine.children(ref).remove(clipRef);
    }

    @Implementation
    protected void nativeRemoveAllClip(long ref) {
        NativeEngine.children(ref).clear();
    }

    @Implementation
    protected boolean nativeGetEnable(long ref, int level) {
        return NativeEngine.get(ref, "enable" + level, true);
    }

    @Implementation
    protected void nativeSetEnable(long ref, int level, boolean enable) {
        NativeEngine.set(ref, "enable" + level, enable);
    }
}
