/*
 * Bridges a native media clip to Java through JNI: nearly every instance method forwards to a
 * native function and passes the handle from getNativeRef(), and the static natives take that
 * handle as an argument instead. Algorithm events come back through the static
 * onPreAlgorithmCallback. It fans each event out to a static list of weakly held listeners that
 * all instances share, and setCallBack and removeCallback edit that list. Two methods do more than
 * forward. setMultiKeyFrameInfoList sorts key frames by type and sends each group to its own
 * native setter, and getBeatTrackingData thins the native beat list before returning it.
 */
package com.cydalin.jni;

import android.graphics.Bitmap;

import com.cydalin.jni.alg.HighLight;
import com.cydalin.jni.alg.ObjectTrackingNode;
import com.cydalin.mid.base.ChromaKeyInfo;
import com.cydalin.mid.base.MultiKeyFrameInfo;
import com.cydalin.mid.base.Rational;
import com.cydalin.mid.base.RectF;
import com.cydalin.mid.base.Size;
import com.cydalin.mid.base.TimeRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import com.cydalin.mid.utils.CollectionUtils;

/**
 * Each instance method reads the inherited getNativeRef() on every call, so the native handle must
 * still be valid when a method runs; the class holds no native state of its own beyond that
 * handle.
 */
public class NativeMediaClip extends NativeClip {

    /**
     * Algorithm type codes 0 to 4 are listed here, while doSetChromaKeyInfo passes 8 as a literal
     * code.
     */
    public static int ALG_TYPE_UNKONWN = -1;

    public static int ALG_TYPE_BEAT_TRACKING = 0;

    public static int ALG_TYPE_DENOISE = 1;

    public static int ALG_TYPE_VOICE_CHANGE = 2;

    public static final int ALG_TYPE_OBJECT_TRACK = 3;

    public static final int ALG_TYPE_TRANSFORM_MP3 = 4;

    public static int MSG_STATE = 1;

    public static int MSG_RESULT = 2;

    public static int MSG_PROGRESS = 0;

    /**
     * Sub-codes for a state message; they are numbered separately from the MSG_ kinds above, so a
     * value of 0 here is not MSG_PROGRESS.
     */
    public static int MSG_STATE_DATA_FINISH = 0;

    public static int MSG_STATE_DATA_CANCEL = 1;

    public static int MSG_STATE_DATA_ERROR = 2;

    /**
     * Static, so one list serves every NativeMediaClip instance; it stays null until the first
     * setCallBack, and entries are weak so a registration alone does not keep a listener
     * reachable.
     */
    private static ArrayList<WeakReference<INativeMediaClip>> mListeners;

    /**
     * Static, so it works on any handle without an instance. A null key or a strength of 0 or
     * below stops algorithm 8; a positive strength enables it first and then pushes the key's
     * parameters. For example, strength 0.5 takes both native calls, and strength 0 takes only the
     * stop.
     */
    public static void doSetChromaKeyInfo(long ref, ChromaKeyInfo key) {
        // algorithm type 8 is the chroma key
        if (key != null && key.strength > 0) {
            nativeSetAlgorithm(ref, 8);
            nativeSetAlgorithmChromaKeyParams(ref, key);
        } else {
            nativeStopAlgorithm(ref, 8);
        }
    }

    /**
     * addAdditionalEffect returns this value unchanged, and removeAdditionalEffect takes a long
     * effect id of the same type.
     */
    public native long nativeAddAdditionalEffect(long ref, String filterId);

    public long addAdditionalEffect(String filterId) {
        return nativeAddAdditionalEffect(getNativeRef(), filterId);
    }

    public native long nativeAddAdditionalEffectFromCube(long ref, String path);

    public native long nativeRemoveAdditionalEffect(long ref, long effectId);

    /**
     * Discards the long that the native remove call returns.
     */
    public void removeAdditionalEffect(long effectId) {
        nativeRemoveAdditionalEffect(getNativeRef(), effectId);
    }

