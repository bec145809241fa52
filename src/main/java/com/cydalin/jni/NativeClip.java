/*
 * Wraps the address of a native clip object and turns Java-side getters and setters into JNI calls
 * that take that address as their first argument. The address is set once in the constructor, and
 * nearly every public wrapper passes it to native code, so all calls on one instance act on the
 * same native object. Some wrappers convert values at the boundary: booleans go out as 1 or 0, and
 * ints come back as true when they are greater than zero. A few setters drop a null or empty
 * argument before it reaches native code. release() hands the address to NativeClipFactory.
 */
package com.cydalin.jni;

import android.text.TextUtils;

import com.cydalin.mid.base.KeyFrameInfo;
import com.cydalin.mid.base.PointF;
import com.cydalin.mid.base.Rational;
import com.cydalin.mid.base.SizeF;
import com.cydalin.mid.base.TimeRange;

import java.util.List;

/**
 * NDK 的NLEClip对象实现的接口, 用来对NLEClip进行相关设置（如：设置动画等）
 */
public class NativeClip {
    private static final String TAG = "NativeClip";

    /**
     * Final, so one wrapper refers to one native address for its whole life; the private wrappers
     * read it through getNativeRef() and the others read the field directly, which gives the same
     * value.
     */
    private final long mNativeRef;

    /**
     * No check is made on the address, so zero or a stale value is stored and later passed to
     * native code unchanged.
     */
    public NativeClip(long nativeRef) {
        mNativeRef = nativeRef;
    }

    /**
     * Each native method takes the clip address as an explicit argument instead of reading
     * mNativeRef, so the Java wrappers below decide which address is used.
     */
    public native String nativeGetSourcePath(long nativeRef);
    public native void nativeSetSourcePath(long nativeRef, String sourcePath);
    private native String getAnimation(long nativeRef);
    private native String getAnimationIn(long nativeRef);
    private native String getAnimationOut(long nativeRef);
    public native String GetAlias(long nativeRef);
    public native void SetAlias(long nativeRef, String alias);
    public native int GetID(long nativeRef);
    public native void Update(long nativeRef);
    public native Rational GetFramerate(long nativeRef);
    /**
     * Static, like GetTrimRange and Clone, so it can be called with a bare address and no
     * NativeClip instance; setFramerate passes the stored one.
     */
    public static native void SetFramerate(long nativeRef, Rational rational);
    private native void SetAnimation(long nativeRef, String type, int ctx);
    private native void ClearAnimation(long nativeRef, int ctx);
    public static native TimeRange GetTrimRange(long nativeRef);
    public native void SetTrimRange(long nativeRef, TimeRange range);
    public native TimeRange GetContentRange(long nativeRef);
    public native int GetType(long nativeRef);
    public native int GetLevel(long nativeRef);
    public native void SetLevel(long nativeRef, int level);
    public native int GetPosition(long nativeRef);
    public native void SetPosition(long nativeRef, int position);

    /**
     * The lock and enable flags cross JNI as ints; the boolean wrappers below map them in both
     * directions.
     */
    public native int nativeGetTransformLocked(long nativeRef);
    public native void nativeSetTransformLocked(long nativeRef, int locked);

    public native int nativeGetTransformEnable(long nativeRef);
    public native void nativeSetTransformEnable(long nativeRef, int enable);

    /**
     * The isActual flag is forwarded to native code as given; each Java getter in this class
     * passes false.
     */
    public native SizeF nativeGetTransformScale(long nativeRef, boolean isActual);
    public native void nativeSetTransformScale(long nativeRef, double x, double y);

    public native PointF nativeGetTransformCenter(long nativeRef, boolean isActual);
    public native void nativeSetTransformCenter(long nativeRef, double x, double y);

    public native double nativeGetTransformAngle(long nativeRef, boolean isActual);
    public native void nativeSetTransformAngle(long nativeRef, double angle);

