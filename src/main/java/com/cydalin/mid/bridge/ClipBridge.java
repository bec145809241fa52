/*
 * Adapts a native clip object to the IClip interface. Many getters and setters forward straight to
 * the native clip returned by getNativeClip. Path, name, type, level and several other fields are
 * read from the Clip attached by bridge, and many setters ignore their input. bridge must run
 * before any method that reads mClip; syncNoneAnnotationFieldWhenCreated throws if it has not. The
 * animation setters turn a string into a numeric mode for the native call, then push the duration
 * stored on the Clip.
 */
package com.cydalin.mid.bridge;

import android.text.TextUtils;

import com.cydalin.jni.NativeClip;
import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.IClip;
import com.cydalin.mid.base.ICombineChildClip;
import com.cydalin.mid.base.KeyFrameInfo;
import com.cydalin.mid.base.PointF;
import com.cydalin.mid.base.Rational;
import com.cydalin.mid.base.SizeF;
import com.cydalin.mid.base.TimeRange;

import java.util.ArrayList;
import java.util.List;

/**
 * T fixes the native clip subtype, so subclasses reach their own native methods through
 * getNativeClip without casts.
 */
public class ClipBridge<T extends NativeClip> implements IClip, ICombineChildClip {
    private static final String TAG = ClipBridge.class.getSimpleName();
    /**
     * bridge accepts a null native clip, but every forwarding method calls it directly, so those
     * methods need a non-null one.
     */
    private final T mNativeClip;
    private final int mClipId;
    /**
     * Set only by bridge and null until then. getPath, getName, getType and similar getters
     * dereference it directly, while getLevel, getUiLevel and getKeyFrameInfoList fall back to 0
     * or null.
     */
    public Clip mClip;
    public DataSourceBridge rootBridge;

    public ClipBridge(T nativeClip, int clipId) {
        this.mNativeClip = nativeClip;
        this.mClipId = clipId;
    }

    public void setRootTimeLine(DataSourceBridge rootBridge) {
        this.rootBridge = rootBridge;
    }

    /**
     * Enforces call order: throws IllegalStateException unless bridge has already attached a Clip.
     */
    public void syncNoneAnnotationFieldWhenCreated() {
        if (mClip == null)
            throw new IllegalStateException("Must call bridge method firstly");
    }

    /**
     * Stores the given Clip itself, not a copy, after checking that its mid equals the constructor
     * id. It then hands the Clip this native clip's reference. A mismatched mid throws
     * IllegalArgumentException before anything is stored.
     */
    public void bridge(Clip clip) {
        if (mClipId != clip.getMid())
            throw new IllegalArgumentException("Invalid Clip");

        this.mClip = clip;
        if (mNativeClip != null)
            this.mClip.setNativeRef(mNativeClip.getNativeRef());
    }

    public int getMarginMode() {
        return getNativeClip().getMarginMode();
    }

    public void setMarginMode(int marginMode) {
        getNativeClip().setMarginMode(marginMode);
    }

    public int getBlendMode() {
        return getNativeClip().getBlendMode();
    }

    public void setBlendMode(int blendMode) {
        getNativeClip().setBlendMode(blendMode);
    }

    /**
     * Read from the bridged Clip rather than the native side; setPath ignores its argument, so the
     * path can only change through the Clip.
     */
    public String getPath() {
        return mClip.getPath();
    }

    @Override
    public void setPath(String path) {
        //nothing
    }

    @Override
    public List<KeyFrameInfo> getKeyFrameInfoList() {
        if (mClip == null) {
            return null;
        }

        return mClip.getKeyFrameInfoList();
    }

    @Override
    public void setKeyFrameInfoList(List<KeyFrameInfo> keyFrameInfoList) {

        // Scale, center and angle are captured before the native call. When the new list is null
        // or empty they are written back afterward; with a non-empty list the snapshot is
        // discarded.
        SizeF scale = getTransformScale();
        PointF center = getTransformCenter();
        double angle = getTransformAngle();

        getNativeClip().setKeyFrameInfoList(keyFrameInfoList);

        // without key frames, restore the transform that was active before
        if (keyFrameInfoList == null || keyFrameInfoList.size() <= 0) {
            setTransformScale(scale);
            setTransformCenter(center);
            setTransformAngle(angle);
        }
    }


    public String getAnimation() {
        // Returns null whenever an in- or out-animation is set, so the plain animation is reported
        // only when neither exists; for example in = "fade", out = "" gives null.
        if (!TextUtils.isEmpty(getNativeClip().getInAnimation()) ||
                !TextUtils.isEmpty(getNativeClip().getOutAnimation())) {
            return null;
        }

        return getNativeClip().getAnimation();
    }

