/*
 * Holds the editing state of one media clip on a timeline: speed and speed curves, audio and video
 * switches, volume and fades, denoise, crop, color adjustments, mask geometry, keyframe lists,
 * chroma key, sky replacement and audio beat data. Both copy constructors and copy() run the
 * superclass copy first and then InitClip, which copies each field and calls copy() on nested
 * objects. InitClip also converts a source's legacy audio keyframes into multi-keyframes and
 * changes the source while doing so. Time and frame conversions use the constant speed unless a
 * non-empty speed curve is set, in which case they go to native code through getNativeRef(). Mask
 * keyframe queries go to native code through maskNativeRef. The adjust list is guarded by one lock
 * on MediaClip.class, which every instance shares.
 */
package com.cydalin.mid.media;

import com.cydalin.mid.base.AudioBeatInfo;
import com.cydalin.mid.base.AudioKeyFrameInfo;
import com.cydalin.mid.base.ChromaKeyInfo;
import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.IMediaClip;
import com.cydalin.mid.base.KeyFrameInfo;
import com.cydalin.mid.base.MultiKeyFrameInfo;
import com.cydalin.mid.base.PointF;
import com.cydalin.mid.base.Rational;
import com.cydalin.mid.base.RectF;
import com.cydalin.mid.base.Size;
import com.cydalin.mid.base.SizeF;
import com.cydalin.mid.base.SkyReplaceInfo;
import com.cydalin.mid.effect.EffectClip;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MediaClip extends Clip<MediaClip> implements IMediaClip {
    /**
     * 原始音频
     */
    public static int AUDIO_BEAT_TYPE_ORIGIN = 0;
    public static int AUDIO_BEAT_TYPE_1 = 1;

    /**
     * Playback speed as a fraction, defaulting to 1/1. getSpeedFloat reads a null value or a zero
     * part as 1.0, and getSpeed repairs those cases in place.
     */
    private Rational mSpeed = new Rational(1, 1);

    private boolean mAudioEnable = true;

    private boolean mVideoEnable = true;

    /**
     * Has no initializer, so a clip built without a source starts at 0.0.
     */
    private double mVolume;

    private boolean mIsMute = false;

    private int mFadeInRange;

    private int mFadeOutRange;

    private boolean mDenoise = false;

    private int mDenoiseLevel;

    private boolean mReverse = false;


    private boolean isMirror;

    private boolean isFlipUp;

    private int separateID;

    private int humanSegStatus;

    /**
     * Java serialization skips transient fields, but InitClip still copies this one.
     */
    private transient int humanSegProgress;

    private int mFileType;

    private boolean isSeparate;

    private RectF mCropRect;

    private String mOrgPath;

    private Size mVideoSize;

    private double mWhiteBalanceTint;

    private double mWhiteBalanceTemperature;

    private double mBrightness;

    private double mColorConstrast;

    private boolean mColorEnable;

    /**
     * Starts at -1. recoverOldKeyframe scales it by 70/100 with integer division, so -1 becomes 0
     * and 100 becomes 70.
     */
    private int mFilterValue = -1;

    /**
     * Despite the name, this holds an EffectClip. A null value means no filter:
     * getCurrentKeyframeFilterValue then returns 0, and recoverOldKeyframe adds no filter data.
     */
    private EffectClip mFilterXmlPath;

    private double mColorSaturation;

    private double mVibrance;

    private double mRoiBlur;

    /**
     * Native handle that the mask keyframe queries use. InitClip does not copy it, so a copied
     * clip starts with 0 until setMaskNativeRef is called.
     */
    private long maskNativeRef;

    private String maskImage;

    private boolean maskInvert;

    /**
     * The mask scale defaults of 1.0 and center defaults of 0.5 are the same values the mask
     * keyframe getters return when native code gives back null.
     */
    private double maskScaleX = 1.0;

    private double maskScaleY = 1.0;

    private double maskCenterX = 0.5;

    private double maskCenterY = 0.5;

    private double maskAngle;

    private double maskBlurStrength;

    private int mAlgType;

    private int mBitRate;

    private String mNoReversePath = null;

    /**
     * Starts as an empty list. InitClip clears and refills it under the class lock.
     * setAdjustInfoList can replace it with any list, including null.
     */
    private List<AdjustInfo> adjustInfoList = new ArrayList<>();

    private double mColorExposure;

    private double mVignette;

    private List<KeyFrameInfo> mMaskKeyFrameInfoList;

    /**
     * Legacy keyframe list. InitClip converts the source's entries into multi-keyframes and then
     * sets the source's list to null, so the same source is never converted twice.
     */
    private List<AudioKeyFrameInfo> mAudioKeyFrameInfoList;

    private List<MultiKeyFrameInfo> mMultiKeyFrameInfoList;

    private boolean mIsIgnoreBlur;

    private String skyReplacePath;
    private String pathBeforeSkyReplace;
    private SkyReplaceInfo skyReplaceInfo;
    private ChromaKeyInfo mChromaKeyInfo;

    private boolean mSupportAudio = true;
    /**
     * Speed curve. When it is non-null and non-empty, all four time and frame conversion methods
     * call native code instead of using mSpeed.
     */
    private TreeMap<Double, Double> mSpeedList;
    private TreeMap<Double, Double> mNleSpeedList;

    private boolean mTemplateReplaceable = false;

    private boolean isClipLenUncertain = false;

    private String presetCurveSpeed;

    private AudioBeatInfo audioBeatInfo;
    /**
     * Default 0 equals AUDIO_BEAT_TYPE_ORIGIN.
     */
    private int audioBeatType = 0;

    /**
     * 背景虚化级别。默认-1，表示不开启背景虚化
     */
    private int bgBlurSize = -1;

    /**
     * Both deprecated constructors pass timeline type 0 to the superclass.
     */
    @Deprecated
    public MediaClip() {
        super(0);
    }

    @Deprecated
    public MediaClip(String path) {
        super(0, path);
    }

    public MediaClip(int timelineType) {
        super(timelineType);
    }

    public MediaClip(int timelineType, String path) {
        super(timelineType, path);
    }

    /**
     * The superclass copies its own part first, then InitClip fills in the MediaClip fields. The
     * source can be changed along the way, because legacy audio keyframes are moved out of it.
     */
    public MediaClip(int timelineType, MediaClip src) {
        super(timelineType, src);
        InitClip(src);
    }

    public MediaClip(MediaClip src) {
        super(src);
        InitClip(src);
    }

    /**
     * Some fields are not copied and keep their defaults in the new clip: maskNativeRef, mAlgType,
     * skyReplacePath, pathBeforeSkyReplace, isClipLenUncertain, bgBlurSize and the audio keyframe
     * list. Multi-keyframes are copied before the legacy audio conversion, so converted entries
     * come after the copied ones.
     */
    @Override
    public void InitClip(final MediaClip src) {

        // A null source speed leaves this clip at its 1/1 default.
        if (src.mSpeed != null) {
            mSpeed = src.mSpeed.copy();
        }
        mAudioEnable = src.mAudioEnable;
        mVideoEnable = src.mVideoEnable;
        mVolume = src.mVolume;
        mIsMute = src.mIsMute;

        mFadeInRange = src.mFadeInRange;
        mFadeOutRange = src.mFadeOutRange;

        mDenoise = src.mDenoise;
        mDenoiseLevel = src.mDenoiseLevel;
        mReverse = src.mReverse;

        // A null crop rect stays null here. getCropRect later supplies a full 0,0,1,1 rect when it
        // is asked.
        if (src.mCropRect != null) {
            mCropRect = src.mCropRect.copy();
        }
        mFileType = src.mFileType;
        isMirror = src.isMirror;
        isFlipUp = src.isFlipUp;
        humanSegStatus = src.humanSegStatus;
        humanSegProgress = src.humanSegProgress;
        isSeparate = src.isSeparate;
        separateID = src.separateID;
        mSupportAudio = src.mSupportAudio;

        if (src.mVideoSize != null) {
            mVideoSize = src.mVideoSize.copy();
        }
        mWhiteBalanceTint = src.mWhiteBalanceTint;
        mWhiteBalanceTemperature = src.mWhiteBalanceTemperature;
        mColorEnable = src.mColorEnable;
        mColorExposure = src.mColorExposure;
        mVibrance = src.mVibrance;
        mBrightness = src.mBrightness;
        mColorConstrast = src.mColorConstrast;
        mColorSaturation = src.mColorSaturation;
        mRoiBlur = src.mRoiBlur;
        mVignette = src.mVignette;
        if (null != src.mFilterXmlPath) {
            mFilterXmlPath = src.mFilterXmlPath.copy();
        }
        mFilterValue = src.mFilterValue;
        mBitRate = src.mBitRate;
        mOrgPath = src.mOrgPath;

        mNoReversePath = src.mNoReversePath;

        maskImage = src.maskImage;
        maskInvert = src.maskInvert;
        maskScaleX = src.maskScaleX;
        maskScaleY = src.maskScaleY;
        maskCenterX = src.maskCenterX;
        maskCenterY = src.maskCenterY;
        maskAngle = src.maskAngle;
        maskBlurStrength = src.maskBlurStrength;
        mIsIgnoreBlur = src.mIsIgnoreBlur;
        mTemplateReplaceable = src.mTemplateReplaceable;

        if (null != src.mChromaKeyInfo) {
            mChromaKeyInfo = src.mChromaKeyInfo.copy();
        }

        // A new TreeMap is built so edits to this clip's curve do not reach the source. Sharing
        // the entries is fine because Double is immutable.
        if (src.getSpeedList() != null) {
            mSpeedList = new TreeMap<>();
            src.getSpeedList().forEach((mKey, mValue) -> mSpeedList.put(mKey, mValue));
        }

        if (src.getNleSpeedList() != null) {
            mNleSpeedList = new TreeMap<>();
            src.getNleSpeedList().forEach((key, value) -> mNleSpeedList.put(key, value));
        }

        // Each keyframe entry is copied one by one, so the two clips share no KeyFrameInfo
        // objects.
        if (src.getMaskKeyFrameInfoList() != null) {
            mMaskKeyFrameInfoList = new ArrayList<>();
            for (KeyFrameInfo keyFrameInfo : src.getMaskKeyFrameInfoList()) {
                mMaskKeyFrameInfoList.add(keyFrameInfo.copy());
            }
        }

        if (src.getMultiKeyFrameInfoList() != null) {
            mMultiKeyFrameInfoList = new ArrayList<>();
            for (MultiKeyFrameInfo keyFrameInfo : src.getMultiKeyFrameInfoList()) {
                mMultiKeyFrameInfoList.add(keyFrameInfo.copy());
            }
        }
        // Worked case: a source with 3 multi-keyframes and 2 audio keyframes gives this clip 3
        // copies plus 2 converted entries, 5 in all. The source's own list also grows to 5,
        // because copies of the 2 converted entries are appended. The source's audio list ends up
        // null.
        if (src.getAudioKeyFrameInfoList() != null) { // 旧版本的音频关键帧转换为多关键帧
            if (mMultiKeyFrameInfoList == null) {
                mMultiKeyFrameInfoList = new ArrayList<>();
            }
            List<MultiKeyFrameInfo> convertedList = new ArrayList<>();
            for (AudioKeyFrameInfo keyFrameInfo : src.getAudioKeyFrameInfoList()) {
                // The conversion reads the source's current type, filter, alpha and color fields,
                // so converted keyframes reflect the source's present state rather than anything
                // stored in the old keyframe.
                MultiKeyFrameInfo multiKeyFrameInfo = recoverOldKeyframe(src, keyFrameInfo);
                mMultiKeyFrameInfoList.add(multiKeyFrameInfo);
                // The source gets copies rather than the same objects, so the two clips never
                // share converted entries.
                convertedList.add(multiKeyFrameInfo.copy());
            }
            if (src.getMultiKeyFrameInfoList() != null) {
                src.getMultiKeyFrameInfoList().addAll(convertedList);
            } else {
                // When the source had no multi-keyframe list, it gets its own list holding copies
                // of the converted entries.
                src.setMultiKeyFrameInfoList(convertedList);
            }

            // The list is emptied before the reference is dropped, so any other holder of this
            // same list object also sees it empty.
            src.getAudioKeyFrameInfoList().clear();
            src.setAudioKeyFrameInfoList(null);
        }

        if (null != src.audioBeatInfo) {
            audioBeatInfo = src.audioBeatInfo.copy();
        }
        audioBeatType = src.audioBeatType;
        this.presetCurveSpeed = src.presetCurveSpeed;

        // A legacy source has no SkyReplaceInfo but has its path equal to skyReplacePath. In that
        // case the info is rebuilt from the two loose path fields, with null turned into an empty
        // string. If the source path is null, this clip's info stays null.
        if (null != src.skyReplaceInfo) {
            skyReplaceInfo = src.skyReplaceInfo.copy();
        } else if ((src.getPath() != null && src.getPath().equals(src.getSkyReplacePath()))) { //src是以前低版本
            SkyReplaceInfo skyReplaceInfo = new SkyReplaceInfo();
            String pathBeforeSkyReplace = src.getPathBeforeSkyReplace();
            String skyReplacePath = src.getSkyReplacePath();
            skyReplaceInfo.setPathBeforeSkyReplace(pathBeforeSkyReplace == null ? "" : pathBeforeSkyReplace);
            skyReplaceInfo.setSkyReplacePath(skyReplacePath == null ? "" : skyReplacePath);
            this.skyReplaceInfo = skyReplaceInfo;
        }

        // The lock is class-wide, so copying an adjust list and calling setAdjustInfoList run one
        // at a time across every clip.
        synchronized (MediaClip.class) {
            if (src.getAdjustInfoList() != null) {
                // The list is cleared so no earlier entries survive the refill. When the source
                // list is null, this clip keeps its current list, which is empty for a new clip.
                adjustInfoList.clear();

                for (AdjustInfo adjustInfo : src.getAdjustInfoList()) {
                    adjustInfoList.add(adjustInfo.copy());
                }

            }
        }
    }

    @Override
    public MediaClip copy() {
        // Goes through the copy constructor, so copying a clip that has legacy audio keyframes
        // also moves those keyframes out of this clip.
        return new MediaClip(this);
    }

    @Override
    public float getSpeedFloat() {

        // Example: a speed of 3/2 gives 1.5f. A speed of 0/5 or 5/0 gives 1.0f.
        if ((mSpeed == null) || mSpeed.num == 0 || mSpeed.den == 0)
            return 1.0f;

        return (float) mSpeed.num * 1.0f / (float) mSpeed.den;
    }

    @Override
    public Rational getSpeed() {
        // Repairs the stored Rational in place. A zero numerator makes it 1/1, matching the 1.0
        // that getSpeedFloat reports, and a zero denominator becomes 1. A null speed is replaced
        // with 1/1.
        if (mSpeed != null) {
            if (mSpeed.num == 0) {
                mSpeed.num = 1;
                mSpeed.den = 1;
            }
            if (mSpeed.den == 0) {
                mSpeed.den = 1;
            }
        } else {
            mSpeed = new Rational(1, 1);
        }
        // Returns the live stored object, so any change the caller makes alters this clip's speed.
        return mSpeed;
    }

    @Override
    public double renderTimeToSourceTime(double normal) {
        // With constant speed, a render time of 4.0 at speed 2/1 gives a source time of 8.0. With
        // a non-empty curve, native code maps the value through the object at getNativeRef().
        if (getSpeedList() != null && getSpeedList().size() > 0) { // 变速曲线
            return nativeRenderTimeToSourceTime(getNativeRef(), normal);
        }
        return normal * getSpeedFloat();
    }

    @Override
    public double sourceTimeToRenderTime(double source) {
        // Inverse of renderTimeToSourceTime. With constant speed, a source time of 8.0 at speed
        // 2/1 gives a render time of 4.0.
        if (getSpeedList() != null && getSpeedList().size() > 0) { // 变速曲线
            return nativeSourceTimeToRenderTime(getNativeRef(), source);
        }
        return source / getSpeedFloat();
    }

    @Override
    public double renderFrameToSourceFrame(double renderFrame) {
        if (getSpeedList() != null && getSpeedList().size() > 0) { // 变速曲线
            // On a curve, frames are turned into time at a fixed 30 per unit, mapped, and turned
            // back. Example: render frame 60 becomes time 2.0, is mapped by native code, and the
            // result is multiplied by 30.
            return renderTimeToSourceTime(renderFrame / 30) * 30;
        }
        return renderFrame * getSpeedFloat();
    }

    @Override
    public double sourceFrameToRenderFrame(double sourceFrame) {
        if (getSpeedList() != null && getSpeedList().size() > 0) { // 变速曲线
            // Same fixed factor of 30 as renderFrameToSourceFrame, applied in the opposite
            // direction.
            return sourceTimeToRenderTime(sourceFrame / 30) * 30;
        }
        return sourceFrame / getSpeedFloat();
    }

    @Override
    public boolean getAudioEnable() {
        return mAudioEnable;
    }

    @Override
    public void setAudioEnable(boolean audioEnable) {
        mAudioEnable = audioEnable;
    }

    @Override
    public boolean getVideoEnable() {
        return mVideoEnable;
    }

    @Override
    public void setVideoEnable(boolean videoEnable) {
        mVideoEnable = videoEnable;
    }

    public double getVolume() {
        return mVolume;
    }

    public void setVolume(double volume) {
        mVolume = volume;
    }

    public boolean isMute() {
        return mIsMute;
    }

    public void setMute(boolean isMute) {
        mIsMute = isMute;
    }

    public boolean getSeparate() {
        return isSeparate;
    }

    public void setIsSeparate(boolean isSeparate) {
        this.isSeparate = isSeparate;
    }

    public int getSeparateID() {
        return separateID;
    }

    public void setSeparateID(int separateID) {
        this.separateID = separateID;
    }

    public int getFadeInRange() {
        return mFadeInRange;
    }

    public void setFadeInRange(int fadeInRange) {
        mFadeInRange = fadeInRange;
    }

    public int getFadeOutRange() {
        return mFadeOutRange;
    }

    public void setFadeOutRange(int fadeOutRange) {
        mFadeOutRange = fadeOutRange;
    }

    public boolean getDenoiseEnable() {
        return mDenoise;
    }

    /**
     * Returns 0 on every call. Nothing here checks the value or reports failure.
     */
    public int setDenoiseEnable(boolean denoise) {
        mDenoise = denoise;
        return 0;
    }

    public int getDenoiseLevel() {
        return mDenoiseLevel;
    }

    public void setDenoiseLevel(int denoiseLevel) {
        mDenoiseLevel = denoiseLevel;
    }

    public boolean getReverse() {
        return mReverse;
    }

    public void setReverse(boolean reverse) {
        mReverse = reverse;
    }

    public boolean getMirrorEnable() {
        return isMirror;
    }

    public void setMirrorEnable(boolean enable) {
        isMirror = enable;
    }

    public boolean getFlipUpEnable() {
        return isFlipUp;
    }

    public void setFlipUp(boolean enable) {
        isFlipUp = enable;
    }

    /**
     * Creates and stores a full unit rect the first time it is read, then returns the stored
     * object itself.
     */
    public RectF getCropRect() {
        if (mCropRect == null) {
            mCropRect = new RectF(0, 0, 1, 1);
        }
        return mCropRect;
    }

    public void setCropRect(RectF cropRect) {
        mCropRect = cropRect;
    }

    /**
     * A null size is replaced with a stored 1x1 Size, and that same object is returned.
     */
    public Size getVideoSize() {
        if (mVideoSize == null) {
            mVideoSize = new Size(1, 1);
        }
        return mVideoSize;
    }

    public void setVideoSize(Size size) {
        mVideoSize = size;
    }

    /**
     * These accessors read and write mWhiteBalanceTemperature. recoverOldKeyframe passes this
     * value into the adjust keyframe.
     */
    public void setAutoWhiteTemperature(double autoWhiteTemperature) {
        mWhiteBalanceTemperature = autoWhiteTemperature;
    }

    public double getAutoWhiteTemperature() {
        return mWhiteBalanceTemperature;
    }

    public void setVignette(double vignette) {
        mVignette = vignette;
    }

    public double getVignette() {
        return mVignette;
    }

    public boolean getColorEnabled() {
        return mColorEnable;
    }

    public void setColorEnabled(boolean enable) {
        mColorEnable = enable;
    }

    public double getColorBrightness() {
        return mBrightness;
    }

    public void setColorBrightness(double brightness) {
        mBrightness = brightness;
    }

    public double getColorConstrast() {
        return mColorConstrast;
    }

    public void setColorConstrast(double colorConstrast) {
        mColorConstrast = colorConstrast;
    }

    public double getColorSaturation() {
        return mColorSaturation;
    }

    public void setColorSaturation(double colorSaturation) {
        mColorSaturation = colorSaturation;
    }

    public double getColorVibrance() {
        return mVibrance;
    }

    public void setColorVibrance(double colorVibrance) {
        mVibrance = colorVibrance;
    }

    public double getRoiBlur() {
        return mRoiBlur;
    }

    public void setRoiBlur(double roiBlur) {
        mRoiBlur = roiBlur;
    }

    public boolean getIsIgnoreBlur() {
        return mIsIgnoreBlur;
    }

    public void setIsIgnoreBlur(boolean blur) {
        mIsIgnoreBlur = blur;
    }

    public EffectClip getFilter() {
        return mFilterXmlPath;
    }

    public void setFilter(EffectClip filterXmlPath) {
        mFilterXmlPath = filterXmlPath;
    }

    public void setFilterValue(int value) {
        mFilterValue = value;
    }

    public int getFilterValue() {
        return mFilterValue;
    }

    public String getOrgPath() {
        return mOrgPath;
    }

    public void setOrgPath(String path) {
        mOrgPath = path;
    }

    public String getNoReversePath() {
        return mNoReversePath;
    }

    public void setNoReversePath(String path) {
        mNoReversePath = path;
    }

    public int getFileType() {
        return mFileType;
    }

    public void setFileType(int fileType) {
        mFileType = fileType;
    }

    public String getMaskImage() {
        return maskImage;
    }

    public void setMaskImage(String mask) {
        maskImage = mask;
    }

    public boolean getMaskInvert() {
        return maskInvert;
    }

    public void setMaskInvert(boolean invert) {
        maskInvert = invert;
    }

    public double getMaskScaleX() {
        return maskScaleX;
    }

    public void setMaskScaleX(double scaleX) {
        maskScaleX = scaleX;
    }

    public double getMaskScaleY() {
        return maskScaleY;
    }

    public void setMaskScaleY(double scaleY) {
        maskScaleY = scaleY;
    }

    public double getMaskCenterX() {
        return maskCenterX;
    }

    public void setMaskCenterX(double centerX) {
        maskCenterX = centerX;
    }

    public double getMaskCenterY() {
        return maskCenterY;
    }

    public void setMaskCenterY(double centerY) {
        maskCenterY = centerY;
    }

    public double getMaskAngle() {
        return maskAngle;
    }

    public void setMaskAngle(double maskAngle) {
        this.maskAngle = maskAngle;
    }

    public double getMaskBlurStrength() {
        return maskBlurStrength;
    }

    public void setMaskBlurStrength(double maskBlurStrength) {
        this.maskBlurStrength = maskBlurStrength;
    }

    public int getAlgorithm() {
        return mAlgType;
    }

    public void setAlgorithm(int algorithm) {
        mAlgType = algorithm;
    }

    /**
     * Asks native code through the clip's main native reference, not through the stored mAlgType.
     */
    public int getAlgorithmProcess() {
        return nativeGetAlgorithmProcess(getNativeRef());
    }

    public int getVideoBitRate() {
        return mBitRate;
    }

    public void setVideoBitRate(int bitRate) {
        mBitRate = bitRate;
    }

    /**
     * Returns the live list without taking the class lock.
     */
    public List<AdjustInfo> getAdjustInfoList() {
        return adjustInfoList;
    }

    public void setAdjustInfoList(List<AdjustInfo> adjustInfo) {
        synchronized (MediaClip.class) {
            adjustInfoList = adjustInfo;
        }

    }

    @Override
    public List<KeyFrameInfo> getMaskKeyFrameInfoList() {
        return mMaskKeyFrameInfoList;
    }

    @Override
    public void setMaskKeyFrameInfoList(List<KeyFrameInfo> infos) {
        mMaskKeyFrameInfoList = infos;
    }

    public List<MultiKeyFrameInfo> getMultiKeyFrameInfoList() {
        return mMultiKeyFrameInfoList;
    }

    public void setMultiKeyFrameInfoList(List<MultiKeyFrameInfo> infos) {
        mMultiKeyFrameInfoList = infos;
    }

    /**
     * These keyframe getters read their values from native code through getNativeRef(), not from
     * the fields on this class.
     */
    public double getCurrentKeyFrameVolume() {
        return nativeGetCurrentKeyFrameVolume(getNativeRef());
    }

    public double getCurrentKeyframeAlpha() {
        return nativeGetCurrentKeyframeAlpha(getNativeRef());
    }

    public double getCurrentKeyframeAdjustVignette() {
        return nativeGetCurrentKeyframeAdjustVignetteValue(getNativeRef());
    }

    public List<Double> getCurrentKeyframeAdjustValue() {
        return nativeGetCurrentKeyframeAdjustValue(getNativeRef());
    }

    /**
     * With no filter, this returns 0 without calling native code. Otherwise it queries through the
     * filter clip's own native reference.
     */
    public int getCurrentKeyframeFilterValue() {
        if (null == getFilter()) {
            return 0;
        }
        return nativeGetCurrentKeyframeFilterValue(getFilter().getNativeRef());
    }

    /**
     * Uses maskNativeRef. Unlike the center and scale getters below, it has no fallback value.
     */
    public double getCurrentMaskKeyFrameRotate() {
        return nativeGetCurrentKeyFrameRotate(maskNativeRef);
    }

    public PointF getCurrentMaskKeyFrameCenter() {
        // A null from native code becomes the default center (0.5, 0.5).
        PointF point = nativeGetCurrentKeyFrameCenter(maskNativeRef);
        if (null == point) {
            return new PointF(0.5, 0.5);
        }
        return point;
    }

    public SizeF getCurrentMaskKeyFrameScale() {
        // A null from native code becomes the default scale (1.0, 1.0).
        SizeF size = nativeGetCurrentKeyFrameScale(maskNativeRef);
        if (null == size) {
            return new SizeF(1.0, 1.0);
        }
        return size;
    }

    public long getMaskNativeRef() {
        return maskNativeRef;
    }

    public void setMaskNativeRef(long nativeRef) {
        maskNativeRef = nativeRef;
    }

    public boolean getSupportAudio() {
        return mSupportAudio;
    }

    public void setSupportAudio(boolean support) {
        mSupportAudio = support;
    }

    public String getPathBeforeSkyReplace() {
        return pathBeforeSkyReplace;
    }

    public void setPathBeforeSkyReplace(String path) {
        pathBeforeSkyReplace = path;
    }

    public String getSkyReplacePath() {
        return skyReplacePath;
    }

    public void setSkyReplacePath(String path) {
        skyReplacePath = path;
    }

    /**
     * True when the length is at most 1, or when the path ends in .gif in any letter case.
     * Example: "A.GIF" gives true.
     */
    public boolean getIsImage() {
        return this.getLength() <= 1 || (getPath() != null && getPath().toLowerCase().endsWith(".gif"));
    }

    /**
     * Overrides release with an empty body, so nothing is freed here.
     */
    @Override
    public void release() {
    }

    public TreeMap<Double, Double> getSpeedList() {
        return mSpeedList;
    }

    public void setSpeedList(TreeMap<Double, Double> mSpeedList) {
        this.mSpeedList = mSpeedList;
    }

    public TreeMap<Double, Double> getNleSpeedList() {
        return mNleSpeedList;
    }

    public void setNleSpeedList(TreeMap<Double, Double> nleSpeedList) {
        this.mNleSpeedList = nleSpeedList;
    }

    @Override
    public SkyReplaceInfo getSkyReplaceInfo() {
        return skyReplaceInfo;
    }

    @Override
    public void setSkyReplaceInfo(SkyReplaceInfo sky) {
        skyReplaceInfo = sky;
    }

    @Override
    public ChromaKeyInfo getChromaKeyInfo() {
        return mChromaKeyInfo;
    }

    @Override
    public void setChromaKeyInfo(ChromaKeyInfo chromaKeyInfo) {
        mChromaKeyInfo = chromaKeyInfo;
    }

    public List<AudioKeyFrameInfo> getAudioKeyFrameInfoList() {
        return mAudioKeyFrameInfoList;
    }

    public void setAudioKeyFrameInfoList(List<AudioKeyFrameInfo> keyframeList) {
        mAudioKeyFrameInfoList = keyframeList;
    }

    public boolean isTemplateReplaceable() {
        return mTemplateReplaceable;
    }

    public void setTemplateReplaceable(boolean mTemplateReplaceable) {
        this.mTemplateReplaceable = mTemplateReplaceable;
    }

    public boolean isClipLenUncertain() {
        return isClipLenUncertain;
    }

    public void setClipLenUncertain(boolean isClipLenUncertain) {
        this.isClipLenUncertain = isClipLenUncertain;
    }

    @Override
    public int getBackgroundBlur() {
        return bgBlurSize;
    }

    @Override
    public void setBackgroundBlur(int bgBlurSize) {
        this.bgBlurSize = bgBlurSize;
    }

    /**
     * Native methods need their implementing library loaded before they run. Otherwise each call
     * throws UnsatisfiedLinkError.
     */
    private native double nativeSourceTimeToRenderTime(long nativeRef, double destFrameIndex);

    private native double nativeRenderTimeToSourceTime(long nativeRef, double sourceFrameIndex);

    public native List<Double> nativeGetCurrentKeyframeAdjustValue(long nativeRef);

    public native double nativeGetCurrentKeyframeAdjustVignetteValue(long nativeRef);

    public native double nativeGetCurrentKeyframeAlpha(long nativeRef);

    public native int nativeGetCurrentKeyframeFilterValue(long nativeRef);

    public native int nativeGetAlgorithmProcess(long nativeRaf);

    private native double nativeGetCurrentKeyFrameVolume(long nativeRef);

    public String getPresetCurveSpeed() {
        return presetCurveSpeed;
    }

    public void setPresetCurveSpeed(String presetCurveSpeed) {
        this.presetCurveSpeed = presetCurveSpeed;
    }

    public int getHumanSegStatus() {
        return humanSegStatus;
    }

    public void setHumanSegStatus(int status) {
        humanSegStatus = status;
    }

    public int getHumanSegProgress() {
        return humanSegProgress;
    }

    public void setHumanSegProgress(int progress) {
        humanSegProgress = progress;
    }

    /**
     * Example: status 4 counts as enabled but not processing. Statuses 1 and 2 count as both
     * enabled and processing.
     */
    public boolean isHumanSegEnabled() {
        return humanSegStatus != 0 && humanSegStatus != 3;
    }

    public boolean isHumanSegProcessing() {
        return humanSegStatus == 1 || humanSegStatus == 2;
    }

    public AudioBeatInfo getAudioBeatInfo() {
        return audioBeatInfo;
    }

    public void setAudioBeatInfo(AudioBeatInfo audioBeatInfo) {
        this.audioBeatInfo = audioBeatInfo;
    }

    public int getAudioBeatType() {
        return audioBeatType;
    }

    public void setAudioBeatType(int audioBeatType) {
        this.audioBeatType = audioBeatType;
    }

    /**
     * 兼容低版本：将旧的音频关键帧转换为多关键帧
     */
    private MultiKeyFrameInfo recoverOldKeyframe(MediaClip clip, AudioKeyFrameInfo keyFrameInfo) {
        // The new entry starts from the old keyframe's timeline position and original frame. After
        // that, only the clip type and the presence of a filter decide which data is added. Types
        // 1 and 9 get both volume data and visual data, and only the volume comes from the old
        // keyframe.
        MultiKeyFrameInfo multiKeyFrameInfo = new MultiKeyFrameInfo(keyFrameInfo.getTimeLinePos(), keyFrameInfo.getOriginalFrame());
        if (clip.type == 1
                || clip.type == 9
                || clip.type == 4) {
            multiKeyFrameInfo.addType(3);
            multiKeyFrameInfo.setVolume(keyFrameInfo.getVolume());
        }
        if (null != clip.getFilter()) {
            multiKeyFrameInfo.addType(1);
            // Example: a stored filter value of 55 becomes 55 * 70 / 100 = 38 after integer
            // division.
            multiKeyFrameInfo.setFilterValue(clip.getFilterValue() * 70 / 100); // 注意，老版本客户端的滤镜值对应新版本的滤镜值：格式不对应
        }

        if (clip.type == 1
                || clip.type == 7
                || clip.type == 9
                || clip.type == 16) {
            multiKeyFrameInfo.addType(0);
            // Example: an alpha of 255 becomes 1.0, and 128 becomes about 0.502.
            multiKeyFrameInfo.setAlpha(clip.getAlpha() / 255.0); // 注意，老版本旧数据的透明度范围是0-255，新版本的透明度范围是0.0-1.0
            multiKeyFrameInfo.addType(2);
            multiKeyFrameInfo.setAdjust(clip.getColorBrightness(),
                    clip.getColorConstrast(),
                    clip.getAutoWhiteTemperature(),
                    clip.getVignette(),
                    clip.getColorSaturation(),
                    clip.getColorVibrance());
        }

        return multiKeyFrameInfo;

    }

    @Override
    public String toString() {
        // Adds only the speed and the audio switch to the superclass text.
        return super.toString() + "MediaClip{mSpeed=" + mSpeed + ", mAudioEnable=" + mAudioEnable + "}";
    }
}