    public native int GetMarginMode(long nativeRef);
    public native void SetMarginMode(long nativeRef, int mode);
    public native boolean GetEnable(long nativeRef);
    public native void SetEnable(long nativeRef, boolean flag);

    private native int GetAlpha(long nativeRef);
    private native void SetAlpha(long nativeRef, int alpha);
    private native int GetBlendMode(long nativeRef);
    private native void SetBlendMode(long nativeRef, int blendMode);
    private native void SetBlendSettingEnable(long nativeRef, boolean enable);
    private native int GetAnimationType(long nativeRef);
    private native boolean IsRangeEnable(long nativeRef);
    private native double GetMotionTime(long nativeRef);
    /**
     * The int result is returned to Java unchanged by setMotionTime; this class does not inspect
     * it.
     */
    private native int SetMotionTime(long nativeRef, double time);
    private native void nativeClearKeyFrame(long nativeRef);
    private native void nativeSetKeyFrameInfoList(long nativeRef, List<KeyFrameInfo> keyFrameInfoList);
    private native void nativeSetReferenceLevel(long nativeRef, int level);

    /**
     * 复制底层 NLEClip 对象, 外部一般使用 {@link #Clone(boolean)}
     * @param nativeRef NLEClip 对应的地址
     * @param needDeep 是否需要深拷贝
     */
    public static native long Clone(long nativeRef, boolean needDeep);

    private native double GetOutRange(long nativeRef);
    private native void SetOutRange(long nativeRef, double outRang);
    private native double GetInRange(long nativeRef);
    private native void SetInRange(long nativeRef, double inRang);
    private native double GetOutMotionTime(long nativeRef);
    private native int SetOutMotionTime(long nativeRef, double outTime);
    private native double GetInMotionTime(long nativeRef);
    private native int SetInMotionTime(long nativeRef, double inTime);

    /**
     * 释放底层 NLEClip 对象
     */
    public void release() {
        // mNativeRef is final and keeps its value after this call, so any later call on this
        // wrapper still passes the released address to native code.
        NativeClipFactory.releaseClip(getNativeRef());
    }

    /**
     * 获取原始clip对象
     */
    public long getNativeRef() {
        return mNativeRef;
    }

    /**
     * Returns the copy as a raw native address, not as a NativeClip, so the caller wraps it, for
     * example new NativeClip(clip.Clone(true)) for a deep copy.
     */
    public long Clone(boolean needDeep) {
        return Clone(mNativeRef, needDeep);
    }

    /**
     * Plain int constants for setMarginMode and getMarginMode; setMarginMode forwards any int
     * without checking it against these values.
     */
    public class NLEMarginMode {
        /**
         * 无边距
         */
        public static final int MARGIN_MODE_NONE = 0;
        /**
         * 不添加的边距变为空白区域
         */
        public static final int MARGIN_MODE_BLANK = 1;
        /**
         * 不添加的边距变为黑边
         */
        public static final int MARGIN_MODE_BLACK = 2;
        /**
         * 不添加边距重复边框资源
         */
        public static final int MARGIN_MODE_REPEAT = 3;
        public static final int MARGIN_MODE_TILE = 4;
        /**
         * 不添加边距使用自定义资源循环进行边距填充
         */
        public static final int MARGIN_MODE_CUSTOM = 5;
        /**
         * 按照轮廓添加边距框按照顺序不停的填充循环进去
         */
        public static final int MARGIN_MODE_LOOP = 6;
    }

    public String getSourcePath() {
        return nativeGetSourcePath(mNativeRef);
    }

    public void setSourcePath(String sourcePath) {
        // TextUtils.isEmpty treats null and "" the same way, so either one returns early and the
        // native path keeps its previous value.
        if (TextUtils.isEmpty(sourcePath)) return;
        nativeSetSourcePath(mNativeRef, sourcePath);
    }

    public String getAnimation(){
        // Java selects the private native overload here by its long argument; the public
        // no-argument method has the same name.
        return getAnimation(getNativeRef());
    }

    public String getInAnimation(){
        return getAnimationIn(getNativeRef());

    }