    public void setAnimation(String animation) {
        // 1: motion, 2: path not ending in ".xml", 3: ".xml" text starting with "<"
        int mode = 1;

        // The sentinel "clean_animation" clears slot 1 and returns without touching the motion
        // time. Null or empty keeps mode 1. "a/b.json" gives mode 2, "a/b.xml" stays 1 because it
        // does not start with "<", and "<x/>.xml" gives 3.
        if ("clean_animation".equals(animation)) {
            clearAnimation();
            return;
        } else if (!TextUtils.isEmpty(animation)) {
            if (animation.endsWith(".xml")) {
                if (animation.startsWith("<")) {
                    mode = 3;
                }
            } else
                mode = 2;
        }

        getNativeClip().setAnimation(animation, mode);
        // The duration on the bridged Clip is pushed only when positive, so 0 leaves the native
        // motion time unchanged. This needs bridge to have run first.
        if (mClip.getAnimationTime() > 0) {
            getNativeClip().setMotionTime(mClip.getAnimationTime());
        }
    }

    /**
     * Clears slot 1, the same code setAnimation uses by default; the in- and out-slots are 4 and
     * 5.
     */
    public void clearAnimation() {
        getNativeClip().clearAnimation(1);
    }

    public int getAnimationType() {
        return mClip.getAnimationType();
    }

    public void setAnimationType(int animationType) {
        //不需要了
    }

    /**
     * Reads the native motion time, which can differ from the Clip's stored time used by
     * setAnimation.
     */
    public double getAnimationTime() {
        return getNativeClip().getMotionTime();
    }

    public void setAnimationTime(double animationTime) {
        getNativeClip().setMotionTime(animationTime);
    }

    public String getInAnimation() {
        return getNativeClip().getInAnimation();
    }

    public void setInAnimation(String inAnimation) {
        // Same sentinel rule as setAnimation, but it clears slot 4 instead.
        if ("clean_animation".equals(inAnimation)) {
            clearInAnimation();
            return;
        }

        // 4: in-animation
        getNativeClip().setAnimation(inAnimation, 4);
        // Only a positive in-duration from the Clip is applied; it needs mClip to be non-null.
        if (mClip.getInAnimationTime() > 0) {
            getNativeClip().setInMotionTime(mClip.getInAnimationTime());
        }
    }

    public void clearInAnimation() {
        getNativeClip().clearAnimation(4);
    }

    public double getInAnimationTime() {
        return getNativeClip().getInMotionTime();
    }

    public void setInAnimationTime(double inAnimationTime) {
        getNativeClip().setInMotionTime(inAnimationTime);
    }

    public String getOutAnimation() {
        return getNativeClip().getOutAnimation();
    }

    public void setOutAnimation(String outAnimation) {
        if ("clean_animation".equals(outAnimation)) {
            clearOutAnimation();
            return;
        }

        // 5: out-animation
        getNativeClip().setAnimation(outAnimation, 5);
        // Same rule for the out-slot: a positive Clip duration is pushed, anything else keeps the
        // native value.
        if (mClip.getOutAnimationTime() > 0) {
            getNativeClip().setOutMotionTime(mClip.getOutAnimationTime());
        }
    }

    public void clearOutAnimation() {
        getNativeClip().clearAnimation(5);
    }

    public double getOutAnimationTime() {
        return getNativeClip().getOutMotionTime();
    }

    public void setOutAnimationTime(double outAnimationTime) {
        getNativeClip().setOutMotionTime(outAnimationTime);
    }

    //等待完善
    public Rational getOriginFrameRate() {
        return null;
    }

    public void setOriginFrameRate(Rational originFrameRate) {
        //nothing
    }

    //等待完善
    public long getOriginContentEnd() {
        return 0;
    }

    public void setOriginContentEnd(long originContentEnd) {
        //nothing
    }

    public boolean getEnabled() {
        return getNativeClip().getEnable();
    }

    public void setEnabled(boolean enabled) {
        getNativeClip().setEnable(enabled);
    }

    public int getAlpha() {
        return getNativeClip().getAlpha();
    }

    public void setAlpha(int alpha) {
        getNativeClip().setAlpha(alpha);
    }

    /**
     * Writes the Clip's stored center, angle and scale back to the native side, in that order. A
     * null center or scale is skipped by its setter, and nothing happens before bridge.
     */
    public void resetClipMotionProperties() {
        if (mClip == null) {
            return;
        }

        setTransformCenter(mClip.getTransformCenter());
        setTransformAngle(mClip.getTransformAngle());
        setTransformScale(mClip.getTransformScale());
    }

    @Override
    public boolean getTransformEnable() {
        return getNativeClip().getTransformEnable();
    }

    @Override
    public void setTransformEnable(boolean transformEnable) {
        getNativeClip().setTransformEnable(transformEnable);
    }

    @Override
    public boolean getTransformLocked() {
        return getNativeClip().getTransformLocked();
    }

    @Override
    public void setTransformLocked(boolean transformLocked) {
        getNativeClip().setTransformLocked(transformLocked);
    }

    @Override
    public TimeRange getContentRange() {
        return getNativeClip().getContentRange();
    }

    /**
     * Content range is read-only here: the getter reads native, and this setter ignores its input.
     */
    @Override
    public void setContentRange(TimeRange timeRange) {
        // nothing
    }

