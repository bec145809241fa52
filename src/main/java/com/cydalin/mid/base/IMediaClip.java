/*
 * Media clips add 28 diffed properties, each a Get/Set pair at indices 1 to 28 in declaration
 * order. They cover audio and video switches, volume, mute, fades, reverse, mirror, flip, crop,
 * filter, mask, keyframe lists, speed maps, sky replacement, chroma key and background blur. The
 * colour, vignette, white temperature, denoise, separation, path, bit rate and beat accessors have
 * no annotation and stay outside the diff. getSpeed is not annotated either, so the diff sees
 * speed only through the two speed maps.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.diff.annotation.AccessorType;
import com.cydalin.mid.diff.annotation.DiffInterface;
import com.cydalin.mid.diff.annotation.DiffPropertyAccessor;
import com.cydalin.mid.effect.EffectClip;
import com.cydalin.mid.media.AdjustInfo;

import java.util.List;
import java.util.TreeMap;

/**
 * The properties of a video, image or audio clip, implemented by MediaClip and MediaClipBridge.
 */
@DiffInterface
public interface IMediaClip {
    /**
     * Only the getter is declared here; its setter is the default setSpeed at the end of the
     * interface.
     */
    Rational getSpeed();

    @DiffPropertyAccessor(name = "mAudioEnable", type = AccessorType.Get, index = 1)
    boolean getAudioEnable();

    @DiffPropertyAccessor(name = "mAudioEnable", type = AccessorType.Set, index = 1)
    void setAudioEnable(boolean audioEnable);

    @DiffPropertyAccessor(name = "mVideoEnable", type = AccessorType.Get, index = 2)
    boolean getVideoEnable();

    @DiffPropertyAccessor(name = "mVideoEnable", type = AccessorType.Set, index = 2)
    void setVideoEnable(boolean videoEnable);

    /**
     * Volume and mute are separate diffed properties, so the diff can report a change to mute with
     * no change to volume.
     */
    @DiffPropertyAccessor(name = "mVolume", type = AccessorType.Get, index = 3)
    double getVolume();

    @DiffPropertyAccessor(name = "mVolume", type = AccessorType.Set, index = 3)
    void setVolume(double volume);

    @DiffPropertyAccessor(name = "mIsMute", type = AccessorType.Get, index = 4)
    boolean isMute();

    @DiffPropertyAccessor(name = "mIsMute", type = AccessorType.Set, index = 4)
    void setMute(boolean isMute);

    /**
     * The getter and setter names differ in form (getSeparate, setIsSeparate). Neither is
     * annotated, and neither is the separate id.
     */
    boolean getSeparate();

    void setIsSeparate(boolean isSeparate);

    int getSeparateID();

    void setSeparateID(int separateID);

    /**
     * Fade ranges are ints, one diffed property for each end of the clip.
     */
    @DiffPropertyAccessor(name = "mFadeInRange", type = AccessorType.Get, index = 5)
    int getFadeInRange();

    @DiffPropertyAccessor(name = "mFadeInRange", type = AccessorType.Set, index = 5)
    void setFadeInRange(int fadeInRange);

    @DiffPropertyAccessor(name = "mFadeOutRange", type = AccessorType.Get, index = 6)
    int getFadeOutRange();

    @DiffPropertyAccessor(name = "mFadeOutRange", type = AccessorType.Set, index = 6)
    void setFadeOutRange(int fadeOutRange);

    boolean getDenoiseEnable();

    /**
     * Returns an int, unlike setDenoiseLevel beside it, so implementations must supply a value.
     */
    int setDenoiseEnable(boolean denoise);

    int getDenoiseLevel();

    void setDenoiseLevel(int denoiseLevel);

    @DiffPropertyAccessor(name = "mReverse", type = AccessorType.Get, index = 7)
    boolean getReverse();

    @DiffPropertyAccessor(name = "mReverse", type = AccessorType.Set, index = 7)
    void setReverse(boolean reverse);

    /**
     * The names isMirror and isFlipUp have no m prefix. The flip setter is named setFlipUp, not
     * setFlipUpEnable, so the getter and setter names do not match.
     */
    @DiffPropertyAccessor(name = "isMirror", type = AccessorType.Get, index = 8)
    boolean getMirrorEnable();

    @DiffPropertyAccessor(name = "isMirror", type = AccessorType.Set, index = 8)
    void setMirrorEnable(boolean enable);

    @DiffPropertyAccessor(name = "isFlipUp", type = AccessorType.Get, index = 9)
    boolean getFlipUpEnable();

    @DiffPropertyAccessor(name = "isFlipUp", type = AccessorType.Set, index = 9)
    void setFlipUp(boolean enable);