    public native Rational nativeGetSpeed(long ref);

    /**
     * No instance wrapper sets a constant speed, so callers pass the handle themselves; getSpeed
     * reads the value back through the instance handle.
     */
    public static native void nativeSetSpeed(long ref, Rational speed);

    public static native void nativeSetVariableSpeed(long ref, TreeMap<Double, Double> variableSpeeds);

    public Rational getSpeed() {
        return nativeGetSpeed(getNativeRef());
    }

    public native int nativeGetReverse(long ref);

    public native void nativeSetReverse(long ref, int value);

    /**
     * The native side takes an int, so true maps to 1 and false to 0.
     */
    public void setReverse(boolean enable) {
        nativeSetReverse(getNativeRef(), enable ? 1 : 0);
    }

    public boolean getReverse() {
        // Any positive native value counts as reversed, so 0 and negative values both read as
        // false.
        return nativeGetReverse(getNativeRef()) > 0;
    }

    public native int nativeGetFileType(long ref);

    public int getFileType() {
        return nativeGetFileType(getNativeRef());
    }

    public native String nativeGetFileName(long ref);

    public String getFileName() {
        return nativeGetFileName(getNativeRef());
    }

    public native void nativeSetCropRect(long ref, RectF rect);

    public void setCropRect(RectF rect) {
        // A null rect returns early without a native call, so the current crop stays as it is.
        if (rect == null) {
            return;
        }
        nativeSetCropRect(getNativeRef(), rect);
    }

    public static native int nativeSetDenoiseEnable(long ref, boolean enable);

    public int setDenoiseEnable(boolean enable) {
        return nativeSetDenoiseEnable(getNativeRef(), enable);
    }

    public native boolean nativeGetDenoiseEnable(long ref);

    public boolean getDenoiseEnable() {
        return nativeGetDenoiseEnable(getNativeRef());
    }

    public native void nativeSetDenoiseLevel(long ref, int level);

    public void setDenoiseLevel(int level) {
        nativeSetDenoiseLevel(getNativeRef(), level);
    }

    public native int nativeGetDenoiseLevel(long ref);

    public int getDenoiseLevel() {
        return nativeGetDenoiseLevel(getNativeRef());
    }

    public native Size nativeGetVideoSize(long ref);

    public  Size getVideoSize() {
        return nativeGetVideoSize(getNativeRef());
    }

    /**
     * Frame extraction goes through NativeNLEFrameExtractor with this clip's handle; position,
     * width and height pass through unchanged.
     */
    public Bitmap getBitmapFromFrame(int position, int width, int height) {
        return NativeNLEFrameExtractor.extractFrame(getNativeRef(), position, width, height);
    }

    public native RectF nativeGetCropRect(long ref);

    public RectF getCropRect() {
        return nativeGetCropRect(getNativeRef());
    }

    public native int nativeGetVideoBitRate(long ref);

    public int getVideoBitRate() {
        return nativeGetVideoBitRate(getNativeRef());
    }

    public native void nativeSetFilter(long ref, String name);
    public void setFilter(String name) {
        nativeSetFilter(getNativeRef(), name);
    }

    public native void nativeSetFilterValue(long ref, int value);
    public void setFilterValue(int value) {
        nativeSetFilterValue(getNativeRef(), value);
    }

    public native int nativeGetFilterValue(long ref);
    public int getFilterValue() {
        return nativeGetFilterValue(getNativeRef());
    }

    public native void nativeSetFadeInRange(long ref, int range);
    public void setFadeInRange(int range) {
        nativeSetFadeInRange(getNativeRef(), range);
    }

    public native int nativeGetFadeInRange(long ref);
    public int getFadeInRange() {
        return nativeGetFadeInRange(getNativeRef());
    }

    public native void nativeSetFadeOutRange(long ref, int range);
    public void setFadeOutRange(int range) {
        nativeSetFadeOutRange(getNativeRef(), range);
    }

