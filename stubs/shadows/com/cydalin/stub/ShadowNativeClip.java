/*
 * Reads and writes each clip property in NativeEngine's shared table by ref, and hands back copies
 * of stored ranges, rates, sizes and points. A missing ref or key gives a fixed default, such as a
 * 30/1 frame rate, alpha 255 or centre 0.5, 0.5, and isActual is ignored. A setter on an unknown
 * ref, or with a null value, is dropped.
 */
package com.cydalin.stub;

import com.cydalin.jni.NativeClip;
import com.cydalin.mid.base.PointF;
import com.cydalin.mid.base.Rational;
import com.cydalin.mid.base.SizeF;
import com.cydalin.mid.base.TimeRange;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native clip's placement and transform: kept in NativeEngine.
 */
@Implements(value = NativeClip.class, isInAndroidSdk = false)
public class ShadowNativeClip {
    @Implementation
    protected static TimeRange GetTrimRange(long ref) {
        return NativeEngine.get(ref, "trim", new TimeRange(0, -1)).copy();
    }

    @Implementation
    protected void SetTrimRange(long ref, TimeRange range) {
        NativeEngine.set(ref, "trim", range.copy());
    }

    @Implementation
    protected TimeRange GetContentRange(long ref) {
        return NativeEngine.get(ref, "content", new TimeRange(0, -1)).copy();
    }

    @Implementation
    protected int GetPosition(long ref) {
        return NativeEngine.get(ref, "position", 0);
    }

    @Implementation
    protected void SetPosition(long ref, int position) {
        NativeEngine.set(ref, "position", position);
    }

    @Implementation
    protected int GetLevel(long ref) {
        return NativeEngine.get(ref, "level", 0);
    }

    @Implementation
    protected void SetLevel(long ref, int level) {
        NativeEngine.set(ref, "level", level);
    }

    @Implementation
    protected boolean GetEnable(long ref) {
        return NativeEngine.get(ref, "enable", true);
    }

    @Implementation
    protected void SetEnable(long ref, boolean enable) {
        NativeEngine.set(ref, "enable", enable);
    }

    @Implementation
    protected int GetAlpha(long ref) {
        return NativeEngine.get(ref, "alpha", 255);
    }

    @Implementation
    protected void SetAlpha(long ref, int alpha) {
        NativeEngine.set(ref, "alpha", alpha);
    }

    @Implementation
    protected Rational GetFramerate(long ref) {
        return NativeEngine.get(ref, "frameRate", new Rational(30, 1)).copy();
    }

    @Implementation
    protected static void SetFramerate(long ref, Rational rational) {
        NativeEngine.set(ref, "frameRate", rational == null ? null : rational.copy());
    }

    @Implementation
    protected SizeF nativeGetTransformScale(long ref, boolean isActual) {
        return NativeEngine.get(ref, "scale", new SizeF(1, 1)).copy();
    }

    @Implementation
    protected void nativeSetTransformScale(long ref, double x, double y) {
        NativeEngine.set(ref, "scale", new SizeF(x, y));
    }

    @Implementation
    protected PointF nativeGetTransformCenter(long ref, boolean isActual) {
        return NativeEngine.get(ref, "center", new PointF(0.5, 0.5)).copy();
    }

    @Implementation
    protected void nativeSetTransformCenter(long ref, double x, double y) {
        NativeEngine.set(ref, "center", new PointF(x, y));
    }

    @Implementation
    protected double nativeGetTransformAngle(long ref, boolean isActual) {
        return NativeEngine.get(ref, "angle", 0.0);
    }

    @Implementation
    protected void nativeSetTransformAngle(long ref, double angle) {
        NativeEngine.set(ref, "angle", angle);
    }
}