    @DiffPropertyAccessor(name = "mCropRect", type = AccessorType.Get, index = 10)
    RectF getCropRect();

    @DiffPropertyAccessor(name = "mCropRect", type = AccessorType.Set, index = 10)
    void setCropRect(RectF cropRect);

    Size getVideoSize();

    void setVideoSize(Size size);

    void setAutoWhiteTemperature(double autoWhiteTemperature);

    double getAutoWhiteTemperature();

    void setVignette(double vignette);

    double getVignette();

    boolean getColorEnabled();

    void setColorEnabled(boolean enable);

    double getColorBrightness();

    void setColorBrightness(double brightness);

    double getColorConstrast();

    void setColorConstrast(double colorConstrast);

    double getColorSaturation();

    void setColorSaturation(double colorSaturation);

    double getColorVibrance();

    void setColorVibrance(double colorVibrance);

    double getRoiBlur();

    void setRoiBlur(double roiBlur);

    /**
     * The diff name mFilterXmlPath carries an EffectClip object, not a path string. The setter's
     * parameter name also refers to that EffectClip.
     */
    @DiffPropertyAccessor(name = "mFilterXmlPath", type = AccessorType.Get, index = 11)
    EffectClip getFilter();

    @DiffPropertyAccessor(name = "mFilterXmlPath", type = AccessorType.Set, index = 11)
    void setFilter(EffectClip filterXmlPath);

    /**
     * The setter is declared before the getter here, the reverse of the filter pair above it.
     */
    @DiffPropertyAccessor(name = "mFilterValue", type = AccessorType.Set, index = 12)
    void setFilterValue(int value);

    @DiffPropertyAccessor(name = "mFilterValue", type = AccessorType.Get, index = 12)
    int getFilterValue();

    String getOrgPath();

    void setOrgPath(String path);

    String getNoReversePath();

    void setNoReversePath(String path);

    int getFileType();

    void setFileType(int fileType);

    /**
     * The mask image, invert, scale, centre and blur strength are diffed at indices 13 to 19. The
     * mask angle has no annotation, so a change that only rotates the mask is outside the diff.
     */
    @DiffPropertyAccessor(name = "maskImage", type = AccessorType.Get, index = 13)
    String getMaskImage();

    @DiffPropertyAccessor(name = "maskImage", type = AccessorType.Set, index = 13)
    void setMaskImage(String mask);

    @DiffPropertyAccessor(name = "maskInvert", type = AccessorType.Get, index = 14)
    boolean getMaskInvert();

    @DiffPropertyAccessor(name = "maskInvert", type = AccessorType.Set, index = 14)
    void setMaskInvert(boolean invert);

    @DiffPropertyAccessor(name = "maskScaleX", type = AccessorType.Get, index = 15)
    double getMaskScaleX();

    @DiffPropertyAccessor(name = "maskScaleX", type = AccessorType.Set, index = 15)
    void setMaskScaleX(double scaleX);

    @DiffPropertyAccessor(name = "maskScaleY", type = AccessorType.Get, index = 16)
    double getMaskScaleY();

    @DiffPropertyAccessor(name = "maskScaleY", type = AccessorType.Set, index = 16)
    void setMaskScaleY(double scaleY);

    @DiffPropertyAccessor(name = "maskCenterX", type = AccessorType.Get, index = 17)
    double getMaskCenterX();

    @DiffPropertyAccessor(name = "maskCenterX", type = AccessorType.Set, index = 17)
    void setMaskCenterX(double centerX);

    @DiffPropertyAccessor(name = "maskCenterY", type = AccessorType.Get, index = 18)
    double getMaskCenterY();

    @DiffPropertyAccessor(name = "maskCenterY", type = AccessorType.Set, index = 18)
    void setMaskCenterY(double centerY);

    double getMaskAngle();

    void setMaskAngle(double maskAngle);

    @DiffPropertyAccessor(name = "maskBlurStrength", type = AccessorType.Get, index = 19)
    double getMaskBlurStrength();

    @DiffPropertyAccessor(name = "maskBlurStrength", type = AccessorType.Set, index = 19)
    void setMaskBlurStrength(double maskBlurStrength);

    /**
     * The algorithm and the video bit rate are plain values with no diff annotation.
     */
    int getAlgorithm();

    void setAlgorithm(int algorithm);

    int getVideoBitRate();

    void setVideoBitRate(int bitRate);

    /**
     * Holds the same AdjustInfo type that NativeEffectClip.setAdjustKeyFrameInfoList passes to the
     * engine.
     */
    @DiffPropertyAccessor(name = "mAdjustInfoList", type = AccessorType.Get, index = 20)
    List<AdjustInfo> getAdjustInfoList();

