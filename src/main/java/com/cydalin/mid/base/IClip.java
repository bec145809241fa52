/*
 * Each diffed property is a Get/Set pair sharing one annotation name and one index. The 21 indices
 * run from 1 to 21 in declaration order with no gaps, so a new diffed property takes index 22 and
 * needs both a getter and a setter. Accessors without the annotation stay outside the diff,
 * including the mid, ui level, path, type, material, alias and writeback fields, the animation
 * type and the clear methods.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.diff.annotation.AccessorType;
import com.cydalin.mid.diff.annotation.DiffInterface;
import com.cydalin.mid.diff.annotation.DiffPropertyAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties every timeline clip shares, implemented by the Clip model and by its ClipBridge.
 * Annotated accessors are compared by the diff and copied between a clip and its bridge under the
 * annotation's name.
 */
@DiffInterface
public interface IClip {
    /**
     * Identifies the clip within its project. ClipFactory.createClip draws fresh mids from
     * ClipIdHelper, ClipFactory.newClip takes them as read back, and IClipManager.getClipBy looks
     * clips up by them.
     */
    int getMid();

    void setMid(int mid);

    @DiffPropertyAccessor(name = "mMarginMode", type = AccessorType.Set, index = 1)
    void setMarginMode(int marginMode);

    @DiffPropertyAccessor(name = "mMarginMode", type = AccessorType.Get, index = 1)
    int getMarginMode();

    /**
     * The track level, the same notion as ClipLayoutParam.mLevel when a clip is added.
     */
    @DiffPropertyAccessor(name = "mLevel", type = AccessorType.Get, index = 2)
    int getLevel();

    @DiffPropertyAccessor(name = "mLevel", type = AccessorType.Set, index = 2)
    void setLevel(int level);

    /**
     * Separate from getLevel and not annotated, so a change to the ui level alone is invisible to
     * the diff.
     */
    int getUiLevel();

    void setUiLevel(int uiLevel);

    @DiffPropertyAccessor(name = "mEnabled", type = AccessorType.Get, index = 3)
    boolean getEnabled();

    @DiffPropertyAccessor(name = "mEnabled", type = AccessorType.Set, index = 3)
    void setEnabled(boolean enabled);

    @DiffPropertyAccessor(name = "mAnimationTime", type = AccessorType.Get, index = 4)
    double getAnimationTime();

    @DiffPropertyAccessor(name = "mAnimationTime", type = AccessorType.Set, index = 4)
    void setAnimationTime(double animationTime);

    /**
     * The annotation name mScale, not the method name, ties this setter to getTransformScale. Here
     * the setter is declared before its getter.
     */
    @DiffPropertyAccessor(name = "mScale", type = AccessorType.Set, index = 5)
    void setTransformScale(SizeF size);

    @DiffPropertyAccessor(name = "mScale", type = AccessorType.Get, index = 5)
    SizeF getTransformScale();

    @DiffPropertyAccessor(name = "mCenter", type = AccessorType.Set, index = 6)
    void setTransformCenter(PointF center);

    @DiffPropertyAccessor(name = "mCenter", type = AccessorType.Get, index = 6)
    PointF getTransformCenter();

    @DiffPropertyAccessor(name = "mAngle", type = AccessorType.Get, index = 7)
    double getTransformAngle();

    @DiffPropertyAccessor(name = "mAngle", type = AccessorType.Set, index = 7)
    void setTransformAngle(double angle);

    @DiffPropertyAccessor(name = "mTransformEnable", type = AccessorType.Get, index = 8)
    boolean getTransformEnable();

    @DiffPropertyAccessor(name = "mTransformEnable", type = AccessorType.Set, index = 8)
    void setTransformEnable(boolean transformEnable);

    @DiffPropertyAccessor(name = "mTransformLocked", type = AccessorType.Get, index = 9)
    boolean getTransformLocked();

    @DiffPropertyAccessor(name = "mTransformLocked", type = AccessorType.Set, index = 9)
    void setTransformLocked(boolean transformLocked);

    String getDes();

    void setDes(String desc);

    String getName();

    void setName(String name);

    String getBuryPoint();

    void setBuryPoint(String point);

    String getMaterialId();

    void setMaterialId(String materialId);

    String getMaterialName();

    void setMaterialName(String name);

    String getMaterialGroupId();

    void setMaterialGroupId(String materialGroupId);

    boolean getMaterialPro();

    void setMaterialPro(boolean pro);

    int getMaterialType();

    void setMaterialType(int materialType);

    /**
     * The timeline position. It is diffed at index 10, next to the trim and content ranges at 11
     * and 12.
     */
    @DiffPropertyAccessor(name = "mPosition", type = AccessorType.Get, index = 10)
    long getPosition();

    @DiffPropertyAccessor(name = "mPosition", type = AccessorType.Set, index = 10)
    void setPosition(long position);