    public native int nativeGetFadeOutRange(long ref);
    public int getFadeOutRange() {
        return nativeGetFadeOutRange(getNativeRef());
    }

    public native void nativeSetRoiBlur(long ref, double value);
    public void setRoiBlur(double value) {
        nativeSetRoiBlur(getNativeRef(), value);
    }

    public native double nativeGetRoiBlur(long ref);
    public double getRoiBlur() {
        return nativeGetRoiBlur(getNativeRef());
    }

    private native void nativeSetAdjustVignetteKeyFrame(long ref, double normalizedPos, double value);
    public void setAdjustVignetteKeyFrame(double normalizedPos, double value) {
        nativeSetAdjustVignetteKeyFrame(getNativeRef(), normalizedPos, value);
    }

    /**
     * This private native is reached both through setAdjustKeyFrameList, which sends the whole
     * list, and through setMultiKeyFrameInfoList, which sends only entries of type 2.
     */
    private native void nativeSetAdjustKeyFrameInfoList(long ref, List<MultiKeyFrameInfo> infoList);
    public void setAdjustKeyFrameList(List<MultiKeyFrameInfo> infoList) {
        nativeSetAdjustKeyFrameInfoList(getNativeRef(), infoList);
    }

    /**
     * This has no public wrapper of its own; only setMultiKeyFrameInfoList reaches it, with
     * entries of type 4.
     */
    private native void nativeSetAdjustNewKeyFrameInfoList(long ref, List<MultiKeyFrameInfo> infoList);

    private native void nativeSetAlphaKeyFrameInfoList(long ref, List<MultiKeyFrameInfo> infoList);

    public void setAlphaKeyFrameInfoList(List<MultiKeyFrameInfo> infoList) {
        nativeSetAlphaKeyFrameInfoList(getNativeRef(), infoList);
    }

    private native void nativeSetFilterValueKeyFrameInfoList(long ref, long effectID, List<MultiKeyFrameInfo> infoList);

    public void setFilterValueKeyFrameInfoList(long effectID, List<MultiKeyFrameInfo> infoList) {
        nativeSetFilterValueKeyFrameInfoList(getNativeRef(), effectID, infoList);
    }

    /**
     * A null list returns at once, and an empty list sends nothing. Each info can carry several
     * types, and it is copied once into the group for every type it lists. For example, an info
     * with types {0, 3} goes into both alphas and volumes. Types outside 0 to 4 are dropped, and a
     * group that stays null makes no native call, so key frames of that kind on the native side
     * are left untouched.
     */
    public void setMultiKeyFrameInfoList(List<MultiKeyFrameInfo> infoList, long effectID) {
        if (infoList == null) {
            return;
        }

        List<MultiKeyFrameInfo> alphas = null;
        List<MultiKeyFrameInfo> values = null;
        List<MultiKeyFrameInfo> adjusts = null;
        List<MultiKeyFrameInfo> adjustsNew = null;
        List<MultiKeyFrameInfo> volumes = null;
        for (MultiKeyFrameInfo info : infoList) {
            for (Integer type : info.getTypes()) {
                switch (type) {
                    // alpha
                    case 0:
                        if (alphas == null) {
                            alphas = new ArrayList<MultiKeyFrameInfo>();
                        }
                        // Each group receives its own copy() result rather than the shared info
                        // instance, so one info listed under two types yields two separate
                        // objects.
                        alphas.add(info.copy());
                        break;

                    // filter value
                    case 1:
                        if (values == null) {
                            values = new ArrayList<MultiKeyFrameInfo>();
                        }
                        values.add(info.copy());
                        break;

                    // adjust
                    case 2:
                        if (adjusts == null) {
                            adjusts = new ArrayList<MultiKeyFrameInfo>();
                        }
                        adjusts.add(info.copy());
                        break;

                    // new adjust
                    case 4:
                        if (adjustsNew == null) {
                            adjustsNew = new ArrayList<MultiKeyFrameInfo>();
                        }
                        adjustsNew.add(info.copy());
                        break;

                    // audio volume
                    case 3:
                        if (volumes == null) {
                            volumes = new ArrayList<MultiKeyFrameInfo>();
                        }
                        volumes.add(info.copy());
                        break;
                }
            }
        }

        // The groups go out in a fixed order: alpha, filter value, adjust, new adjust, then
        // volume. Only the filter value group carries effectID.
        if (alphas != null) {
            nativeSetAlphaKeyFrameInfoList(getNativeRef(), alphas);
        }
        if (values != null) {
            nativeSetFilterValueKeyFrameInfoList(getNativeRef(), effectID, values);
        }
        if (adjusts != null) {
            nativeSetAdjustKeyFrameInfoList(getNativeRef(), adjusts);
        }
        if (adjustsNew != null) {
            nativeSetAdjustNewKeyFrameInfoList(getNativeRef(), adjustsNew);
        }

        if (volumes != null) {
            nativeSetAudioKeyFrameInfoList(getNativeRef(), volumes);
        }

    }