    @DiffPropertyAccessor(name = "mAdjustInfoList", type = AccessorType.Set, index = 20)
    void setAdjustInfoList(List<AdjustInfo> adjustInfo);

    /**
     * The mask, multi and audio keyframe lists are each diffed as a whole, at indices 21, 22 and
     * 27.
     */
    @DiffPropertyAccessor(name = "mMaskKeyFrameInfoList", type = AccessorType.Get, index = 21)
    List<KeyFrameInfo> getMaskKeyFrameInfoList();

    @DiffPropertyAccessor(name = "mMaskKeyFrameInfoList", type = AccessorType.Set, index = 21)
    void setMaskKeyFrameInfoList(List<KeyFrameInfo> infos);

    @DiffPropertyAccessor(name = "mMultiKeyFrameInfoList", type = AccessorType.Get, index = 22)
    List<MultiKeyFrameInfo> getMultiKeyFrameInfoList();

    @DiffPropertyAccessor(name = "mMultiKeyFrameInfoList", type = AccessorType.Set, index = 22)
    void setMultiKeyFrameInfoList(List<MultiKeyFrameInfo> infos);

    boolean getSupportAudio();

    void setSupportAudio(boolean support);

    /**
     * Neither path around sky replacement is annotated; only the SkyReplaceInfo object at index 25
     * is diffed.
     */
    String getPathBeforeSkyReplace();

    void setPathBeforeSkyReplace(String path);

    String getSkyReplacePath();

    void setSkyReplacePath(String path);

    /**
     * As a TreeMap, this iterates in ascending key order, and the diff compares the whole map.
     */
    @DiffPropertyAccessor(name = "mSpeedList", type = AccessorType.Get, index = 23)
    TreeMap<Double, Double> getSpeedList();

    @DiffPropertyAccessor(name = "mSpeedList", type = AccessorType.Set, index = 23)
    void setSpeedList(TreeMap<Double, Double> mSpeedList);

    /**
     * A second map of the same shape, diffed separately at index 24, so the two maps can differ
     * from each other.
     */
    @DiffPropertyAccessor(name = "mNleSpeedList", type = AccessorType.Get, index = 24)
    TreeMap<Double, Double> getNleSpeedList();

    @DiffPropertyAccessor(name = "mNleSpeedList", type = AccessorType.Set, index = 24)
    void setNleSpeedList(TreeMap<Double, Double> nleSpeedList);

    @DiffPropertyAccessor(name = "skyReplaceInfo", type = AccessorType.Get, index = 25)
    SkyReplaceInfo getSkyReplaceInfo();

    @DiffPropertyAccessor(name = "skyReplaceInfo", type = AccessorType.Set, index = 25)
    void setSkyReplaceInfo(SkyReplaceInfo sky);

    /**
     * The chroma key settings are diffed as one object, like the sky replacement info.
     */
    @DiffPropertyAccessor(name = "mChromaKeyInfo", type = AccessorType.Get, index = 26)
    ChromaKeyInfo getChromaKeyInfo();

    @DiffPropertyAccessor(name = "mChromaKeyInfo", type = AccessorType.Set, index = 26)
    void setChromaKeyInfo(ChromaKeyInfo chromaKeyInfo);

    @DiffPropertyAccessor(name = "mAudioKeyFrameInfoList", type = AccessorType.Get, index = 27)
    List<AudioKeyFrameInfo> getAudioKeyFrameInfoList();

    @DiffPropertyAccessor(name = "mAudioKeyFrameInfoList", type = AccessorType.Set, index = 27)
    void setAudioKeyFrameInfoList(List<AudioKeyFrameInfo> keyframeList);

    /**
     * The parameter keeps its m prefix as written; this flag is not diffed.
     */
    boolean isTemplateReplaceable();

    void setTemplateReplaceable(boolean mTemplateReplaceable);

    /**
     * The annotation name bgBlurSize differs from the method name getBackgroundBlur.
     */
    @DiffPropertyAccessor(name = "bgBlurSize", type = AccessorType.Get, index = 28)
    int getBackgroundBlur();

    @DiffPropertyAccessor(name = "bgBlurSize", type = AccessorType.Set, index = 28)
    void setBackgroundBlur(int bgBlurSize);

    /**
     * The preset curve speed string, the human segmentation status and the beat info are all
     * outside the diff.
     */
    String getPresetCurveSpeed();

    void setPresetCurveSpeed(String presetCurveSpeed);

    int getHumanSegStatus();

    void setHumanSegStatus(int status);

    AudioBeatInfo getAudioBeatInfo();

    void setAudioBeatInfo(AudioBeatInfo audioBeatInfo);


    /**
     * The model's speed follows its speed lists; only a bridge passes a speed on to the engine.
     */
    default void setSpeed(Rational speed) {
    }
}