    /**
     * The names trimRange and contentRange have no m prefix, unlike most names here. Because
     * values are copied under the annotation's name, they must stay spelled exactly as written.
     */
    @DiffPropertyAccessor(name = "trimRange", type = AccessorType.Get, index = 11)
    TimeRange getTrimRange();

    @DiffPropertyAccessor(name = "trimRange", type = AccessorType.Set, index = 11)
    void setTrimRange(TimeRange range);

    @DiffPropertyAccessor(name = "contentRange", type = AccessorType.Get, index = 12)
    TimeRange getContentRange();

    @DiffPropertyAccessor(name = "contentRange", type = AccessorType.Set, index = 12)
    void setContentRange(TimeRange range);

    String getPath();

    void setPath(String path);

    String getCoverImageUri();

    void setCoverImageUri(String coverImageUri);

    boolean getWriteback();

    void setWriteback(boolean writeback);

    boolean getIsIgnoreWriteBackTrim();

    void setIsIgnoreWriteBackTrim(boolean isIgnoreWriteBackTrim);

    /**
     * Only the working frame rate is diffed; getOriginFrameRate below has no annotation.
     */
    @DiffPropertyAccessor(name = "mFrameRate", type = AccessorType.Get, index = 13)
    Rational getFrameRate();

    @DiffPropertyAccessor(name = "mFrameRate", type = AccessorType.Set, index = 13)
    void setFrameRate(Rational rational);

    Rational getOriginFrameRate();

    void setOriginFrameRate(Rational rational);

    boolean isTemplate();

    void setTemplate(boolean template);

    /**
     * The clip type number that ClipFactory.newClip switches on: for example, 1 gives a MediaClip
     * and 20 gives a CompositeClip. newClip sets it right after construction, and it is not
     * diffed.
     */
    int getType();

    void setType(int type);

    /**
     * The single animation path. The in and out animations below are diffed separately, each by
     * its own path and its own time.
     */
    @DiffPropertyAccessor(name = "mAnimationPath", type = AccessorType.Get, index = 14)
    String getAnimation();

    @DiffPropertyAccessor(name = "mAnimationPath", type = AccessorType.Set, index = 14)
    void setAnimation(String animationPath);

    /**
     * Like the in and out clear methods, this has no annotation, so a diff sees only the path
     * value that results.
     */
    void clearAnimation();

    int getAnimationType();

    void setAnimationType(int type);

    @DiffPropertyAccessor(name = "mInAnimationPath", type = AccessorType.Get, index = 15)
    String getInAnimation();

    @DiffPropertyAccessor(name = "mInAnimationPath", type = AccessorType.Set, index = 15)
    void setInAnimation(String inAnimationPath);

    void clearInAnimation();

    @DiffPropertyAccessor(name = "mInAnimationTime", type = AccessorType.Get, index = 16)
    double getInAnimationTime();

    @DiffPropertyAccessor(name = "mInAnimationTime", type = AccessorType.Set, index = 16)
    void setInAnimationTime(double inAnimationTime);

    @DiffPropertyAccessor(name = "mOutAnimationPath", type = AccessorType.Get, index = 17)
    String getOutAnimation();

    @DiffPropertyAccessor(name = "mOutAnimationPath", type = AccessorType.Set, index = 17)
    void setOutAnimation(String outAnimationPath);

    void clearOutAnimation();

    @DiffPropertyAccessor(name = "mOutAnimationTime", type = AccessorType.Get, index = 18)
    double getOutAnimationTime();

    @DiffPropertyAccessor(name = "mOutAnimationTime", type = AccessorType.Set, index = 18)
    void setOutAnimationTime(double outAnimationTime);

    @DiffPropertyAccessor(name = "mAlpha", type = AccessorType.Get, index = 19)
    int getAlpha();

    @DiffPropertyAccessor(name = "mAlpha", type = AccessorType.Set, index = 19)
    void setAlpha(int alpha);

    @DiffPropertyAccessor(name = "mBlendMode", type = AccessorType.Get, index = 20)
    int getBlendMode();

    @DiffPropertyAccessor(name = "mBlendMode", type = AccessorType.Set, index = 20)
    void setBlendMode(int blendMode);

    String getProTrailData();

    void setProTrailData(String trailData);

    long getOriginContentEnd();

    void setOriginContentEnd(long originContent);

    String getAlias();

    void setAlias(String alias);

    ArrayList<String> getSmartParam();

    void setSmartParam(ArrayList<String> smartParam);

    /**
     * Diffed as one whole list at a single index. IMediaClip adds its own mask, multi and audio
     * keyframe lists, each at separate indices.
     */
    @DiffPropertyAccessor(name = "mKeyFrameInfoList", type = AccessorType.Get, index = 21)
    List<KeyFrameInfo> getKeyFrameInfoList();

    @DiffPropertyAccessor(name = "mKeyFrameInfoList", type = AccessorType.Set, index = 21)
    void setKeyFrameInfoList(List<KeyFrameInfo> keyFrameInfoList);

    void release();
}