    public String getOutAnimation(){
        return getAnimationOut(getNativeRef());
    }

    public String getAlias() {
        return GetAlias(mNativeRef);
    }

    public void setAlias(String alias) {
        SetAlias(mNativeRef, alias);
    }

    public int getID() {
        return GetID(mNativeRef);
    }

    public void update() {
        Update(mNativeRef);
    }

    public Rational getFramerate() {
        return GetFramerate(mNativeRef);
    }

    /**
     * 设置 NLEClip 素材的 帧率
     */
    public void setFramerate(Rational rational) {
        SetFramerate(mNativeRef, rational);
    }

    public void setAnimation(String workSuite, int ctx) {
        // A null or empty animation name returns early, so nothing reaches native code; removing
        // an animation goes through clearAnimation instead.
        if (TextUtils.isEmpty(workSuite)) return;
        SetAnimation(getNativeRef(), workSuite, ctx);
    }

    public void clearAnimation(int ctx) {
        ClearAnimation(getNativeRef(), ctx);
    }

    public TimeRange getTrimRange() {
        return GetTrimRange(mNativeRef);
    }

    public void setTrimRange(TimeRange range) {
        // A null range returns early, so SetTrimRange never receives null from this wrapper.
        if (range == null) return;
        SetTrimRange(mNativeRef, range);
    }

    public TimeRange getContentRange() {
        return GetContentRange(mNativeRef);
    }

    public TimeRange setContentRange(TimeRange range) {
        return GetContentRange(mNativeRef);
    }

    public int getType() {
        return GetType(mNativeRef);
    }

    public int getLevel() {
        return GetLevel(mNativeRef);
    }

    public void setlevel(int level) {
        SetLevel(mNativeRef, level);
    }

    public int getPosition() {
        return GetPosition(mNativeRef);
    }

    public void setPosition(int position) {
        SetPosition(mNativeRef, position);
    }

    /**
     * 获取旋转和形变锁定状态
     */
    public boolean getTransformLocked() {
        int locked = nativeGetTransformLocked(mNativeRef);
        // Any positive value counts as locked; zero or a negative value counts as unlocked, so 2
        // gives true and -1 gives false.
        return locked > 0;
    }

    /**
     * 设置旋转和形变锁定
     *
     * @param locked true 锁定
     */
    public void setTransformLocked(boolean locked) {
        // Encodes true as 1 and false as 0, the values that getTransformLocked decodes.
        nativeSetTransformLocked(mNativeRef, locked ? 1 : 0);
    }

    /**
     * 获取形变使能状态
     */
    public boolean getTransformEnable() {
        int enable = nativeGetTransformEnable(mNativeRef);
        // Same decoding as getTransformLocked: values above zero are true, so 1 gives true and 0
        // gives false.
        return enable > 0;
    }

    /**
     * 设置形变使能
     *
     * @param enable true 使能
     */
    public void setTransformEnable(boolean enable) {
        // Encodes the flag as 1 or 0 for the native int setter.
        nativeSetTransformEnable(mNativeRef, enable ? 1 : 0);
    }

    /**
     * 获取形变值，不包含动画
     */
    public SizeF getTransformScale() {
        return nativeGetTransformScale(mNativeRef, false);
    }

    /**
     * 获取形变，不包含动画值
     */
    public SizeF getTransformScaleExcludeMotion() {
        return nativeGetTransformScale(mNativeRef, false);
    }

    /**
     * 设置形变
     */
    public void setTransformScale(double x, double y) {
        nativeSetTransformScale(mNativeRef, x, y);
    }

    /**
     * 获取中心点
     */
    public PointF getTransformCenter() {
        return nativeGetTransformCenter(mNativeRef, false);
    }

    /**
     * 获取中心点，不包含动画值
     */
    public PointF getTransformCenterExcludeMotion() {
        return nativeGetTransformCenter(mNativeRef, false);
    }