    private native void nativeSetAudioKeyFrameInfoList(long ref, List<MultiKeyFrameInfo> infoList);

    /**
     * Sends the caller's list as it is, with no filtering by type, unlike the type-2 volume
     * routing in setMultiKeyFrameInfoList.
     */
    public void setAudioVolumKeyFrameList(List<MultiKeyFrameInfo> infoList) {
        nativeSetAudioKeyFrameInfoList(getNativeRef(), infoList);
    }

    public native void nativeSetAdjustColorVignette(long ref, double value);
    public void setVignette(double value) {
        nativeSetAdjustColorVignette(getNativeRef(), value);
    }

    public native double nativeGetAdjustColorVignette(long ref);
    public double getVignette() {
        return nativeGetAdjustColorVignette(getNativeRef());
    }

    public native void nativeSetColorBrightness(long ref, double value);
    public void setColorBrightness(double value) {
        nativeSetColorBrightness(getNativeRef(), value);
    }

    public native double nativeGetColorBrightness(long ref);
    public double getColorBrightness() {
        return nativeGetColorBrightness(getNativeRef());
    }

    public native void nativeSetColorConstrast(long ref, double value);
    public void setColorConstrast(double value) {
        nativeSetColorConstrast(getNativeRef(), value);
    }

    public native double nativeGetColorConstrast(long ref);
    public double getColorConstrast() {
        return nativeGetColorConstrast(getNativeRef());
    }

    public native void nativeSetColorSaturation(long ref, double value);
    public void setColorSaturation(double value) {
        nativeSetColorSaturation(getNativeRef(), value);
    }

    public native double nativeGetColorSaturation(long ref);
    public double getColorSaturation() {
        return nativeGetColorSaturation(getNativeRef());
    }

    public native void nativeSetAutoWhiteTemperature(long ref, double value);
    public void setAutoWhiteTemperature(double value) {
        nativeSetAutoWhiteTemperature(getNativeRef(), value);
    }

    public native double nativeGetAutoWhiteTemperature(long ref);
    public double getAutoWhiteTemperature() {
        return nativeGetAutoWhiteTemperature(getNativeRef());
    }

    public native void nativeSetAutoWhiteTint(long ref, double value);
    public void setAutoWhiteTint(double value) {
        nativeSetAutoWhiteTint(getNativeRef(), value);
    }

    public native double nativeGetAutoWhiteTint(long ref);
    public double getAutoWhiteTint() {
        return nativeGetAutoWhiteTint(getNativeRef());
    }

    public native void nativeSetColorVibrance(long ref, double value);
    public void setColorVibrance(double value) {
        nativeSetColorVibrance(getNativeRef(), value);
    }

    public native double nativeGetColorVibrance(long ref);
    public double getColorVibrance() {
        return nativeGetColorVibrance(getNativeRef());
    }

