package com.cydalin.stub;

import com.cydalin.jni.NativeMediaClip;
import com.cydalin.mid.base.Rational;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native media clip's audio and speed settings: kept in NativeEngine.
 */
@Implements(value = NativeMediaClip.class, isInAndroidSdk = false)
public class ShadowNativeMediaClip extends ShadowNativeClip {
    @Implementation
    protected double nativeGetVolume(long ref) {
        return NativeEngine.get(ref, "volume", 1.0);
    }

    @Implementation
    protected void nativeSetVolume(long ref, double value) {
        NativeEngine.set(ref, "volume", value);
    }

    @Implementation
    protected boolean nativeIsMute(long ref) {
        return NativeEngine.get(ref, "mute", false);
    }

    @Implementation
    protected static void nativeSetMute(long ref, boolean mute) {
        NativeEngine.set(ref, "mute", mute);
    }

    @Implementation
    protected boolean nativeGetAudioEnable(long ref) {
        return NativeEngine.get(ref, "audio", true);
    }

    @Implementation
    protected void nativeSetAudioEnable(long ref, boolean enable) {
        NativeEngine.set(ref, "audio", enable);
    }

    @Implementation
    protected boolean nativeGetVideoEnable(long ref) {
        return NativeEngine.get(ref, "video", true);
    }

    @Implementation
    protected void nativeSetVideoEnable(long ref, boolean enable) {
        NativeEngine.set(ref, "video", enable);
    }

    @Implementation
    protected Rational nativeGetSpeed(long ref) {
        return NativeEngine.get(ref, "speed", new Rational(1, 1)).copy();
    }

    @Implementation
    protected static void nativeSetSpeed(long ref, Rational speed) {
        NativeEngine.set(ref, "speed", speed == null ? null : speed.copy());
    }
}