    /**
     * 设置 中心点
     */
    public void setTransformCenter(double x, double y) {
        nativeSetTransformCenter(mNativeRef, x, y);
    }

    /**
     * 获取旋转角度
     */
    public double getTransformAngle() {
        return nativeGetTransformAngle(mNativeRef, false);
    }

    /**
     * 获取旋转角度，不包含动画角度
     */
    public double getTransformAngleExcludeMotion() {
        return nativeGetTransformAngle(mNativeRef, false);
    }

    /**
     * 设置旋转角度
     */
    public void setTransformAngle(double angle) {
        nativeSetTransformAngle(mNativeRef, angle);
    }

    /**
     * 获取动画类型
     */
    public int getAnimationType() {
        return GetAnimationType(getNativeRef());
    }

    public int getAlpha() {
        return GetAlpha(getNativeRef());
    }

    public void setAlpha(int alpha) {
        SetAlpha(getNativeRef(), alpha);
    }

    public int getBlendMode() {
        return GetBlendMode(getNativeRef());
    }

    public void setBlendMode(int blendMode) {
        SetBlendMode(getNativeRef(), blendMode);
    }

    public void setBlendSettingEnable(boolean enable) {
        SetBlendSettingEnable(getNativeRef(), enable);
    }

    /**
     * 设置可见性
     */
    public void setEnable(boolean enable) {
        SetEnable(mNativeRef, enable);
    }

    public boolean getEnable() {
        return GetEnable(mNativeRef);
    }

    public boolean isRangeEnable() {
        return IsRangeEnable(getNativeRef());
    }

    /**
     * 设置动画出点范围
     */
    public void setOutRang(double range) {
        SetOutRange(getNativeRef(), range);
    }

    /**
     * 获取动画出点范围
     */
    public double getOutRange() {
        return GetOutRange(getNativeRef());
    }

    /**
     * 设置动画入点范围
     */
    public void setInRange(double range) {
        SetInRange(getNativeRef(), range);
    }

    /**
     * 获取动画入点范围
     */
    public double getInRange() {
        return GetInRange(getNativeRef());
    }

    /**
     * 设置动画出点的位置
     */
    public int setOutMotionTime(double time) {
        // Returns the native int result unchanged; no status check is made here.
        return SetOutMotionTime(getNativeRef(), time);
    }

    /**
     * 获取动画出点位置
     */
    public double getOutMotionTime() {
        return GetOutMotionTime(getNativeRef());
    }

    /**
     * 设置动画入点位置
     */
    public int setInMotionTime(double time) {
        // As with setOutMotionTime, the native int is returned to the caller as is.
        return SetInMotionTime(getNativeRef(), time);
    }

    /**
     * 获取动画入点位置
     */
    public double getInMotionTime() {
        return GetInMotionTime(getNativeRef());
    }

    public int setMotionTime(double time) {
        return SetMotionTime(getNativeRef(), time);
    }

    public double getMotionTime() {
        return GetMotionTime(getNativeRef());
    }

    /**
     * 获取边距模式
     */
    public int getMarginMode() {
        return GetMarginMode(mNativeRef);
    }

    /**
     * 设置边距模式
     */
    public void setMarginMode(int margin) {
        // The mode is not validated in Java; NLEMarginMode lists the named values, 0 through 6.
        SetMarginMode(mNativeRef, margin);
    }

    /**
     * 清除关键帧信息
     */
    public void clearKeyFrame(long nativeRef) {
        nativeClearKeyFrame(nativeRef);
    }

    public void setKeyFrameInfoList(List<KeyFrameInfo> keyFrameInfoList) {
        // No null or empty check is made, so the list object is passed to native code exactly as
        // given.
        nativeSetKeyFrameInfoList(getNativeRef(), keyFrameInfoList);
    }

    public void setAdjustReferenceLevel(int level) {
        // Forwards the level unchanged to nativeSetReferenceLevel, using this clip's stored
        // address.
        nativeSetReferenceLevel(getNativeRef(), level);
    }
}