    public native void nativeSetColorExposure(long ref, double value);
    public void setColorExposure(double value) {
        nativeSetColorExposure(getNativeRef(), value);
    }

    public native double nativeGetColorExposure(long ref);
    public double getColorExposure() {
        return nativeGetColorExposure(getNativeRef());
    }

    public native void nativeSetAutoWhiteBalance(long ref, boolean enable);
    public void setAutoWhiteBalance(boolean enable) {
        nativeSetAutoWhiteBalance(getNativeRef(), enable);
    }

    public native boolean nativeGetAutoWhiteBalance(long ref);
    public boolean getAutoWhiteBalance() {
        return nativeGetAutoWhiteBalance(getNativeRef());
    }

    public native void nativeSetColorEnabled(long ref, boolean enable);
    public void setColorEnabled(boolean enable) {
        nativeSetColorEnabled(getNativeRef(), enable);
    }

    public native boolean nativeGetColorEnabled(long ref);
    public boolean getColorEnabled() {
        return nativeGetColorEnabled(getNativeRef());
    }

    /**
     * This synchronous variant returns the tracking nodes directly and has no instance wrapper, so
     * callers pass the handle.
     */
    public native ObjectTrackingNode[] nativeStartObjectTrack(long ref, RectF rect, long trimStart, long trimEnd);

    /**
     * Unlike nativeStartObjectTrack, it returns no nodes; GetObjectTrackResult is the wrapper that
     * reads an ObjectTrackingNode array for this handle.
     */
    public native void nativeStartObjectTrackAsync(long ref, RectF rect, long trimStart, long trimEnd);

    public void StartObjectTrackAsync(RectF rect, long trimStart, long trimEnd) {
        nativeStartObjectTrackAsync(getNativeRef(), rect, trimStart, trimEnd);
    }

    public native ObjectTrackingNode[] nativeGetObjectTrackResult(long ref);

    public ObjectTrackingNode[] GetObjectTrackResult() {
        return nativeGetObjectTrackResult(getNativeRef());
    }

    public native void nativeStopObjectTrack(long ref);

    public void StopObjectTrack() {
        nativeStopObjectTrack(getNativeRef());
    }

    /**
     * Start and cancel for the highlight algorithm have no instance wrappers, so callers pass the
     * handle themselves.
     */
    public native HighLight.HighLightResult[] nativeStartHighLightAlg(long ref, HighLight.HighLightParams param);

    public native void nativeCancelHighLightAlg(long ref);


    /**
     * Static and shared, so every live listener receives every event, whatever ref it carries; a
     * listener must compare ref itself to ignore other clips. The walk runs from the end so that
     * removing cleared entries does not shift the indices still to visit. For example, with [A,
     * cleared, B], index 2 notifies B, index 1 is removed, and index 0 notifies A.
     */
    public static void onPreAlgorithmCallback(long ref, int type, int msg, long msgData, byte[] data) {

        if (mListeners == null || mListeners.isEmpty()) {
            return;

        }
        for (int i = mListeners.size() - 1; i >= 0; i--) {

            // 清理已被回收的弱引用
            WeakReference<INativeMediaClip> listener = mListeners.get(i);
            // A null slot is treated like a cleared reference and removed as well.
            INativeMediaClip target = listener == null ? null : listener.get();
            if (target == null) {
                mListeners.remove(i);
                continue;
            }

            target.onAlgorithmCallback(ref, type, msg, msgData, data);
        }
    }

    /**
     * Though an instance method, it edits the static list, so a callback added through one clip
     * also hears events for every other clip. A null callback is ignored.
     */
    public void setCallBack(final INativeMediaClip callback) {
        if (callback == null) {
            return;
        }

        if (mListeners == null) {
            mListeners = new ArrayList<WeakReference<INativeMediaClip>>();
        }

        // An entry is added only when the callback is not held yet.
        if (CollectionUtils.indexOfWeak(mListeners, callback) < 0) {
            mListeners.add(new WeakReference<INativeMediaClip>(callback));
        }
    }

