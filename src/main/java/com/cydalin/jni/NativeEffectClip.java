/*
 * Wraps one native effect clip. Each public method passes getNativeRef() and its arguments to a
 * matching static native method, so property values and adjust keyframes are held and read back by
 * the engine rather than stored in this object. The ref comes from
 * NativeClipFactory.createNativeEffectClip.
 */
package com.cydalin.jni;

import com.cydalin.mid.base.EffectProp;
import com.cydalin.mid.media.AdjustInfo;

import java.util.List;

/**
 * A native effect clip (filter, mask, adjust or blur) and its properties.
 */
public class NativeEffectClip extends NativeClip {
    public NativeEffectClip(long nativeRef) {
        super(nativeRef);
    }

    private static native List<EffectProp> nativeGetProperties(long ref);

    private static native void nativeSetProperties(long ref, List<EffectProp> properties);

    private static native void nativeSetProperty(long ref, String label, Object value, int type);

    private static native void nativeSetAdjustKeyFrameInfoList(long ref, List<AdjustInfo> infoList, boolean isDis);

    private static native double nativeGetCurrentAdjustKeyFrameValue(long ref, String label);

    /**
     * Carries one label and value at one time, whereas nativeSetAdjustKeyFrameInfoList hands over
     * a whole AdjustInfo list; both pass isDis through unchanged.
     */
    private static native void nativeSetAdjustKeyFrameInfo(long ref, double time, String label, double value, boolean isDis);

    public List<EffectProp> getProperties() {
        return nativeGetProperties(getNativeRef());
    }

    public void setProperties(List<EffectProp> properties) {
        nativeSetProperties(getNativeRef(), properties);
    }

    /**
     * Sets one property by label; type is the EffectProp value type of value.
     */
    public void setProperty(String label, Object value, int type) {
        nativeSetProperty(getNativeRef(), label, value, type);
    }

    public void setAdjustKeyFrameInfoList(List<AdjustInfo> infoList, boolean isDis) {
        nativeSetAdjustKeyFrameInfoList(getNativeRef(), infoList, isDis);
    }

    /**
     * Reads the value from the native clip on every call; nothing is cached on the Java side.
     */
    public double getCurrentAdjustKeyFrameValue(String label) {
        return nativeGetCurrentAdjustKeyFrameValue(getNativeRef(), label);
    }

    public void setAdjustKeyFrameInfo(double time, String label, double value, boolean isDis) {
        nativeSetAdjustKeyFrameInfo(getNativeRef(), time, label, value, isDis);
    }
}