    @Override
    public TimeRange getTrimRange() {
        return getNativeClip().getTrimRange();
    }

    @Override
    public void setTrimRange(TimeRange timeRange) {
        // A null range is ignored and keeps the current native trim.
        if (timeRange == null) return;

        getNativeClip().setTrimRange(timeRange);

    }

    public SizeF getTransformScale() {
        return getNativeClip().getTransformScale();
    }

    public void setTransformScale(SizeF scale) {
        // A null scale is ignored; otherwise width and height go to the native side as two
        // separate values.
        if (scale == null) return;

        getNativeClip().setTransformScale(scale.mWidth, scale.mHeight);
    }

    public PointF getTransformCenter() {
        return getNativeClip().getTransformCenter();
    }

    public void setTransformCenter(PointF center) {
        if (center == null) return;

        getNativeClip().setTransformCenter(center.x, center.y);
    }

    public double getTransformAngle() {
        return getNativeClip().getTransformAngle();
    }

    public void setTransformAngle(double angle) {
        getNativeClip().setTransformAngle(angle);
    }

    public int getLevel() {
        // Level is read from the Clip but written to the native side by setLevel, so a set value
        // shows here only once the Clip carries it.
        return mClip == null ? 0 : mClip.getLevel();
    }

    public void setLevel(int level) {
        getNativeClip().setlevel(level);
    }

    public int getUiLevel() {
        return mClip == null ? 0 : mClip.getUiLevel();
    }

    public void setUiLevel(int uiLevel) {
        //不需要
    }

    public long getPosition() {
        return getNativeClip().getPosition();
    }

    public void setPosition(long position) {
        // The long is narrowed to int, so values outside the int range wrap; for example
        // 2147483648 becomes -2147483648.
        getNativeClip().setPosition((int) position);
    }

    public String getName() {
        return mClip.getName();
    }

    public void setName(String name) {
        //不需要
    }

    public int getMid() {
        return mClipId;
    }

    public void setMid(int mid) {
        //不需要
    }

    public Rational getFrameRate() {
        return getNativeClip().getFramerate();
    }

    public void setFrameRate(Rational framerate) {
        getNativeClip().setFramerate(framerate);
    }

    public int getType() {
        return mClip.getType();
    }

    public void setType(int type) {
        //no need
    }

    /**
     * Material fields are not held by the bridge: these getters return fixed 0 or null, and the
     * setters ignore input.
     */
    public int getMaterialType() {
        return 0;
    }

    public void setMaterialType(int materialType) {
        //no need
    }

    public String getMaterialId() {
        return null;
    }

    public void setMaterialId(String materialId) {
        //不需要
    }

    public String getMaterialName() {
        return null;
    }

    public void setMaterialName(String materialName) {
        //不需要
    }

    public ArrayList<String> getSmartParam() {
        return mClip.getSmartParam();
    }

    public void setSmartParam(ArrayList<String> smartParam) {
        //不需要
    }

    public String getProTrailData() {
        return mClip.getProTrailData();
    }

    public void setProTrailData(String proTrailData) {
        //不需要
    }

    public String getAlias() {
        // Read from the native side even though setAlias ignores its argument.
        return getNativeClip().getAlias();
    }


    public void setAlias(String alias) {
        //不需要
    }

    public int getFatherMid() {
        return mClip.getFatherMid();
    }

    public void setFatherMid(int fatherMid) {
        //不需要
    }

    public boolean getWriteback() {
        return false;
    }

    public void setWriteback(boolean writeback) {
        //不需要
    }

    public boolean getIsIgnoreWriteBackTrim() {
        return mClip.getIsIgnoreWriteBackTrim();
    }

    public void setIsIgnoreWriteBackTrim(boolean isIgnoreWriteBackTrim) {
        //不需要
    }

    public void writebackNoneAnnotationFieldWhenCreated() {
        //无需写回
    }

    public String getMaterialGroupId() {
        return null;
    }

    public void setMaterialGroupId(String materialGroupId) {
        //不需要
    }

    public String getDes() {
        return null;
    }

    public void setDes(String des) {
        //不需要
    }

    public String getCoverImageUri() {
        return null;
    }

    public void setCoverImageUri(String coverImageUri) {
        //不需要
    }

    public String getBuryPoint() {
        return null;
    }

    /**
     * Returns the field directly; each forwarding method goes through this accessor.
     */
    public T getNativeClip() {
        return mNativeClip;
    }

    public void setBuryPoint(String buryPoint) {
        //不需要
    }

    public boolean isTemplate() {
        return false;
    }

    public void setTemplate(boolean template) {
        //不需要
    }

    public boolean getMaterialPro() {
        return false;
    }

    public void setMaterialPro(boolean materialPro) {
        //不需要
    }

    /**
     * Forwards release to the native clip; mClip and the native reference it got in bridge are
     * left as they are.
     */
    public void release() {
        getNativeClip().release();
    }
}