    /**
     * Removes at most one matching entry. Entries whose referents were collected are left in place
     * until onPreAlgorithmCallback next prunes them.
     */
    public void removeCallback(final INativeMediaClip callback) {
        if (mListeners == null || mListeners.isEmpty() || callback == null) {
            return;
        }
        int index = CollectionUtils.indexOfWeak(mListeners, callback);

        // Removes only one entry, and only when the callback is held.
        if (index >= 0 && index < mListeners.size()) {
            mListeners.remove(index);
        }
    }

    public native void nativeSetAlgorithmRange(long ref, int algorithm, TimeRange range);

    public void setAlgorithmRange(int algorithm, TimeRange range) {
        nativeSetAlgorithmRange(getNativeRef(), algorithm, range);
    }

    /**
     * Private natives; setAlgorithm, stopAlgorithm and the static doSetChromaKeyInfo are their
     * only entry points.
     */
    private static native void nativeSetAlgorithm(long ref, int algorithm);

    public void setAlgorithm(int algorithm) {
        nativeSetAlgorithm(getNativeRef(), algorithm);
    }

    // the float parameters are not passed on to the native side
    public void setAlgorithm(int algorithm, float param1, float param2, float param3) {
        nativeSetAlgorithm(getNativeRef(), algorithm);
    }

    private static native void nativeStopAlgorithm(long ref, int algorithm);

    public void stopAlgorithm(int algorithm) {
        nativeStopAlgorithm(getNativeRef(), algorithm);
    }

    private static native void nativeSetAlgorithmChromaKeyParams(long ref, ChromaKeyInfo chromaKeyInfo);

    public void setAlgorithmChromaKeyParams(ChromaKeyInfo chromaKeyInfo) {
        nativeSetAlgorithmChromaKeyParams(getNativeRef(), chromaKeyInfo);
    }

    public native void nativeSetVideoEnable(long ref, boolean enable);
    public void setVideoEnable(boolean enable) {
        nativeSetVideoEnable(getNativeRef(), enable);
    }

    public native boolean nativeGetVideoEnable(long ref);

    public boolean getVideoEnable() {
        return nativeGetVideoEnable(getNativeRef());
    }

    public native void nativeSetAudioEnable(long ref, boolean enable);
    public void setAudioEnable(boolean enable) {
        nativeSetAudioEnable(getNativeRef(), enable);
    }

    public native boolean nativeGetAudioEnable(long ref);
    public boolean getAudioEnable() {
        return nativeGetAudioEnable(getNativeRef());
    }

    public native void nativeSetVolumeEnable(long ref, boolean enable);
    public void setVolumeEnable(boolean enable) {
        nativeSetVolumeEnable(getNativeRef(), enable);
    }

    public native boolean nativeGetVolumeEnable(long ref);
    public boolean getVolumeEnable() {
        return nativeGetVolumeEnable(getNativeRef());
    }

    /**
     * Static native, called here through the instance handle; isMute reads the flag back through a
     * separate instance native.
     */
    public static native void nativeSetMute(long ref, boolean mute);
    public void setMute(boolean mute) {
        nativeSetMute(getNativeRef(), mute);
    }

    public native boolean nativeIsMute(long ref);
    public boolean isMute() {
        return nativeIsMute(getNativeRef());
    }

    public native void nativeSetVolume(long ref, double value);
    public void setVolume(double value) {
        nativeSetVolume(getNativeRef(), value);
    }

    public native double nativeGetVolume(long ref);
    public double getVolume() {
        return nativeGetVolume(getNativeRef());
    }

    public native void nativeStartExtractMp3(long ref, String path, long start , long end);
    /**
     * The argument order changes on the way down: outFile becomes path, trimIn becomes start, and
     * trimOut becomes end.
     */
    public void transformToMp3(long trimIn, long trimOut, String outFile) {
        nativeStartExtractMp3(getNativeRef(), outFile, trimIn, trimOut);
    }

    public native void nativeSetBlurBackground(long ref, int type);
    public void setNativeBackgroundBlur(int type) {
        nativeSetBlurBackground(getNativeRef(), type);
    }

    private native void nativeSetIntelligentHumanSegStatus(long ref, int status);
    public void SetIntelligentHumanSegStatus(int status) {
        nativeSetIntelligentHumanSegStatus(getNativeRef(), status);
    }

    /**
     * Private and static, so Java code outside this class cannot call it, but JNI can; it forwards
     * the handle and progress to the MediaPlayerControlThread singleton.
     */
    private static void HumanSegProgressCallback(long ref, int progress) {
        MediaPlayerControlThread.getInstance().onHumanSegProgress(ref, progress);
    }

    /**
     * SOURCE retention drops the annotation at compile time. The nested constants 0 to 4 stay as
     * plain int values, such as those that can be passed to SetIntelligentHumanSegStatus.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HumanSegStatus {
        int NONE = 0;
        int START = 1;
        int PAUSE = 2;
        int STOP = 3;
        int FINISHED = 4;
    }

    private native HashMap<Integer, List<Float>> nativeGetBeatTrackingData(long ref);

    /**
     * Keeps every fourth entry of the list under key 0 and starting at index 0. After a kept
     * entry, the next pass clears isSkip and adds 2 to i, and the loop's own increment adds 1
     * more. For example, 10 beats keep indices 0, 4 and 8. The result goes into the same map that
     * the native call returned.
     */
    public HashMap<Integer, List<Float>> getBeatTrackingData() {
        HashMap<Integer, List<Float>> originBeatData = nativeGetBeatTrackingData(getNativeRef());
        ArrayList<Float> newBeats = new ArrayList<>();
        // The beat list is read under key 0. If that key is absent, an empty list is still stored
        // below.
        List<Float> beats = originBeatData.get(0);
        if (beats != null) {
            boolean isSkip = false;
            for (int i = 0; i< beats.size(); i++) {
                if (isSkip) {
                    isSkip = false;
                    i += 2;
                    continue;
                }
                newBeats.add(beats.get(i));
                isSkip = true;
            }
        }
        // The thinned list is stored under key 3 and replaces whatever the native map held there,
        // while the full list under key 0 is kept.
        originBeatData.put(NativeMediaClip.ALG_TYPE_OBJECT_TRACK, newBeats);
        return originBeatData;
    }

    /**
     * setMirrorEnable discards the boolean this native returns.
     */
    public native static boolean nativeSetMirrorEnable(long ref, boolean isMirror);
    public void setMirrorEnable(boolean isMirror) {
        nativeSetMirrorEnable(getNativeRef(), isMirror);
    }

    public native static boolean nativeGetMirrorEnable(long ref);
    public boolean getMirrorEnable() {
        return nativeGetMirrorEnable(getNativeRef());
    }

    public native static void nativeSetFlipUp(long ref, boolean isFlipUp);
    public void setFlipUp(boolean isFlipUp) {
        nativeSetFlipUp(getNativeRef(), isFlipUp);
    }

    public native static boolean nativeGetFlipUpEnable(long ref);
    public boolean getFlipUpEnable() {
        return nativeGetFlipUpEnable(getNativeRef());
    }

    /**
     * The handle goes straight to NativeClip, where getNativeRef() later reads it.
     */
    public NativeMediaClip(long ref) {
        super(ref);
    }

    /**
     * Arguments arrive in the same order onPreAlgorithmCallback receives them: handle, algorithm
     * type, message kind, numeric message data, then raw bytes.
     */
    public interface INativeMediaClip {

        /**
         * 普通算法回调函数
         */
        void onAlgorithmCallback(long ref, int nAlgoType, int nMsg, long nParam, byte[] byt_data);
    }
}
