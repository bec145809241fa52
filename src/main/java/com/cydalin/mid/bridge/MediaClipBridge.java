/*
 * Bridges a media clip model to its native clip, pushing edits into the native engine and reading
 * state back either from the model (MediaClip) or from the native clip. Besides passing properties
 * straight through, it owns extra native effects attached to the clip: at most one filter effect,
 * at most one mask effect, and a map of colour-adjust effects keyed by data file name. Each of
 * these is created lazily with addAdditionalEffect and removed with removeAdditionalEffect, and
 * the fields holding them are this class's only record of which native refs are live. Multi key
 * frames from the model are split by type and routed either to the native clip or to the matching
 * adjust effect.
 */
package com.cydalin.mid.bridge;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.cydalin.jni.NativeCore;
import com.cydalin.jni.NativeEffectClip;
import com.cydalin.jni.NativeMediaClip;
import com.cydalin.mid.base.AudioBeatInfo;
import com.cydalin.mid.base.AudioKeyFrameInfo;
import com.cydalin.mid.base.ChromaKeyInfo;
import com.cydalin.mid.base.EffectProp;
import com.cydalin.mid.base.IMediaClip;
import com.cydalin.mid.base.KeyFrameInfo;
import com.cydalin.mid.base.MultiKeyFrameInfo;
import com.cydalin.mid.base.PointF;
import com.cydalin.mid.base.Rational;
import com.cydalin.mid.base.RectF;
import com.cydalin.mid.base.Size;
import com.cydalin.mid.base.SizeF;
import com.cydalin.mid.base.SkyReplaceInfo;
import com.cydalin.mid.base.TimeRange;
import com.cydalin.mid.effect.EffectClip;
import com.cydalin.mid.media.AdjustInfo;
import com.cydalin.mid.media.MediaClip;
import com.cydalin.mid.utils.ClipDataUtil;
import com.ws.libs.app.base.BaseApplication;
import com.ws.libs.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class MediaClipBridge extends ClipBridge<NativeMediaClip> implements IMediaClip {
    /**
     * Directory of the mask effect data under the native resource path. setMaskImage adds the
     * whole directory as one additional effect, and the PNG constants below are shape images
     * inside it that can be passed as the mask "path" property.
     */
    public final static String MASK_DATA_FILE_PATH = NativeCore.getResourcePath() + "mask";
    public final static String MASK_PNG_PATH_LINE = MASK_DATA_FILE_PATH + File.separator + "line.png";
    public final static String MASK_PNG_PATH_MIRROR = MASK_DATA_FILE_PATH + File.separator + "mirror.png";
    public final static String MASK_PNG_PATH_CIRCLE = MASK_DATA_FILE_PATH + File.separator + "circle.png";
    public final static String MASK_PNG_PATH_BOUNDS = MASK_DATA_FILE_PATH + File.separator + "bounds.png";
    public final static String MASK_PNG_PATH_RECTANGLE = MASK_DATA_FILE_PATH + File.separator + "rectangle.png";
    public final static String MASK_PNG_PATH_CIRCLE_BOUNDS = MASK_DATA_FILE_PATH + File.separator + "circleBounds.png";
    public final static String MASK_PNG_PATH_HEART = MASK_DATA_FILE_PATH + File.separator + "heart.png";
    public final static String MASK_PNG_PATH_STAR = MASK_DATA_FILE_PATH + File.separator + "star.png";

    public static final int FILTER_VALUE_MIN = 0;
    /**
     * Upper end of the native filter strength scale. setFilterValue maps a 0–100 UI value onto
     * 0–70, and getFilterValue maps it back.
     */
    public static final int FILTER_VALUE_MAX = 70;

    private static final String TAG = "MediaClipBridge";
    /**
     * Used as the end of the trim range given to every filter, adjust and mask effect this class
     * creates, so those effects all start at time 0.
     */
    private static final Long FILTER_TRIM_END = 1080000L;

    /**
     * Native mask effect attached to this clip, or null when no mask image is set. Every mask
     * setter returns early while it is null, so setMaskImage must run first.
     */
    private NativeEffectClip nativeMaskClip;

    /**
     * Bridge for the single filter effect currently attached, or null when there is none.
     * setFilterValue does nothing while it is null.
     */
    private EffectClipBridge filterClip;

    /**
     * Adjust effects keyed by data file name, so "temperature" and "tint" share the "tint" entry
     * and every HSL label shares "hsl". The map is created on first use and stays null until then.
     */
    private Map<String, EffectClipBridge> adjustClipMap;

    private int adjustBaseLevel = 1;

    /**
     * Last status sent to the native human segmentation call. setHumanSegStatus compares against
     * it to skip repeated calls.
     */
    private int lastHumanSegStatus = 0;


    /**
     * When filter is null, or removeCurrent is true, the current filter effect is removed first. A new
     * filter is only added if its file exists; otherwise the clip is left with no filter (when one
     * was removed) or with the old one.
     */
    private void addFilterToClip(EffectClip filter, boolean removeCurrent) {
        // Removal happens first so that a replaced filter never stays attached next to the new
        // one. When removeCurrent is false and a filter is given, any existing filter is kept.
        if (filter == null || removeCurrent) {
            if (filterClip != null && filterClip.mClip != null) {
                getNativeClip().removeAdditionalEffect(filterClip.mClip.getNativeRef());
                filterClip = null;
            }
        }

        if (filter != null) {
            // A filter whose file is missing is ignored. If the old filter was removed above, the
            // clip ends up with no filter at all.
            if (!FileUtils.isExist(filter.getPath())) return;

            // The native ref is stored back on the model filter, which lets setKeyFrameInfoList
            // find it through getFilter() later.
            long nativeRef = getNativeClip().addAdditionalEffect(filter.getPath());
            filter.setNativeRef(nativeRef);
            NativeEffectClip nativeFilterClip = new NativeEffectClip(nativeRef);

            nativeFilterClip.setlevel(0);
            nativeFilterClip.setTrimRange(new TimeRange(0, FILTER_TRIM_END));
            filterClip = new EffectClipBridge(nativeFilterClip, filter.getMid());

            // 设置默认强度
            filterClip.setLevel(0);

            filterClip.bridge(filter);

            // This must come after filterClip is assigned, because setFilterValue returns early
            // while filterClip is null. It re-applies the strength stored on the model, for
            // example 50 becomes 35 on the native scale.
            setFilterValue(((MediaClip) mClip).getFilterValue());
        }
    }


    public MediaClipBridge(NativeMediaClip clip, int rootNativeRef) {
        super(clip, rootNativeRef);
    }


    /**
     * Detaches every adjust effect from the native clip and then empties the map. The bridges are
     * dropped, so a later adjust call creates fresh native effects.
     */
    private void clearAdjustBridge() {
        if (adjustClipMap == null) {
            return;
        }
        // Keys are collected during the first pass and removed afterwards, so the map is not
        // changed while its key set is being walked.
        List<String> mapKey = new ArrayList<>();
        for (String key : adjustClipMap.keySet()) {
            mapKey.add(key);
            ClipBridge clipBridge = adjustClipMap.get(key);
            if (clipBridge != null && clipBridge.getNativeClip() != null) {
                getNativeClip().removeAdditionalEffect(((NativeEffectClip) clipBridge.getNativeClip()).getNativeRef());
            }
        }
        for (String key : mapKey) {
            adjustClipMap.remove(key);
        }
    }

    /**
     * Returns the shared adjust bridge for a property label, creating and attaching its native
     * effect on first use. Returns null when the data directory for that label does not exist, and
     * callers skip such labels.
     */
    private EffectClipBridge createAdjustBridge(String propLabel) {
        if (adjustClipMap == null) {
            adjustClipMap = new ConcurrentHashMap<>();
        }
        // Several labels map to one data file name, for example "amount" maps to "vignette". That
        // shared name is used both as the map key and as the directory name.
        String name = getDataFileName(propLabel);
        int level = getAdjustBridgePriority(name);
        EffectClipBridge bridge = adjustClipMap.get(name);
        if (null == bridge) {
            // The data directory is expected at <app files dir>/nle/adjust/<name>/Data.
            String dataPath = getNLEResourcesPath() + "adjust" + File.separator + name + File.separator + "Data";
            if (!FileUtils.isExist(dataPath)) {
                return null;
            }

            long nativeRef = getNativeClip().addAdditionalEffect(dataPath);
            NativeEffectClip nativeEffectClip = new NativeEffectClip(nativeRef);
            nativeEffectClip.setTrimRange(new TimeRange(0, FILTER_TRIM_END));
            // The level sets the order among adjust effects; see getAdjustBridgePriority.
            nativeEffectClip.setlevel(level);
            // The bridge is created with -1 in place of a model id.
            bridge = new EffectClipBridge(nativeEffectClip, -1);
            adjustClipMap.put(name, bridge);
        }
        return bridge;
    }

    /**
     * Converts a property label to the directory and map key of the effect that renders it. Labels
     * that are not mapped pass through unchanged.
     */
    private String getDataFileName(String adjustName) {
        String result = adjustName;
        if (adjustName.equals("temperature")) {
            // temperature 和 tint 共用同一个bridge
            result = "tint";
        } else if (isHSLProp(adjustName)) {
            result = "hsl";
        } else if (adjustName.equals("amount")) {
            result = "vignette";
        }
        return result;
    }

    /**
     * Gives the native level for each adjust effect: for example "tint" is 1, "hsl" is 8 and
     * "whiteLevel" is 12. Any name not listed gets 0.
     */
    private int getAdjustBridgePriority(String name) {
        switch (name) {
            case "tint":
            case "temperature":
                return 1;
            case "exposure":
                return 2;
            case "brightness":
                return 3;
            case "contrast":
                return 4;
            case "vibrance":
                return 5;
            case "saturation":
                return 6;
            case "highlight":
                return 7;
            case "hsl":
                return 8;
            case "vignette":
                return 9;
            case "shadow":
                return 10;
            case "blackLevel":
                return 11;
            case "whiteLevel":
                return 12;
            default:
                return 0;
        }
    }

    /**
     * Root of the downloaded engine resources: the application files directory followed by "nle/".
     */
    private String getNLEResourcesPath() {
        return BaseApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "nle" + File.separator;
    }

    /**
     * 将hsl全部调解并设置到有一个bridge
     */
    private void setHSLProperties(List<AdjustInfo> adjustInfoList){
        // In the shared "hsl" effect, only the properties whose label matches one of the given
        // entries are sent back, each carrying the entry's value. Properties of the effect with no
        // matching entry are left out of the list passed to setProperties.
        if(adjustInfoList.size() > 0){
            EffectClipBridge bridge = createAdjustBridge("hsl");
            if(bridge != null && bridge.getProperties() != null){
                List<EffectProp> effectPropList = new ArrayList<>();
                for (EffectProp prop : bridge.getProperties()) {
                    EffectProp copy = prop.copy();
                    for (AdjustInfo adjustInfo : adjustInfoList) {
                        if(adjustInfo.propName.equals(prop.mEffectLabel)){
                            copy.mEffectValue = adjustInfo.value;
                            effectPropList.add(copy);
                        }
                    }
                }
                bridge.setProperties(effectPropList);
            }
        }
    }

    /**
     * Applies the full set of adjust values. Each non-HSL entry updates its own effect right away.
     * HSL entries are buffered and written together to the shared "hsl" effect.
     */
    @Override
    public void setAdjustInfoList(List<AdjustInfo> adjustInfos) {
        // This locks on the MediaClip class object, so the method is serialized with any other
        // code that locks on that class.
        synchronized (MediaClip.class) {

            // A null or empty list removes every adjust effect instead of resetting their values.
            if (adjustInfos == null || adjustInfos.size() == 0) {
                clearAdjustBridge();
                return;
            }

            List<AdjustInfo> tempList = new ArrayList<>();
            for (AdjustInfo adjustInfo : adjustInfos) {
                if(isHSLProp(adjustInfo.propName)){
                    tempList.add(adjustInfo.copy());
                    // The HSL buffer is flushed only when exactly the 24th HSL entry arrives. If
                    // fewer than 24 HSL entries are present, none of them are applied.
                    if(tempList.size() == 24){
                        setHSLProperties(tempList);
                    }
                }else{
                    String propLabel = adjustInfo.propName;
                    double value = adjustInfo.value;
                    // Entries whose effect data is missing are skipped, and the remaining entries
                    // are still applied.
                    EffectClipBridge bridge = createAdjustBridge(propLabel);
                    if(bridge == null || bridge.getProperties() == null){
                        continue;
                    }
                    List<EffectProp> effectPropList = new ArrayList<>();
                    // The effect's whole property list is copied and sent back, with only the
                    // matching label changed. Other properties keep their current values, so
                    // temperature and tint can be set one at a time on the shared "tint" effect.
                    for (EffectProp prop : bridge.getProperties()) {
                        EffectProp copy = prop.copy();
                        if (propLabel.equals(prop.mEffectLabel)) {
                            copy.mEffectValue = value;
                        }
                        effectPropList.add(copy);
                    }
                    bridge.setProperties(effectPropList);
                }
            }
        }


    }

    @Override
    public List<AdjustInfo> getAdjustInfoList() {
        if (!(mClip instanceof MediaClip))  return null;
        return ((MediaClip) mClip).getAdjustInfoList();
    }

    /**
     * After the base key frames are applied, the model's multi key frames are split by type code:
     * 0 alpha, 1 filter value, 2 adjust, 3 audio volume, 4 new adjust. Each non-null list is sent
     * to the native clip or to the adjust bridges.
     */
    @Override
    public void setKeyFrameInfoList(List<KeyFrameInfo> keyFrameInfoList) {
        // Only MediaClip models carry multi key frames, so other models stop here, before even the
        // base key frames are applied.
        if (!(mClip instanceof MediaClip)) return;

        super.setKeyFrameInfoList(keyFrameInfoList);

        List<MultiKeyFrameInfo> multiKeyFrameInfoList = ((MediaClip) mClip).getMultiKeyFrameInfoList();
        if (null == multiKeyFrameInfoList) return;

        List<MultiKeyFrameInfo> alphaList = null;
        List<MultiKeyFrameInfo> filterList = null;
        List<MultiKeyFrameInfo> adjustList = null;
        List<MultiKeyFrameInfo> audioList = null;

        // Each type-4 frame overwrites this flag, so the value from the last type-4 frame in the
        // list is the one passed on to the adjust bridges.
        boolean isSkipNewAdjust = false;
        Map<String, List<AdjustInfo>> adjustInfoMap = new HashMap<>();
        for (MultiKeyFrameInfo multiKeyFrameInfo : multiKeyFrameInfoList) {
            // One frame can carry several type codes. It is then copied into each matching list,
            // for example a frame with types {0, 1} appears in both the alpha list and the filter
            // list.
            for (Integer type : multiKeyFrameInfo.getTypes()) {
                switch (type) {
                    case 0: { // alpha
                        if (null == alphaList) {
                            alphaList = new ArrayList<>();
                        }
                        alphaList.add(multiKeyFrameInfo.copy());
                    }
                    break;
                    case 1: { // filter value
                        if (null == filterList) {
                            filterList = new ArrayList<>();
                        }
                        filterList.add(multiKeyFrameInfo.copy());
                    }
                    break;
                    case 2: { // adjust
                        if (null == adjustList) {
                            adjustList = new ArrayList<>();
                        }
                        adjustList.add(multiKeyFrameInfo.copy());
                    }
                    break;
                    case 3: { // audio volume
                        if (null == audioList) {
                            audioList = new ArrayList<>();
                        }
                        audioList.add(multiKeyFrameInfo.copy());
                    }
                    break;
                    case 4: { // new adjust
                        // New-adjust entries are grouped by effect and stamped with the frame's
                        // timeline position. For example, a "tint" value at frame position 200
                        // becomes an AdjustInfo with timelinePos 200 in the "tint" group.
                        isSkipNewAdjust = multiKeyFrameInfo.isSkipAdjust();
                        if (null != multiKeyFrameInfo.getAdjustList()) {
                            List<AdjustInfo> cloneList = new ArrayList<>(multiKeyFrameInfo.getAdjustList());
                            for (AdjustInfo adjustInfo : cloneList) {
                                String dataFileName;
                                if (isHSLProp(adjustInfo.propName)) {
                                    dataFileName = "hsl";
                                } else if (adjustInfo.propName.equals("temperature") || adjustInfo.propName.equals("tint")) {
                                    dataFileName = "tint";
                                } else {
                                    // Labels not handled above, such as "amount", are grouped
                                    // under their own name here. createAdjustBridge later maps
                                    // that name to its data file, so "amount" still reaches the
                                    // "vignette" effect.
                                    dataFileName = adjustInfo.propName;
                                }
                                List<AdjustInfo> list = adjustInfoMap.get(dataFileName);
                                if (list == null) {
                                    list = new ArrayList<>();
                                    adjustInfoMap.put(dataFileName, list);
                                }
                                AdjustInfo info = adjustInfo.copy();
                                info.timelinePos = multiKeyFrameInfo.getTimeLinePos();
                                list.add(info);
                            }
                        }
                    }
                    break;
                }
            }
        }

        if (alphaList != null) {
            ((NativeMediaClip) getNativeClip()).setAlphaKeyFrameInfoList(alphaList);
        }

        if (filterList != null) {
            // A -1 ref is passed when the model has no filter.
            long nativeRef = getFilter() == null ? -1 : getFilter().getNativeRef();
            ((NativeMediaClip) getNativeClip()).setFilterValueKeyFrameInfoList(nativeRef, filterList);
        }

        if (adjustList != null) {
            ((NativeMediaClip) getNativeClip()).setAdjustKeyFrameList(adjustList);
        }

        if (audioList != null) {
            ((NativeMediaClip) getNativeClip()).setAudioVolumKeyFrameList(audioList);
        }

        // With no type-4 entries, every existing adjust effect gets a null key frame list. Effects
        // that are not in the map are never created here.
        if (adjustInfoMap.size() == 0) {
            if (null != adjustClipMap) {
                for (String key : adjustClipMap.keySet()) {
                    EffectClipBridge bridge = adjustClipMap.get(key);
                    if (bridge != null) {
                        bridge.setAdjustKeyFrameInfoList(null, isSkipNewAdjust);
                    }
                }
            }
        } else {
            // Each group creates its adjust effect if needed, so key frames alone can attach new
            // adjust effects to the clip.
            for (String key : adjustInfoMap.keySet()) {
                List<AdjustInfo> adjustInfoList = adjustInfoMap.get(key);
                if (adjustInfoList != null) {
                    EffectClipBridge bridge = createAdjustBridge(key);
                    if (bridge != null) {
                        bridge.setAdjustKeyFrameInfoList(adjustInfoList, isSkipNewAdjust);
                    }
                }
            }
        }
    }

    @Override
    public void setMaskAngle(double value) {
        if (nativeMaskClip == null) return;
        nativeMaskClip.setTransformAngle(value);
    }

    @Override
    public void setMaskBlurStrength(double value) {
        if (nativeMaskClip == null) return;
        List<EffectProp> effectProps = nativeMaskClip.getProperties();
        if (effectProps == null) {
            return;
        }
        for (EffectProp effectProp : effectProps) {
            // The mask properties are fetched from native, the one labelled "blurStrength" is
            // changed, and the whole list is written back. If that label is absent, the list is
            // written back unchanged.
            if (TextUtils.equals(effectProp.mEffectLabel, "blurStrength")) {
                effectProp.mEffectValue = value;
                break;
            }
        }
        nativeMaskClip.setProperties(effectProps);
    }

    @Override
    public double getMaskBlurStrength() {
        return ((MediaClip) mClip).getMaskBlurStrength();
    }

    /**
     * The other axis is read from the model, not from native, so the model must already hold the
     * current Y. Y is flipped before it reaches native: a model Y of 0.3 is sent as 0.7.
     */
    @Override
    public void setMaskCenterX(double value) {
        if (nativeMaskClip == null) return;
        nativeMaskClip.setTransformCenter(value, 1.0 - getMaskCenterY());
    }

    @Override
    public double getMaskCenterX() {
        return ((MediaClip) mClip).getMaskCenterX();
    }

    @Override
    public void setMaskCenterY(double value) {
        if (nativeMaskClip == null) return;
        // Uses the same flip as setMaskCenterX, so the native Y is 1.0 minus the model value.
        nativeMaskClip.setTransformCenter(getMaskCenterX(), 1.0 - value);
    }

    @Override
    public double getMaskCenterY() {
        return ((MediaClip) mClip).getMaskCenterY();
    }

    /**
     * An empty or null path detaches the mask effect entirely. A non-empty path creates the mask
     * effect if needed and then sets its "path" property.
     */
    @Override
    public void setMaskImage(String value) {
        if (TextUtils.isEmpty(value)) {
            if (nativeMaskClip != null) {
                getNativeClip().removeAdditionalEffect(nativeMaskClip.getNativeRef());
                nativeMaskClip = null;
            }
            return;
        }

        if (nativeMaskClip == null) {
            // The mask effect is built from the whole mask data directory. Its native ref is
            // recorded on the model so that other code working with the model can reach it.
            long nativeRef = getNativeClip().addAdditionalEffect(MASK_DATA_FILE_PATH);
            nativeMaskClip = new NativeEffectClip(nativeRef);
            nativeMaskClip.setTrimRange(new TimeRange(0, FILTER_TRIM_END));
            ((MediaClip) mClip).setMaskNativeRef(nativeMaskClip.getNativeRef());
        }

        List<EffectProp> effectProps = nativeMaskClip.getProperties();
        if (effectProps == null) {
            return;
        }


        for (EffectProp effectProp : effectProps) {
            if (TextUtils.equals(effectProp.mEffectLabel, "path")) {
                effectProp.mEffectValue = value;
                break;
            }
        }
        // The scale is re-applied from the model each time the image changes, so a newly created
        // mask picks up the clip's stored scale.
        nativeMaskClip.setTransformScale(getMaskScaleX(), getMaskScaleY());
        nativeMaskClip.setProperties(effectProps);

    }

    @Override
    public String getMaskImage() {
        return ((MediaClip) mClip).getMaskImage();
    }

    @Override
    public void setMaskInvert(boolean value) {
        if (nativeMaskClip == null) return;
        List<EffectProp> effectProps = nativeMaskClip.getProperties();
        if (effectProps == null) {
            return;
        }


        for (EffectProp effectProp : effectProps) {
            if (TextUtils.equals(effectProp.mEffectLabel, "invertMask")) {
                // Native properties hold numbers, so invert is stored as 1 or 0.
                effectProp.mEffectValue = value ? 1 : 0;
                break;
            }
        }
        nativeMaskClip.setProperties(effectProps);
    }

    @Override
    public boolean getMaskInvert() {
        return ((MediaClip) mClip).getMaskInvert();
    }

    @Override
    public void setMaskKeyFrameInfoList(List<KeyFrameInfo> keyFrameInfoList) {
        if (nativeMaskClip != null) {
            nativeMaskClip.setKeyFrameInfoList(keyFrameInfoList);
        }
    }

    @Override
    public List<KeyFrameInfo> getMaskKeyFrameInfoList() {
        if (!(mClip instanceof MediaClip)) return null;
        return ((MediaClip) mClip).getMaskKeyFrameInfoList();
    }

    /**
     * Like the centre setters, this keeps the other axis by reading it from the model.
     */
    @Override
    public void setMaskScaleX(double value) {
        if (nativeMaskClip == null) return;
        nativeMaskClip.setTransformScale(value, getMaskScaleY());
    }

    @Override
    public double getMaskScaleX() {
        return ((MediaClip) mClip).getMaskScaleX();
    }

    @Override
    public void setMaskScaleY(double value) {
        if (nativeMaskClip == null) return;
        nativeMaskClip.setTransformScale(getMaskScaleX(), value);
    }

    @Override
    public double getMaskScaleY() {
        return ((MediaClip) mClip).getMaskScaleY();
    }

    @Override
    public double getMaskAngle() {
        return ((MediaClip) mClip).getMaskAngle();
    }

    @Override
    public boolean getSupportAudio() {
        return ((IMediaClip) mClip).getSupportAudio();
    }

    @Override
    public void setSupportAudio(boolean supportAudio) {

    }

    @Override
    public boolean isTemplateReplaceable() {
        return ((MediaClip) mClip).isTemplateReplaceable();
    }

    @Override
    public void setTemplateReplaceable(boolean templateReplaceable) {

    }

    @Override
    public boolean getSeparate() {
        return ((IMediaClip) mClip).getSeparate();
    }

    @Override
    public void setIsSeparate(boolean isSeparate) {

    }

    @Override
    public int getSeparateID() {
        return ((IMediaClip) mClip).getSeparateID();
    }

    @Override
    public void setSeparateID(int id) {

    }

    @Override
    public ChromaKeyInfo getChromaKeyInfo() {
        return ((MediaClip) mClip).getChromaKeyInfo();
    }

    @Override
    public void setChromaKeyInfo(ChromaKeyInfo chromaKeyInfo) {
        NativeMediaClip.doSetChromaKeyInfo(getNativeClip().getNativeRef(), chromaKeyInfo);
    }

    @Override
    public String getOrgPath() {
        if (!(mClip instanceof IMediaClip)) return null;
        return ((IMediaClip) mClip).getOrgPath();
    }

    @Override
    public void setOrgPath(String orgPath) {

    }

    @Override
    public String getNoReversePath() {
        if (!(mClip instanceof IMediaClip)) return null;
        return ((IMediaClip) mClip).getNoReversePath();
    }

    @Override
    public void setNoReversePath(String noReversePath) {

    }

    @Override
    public String getPathBeforeSkyReplace() {
        if (!(mClip instanceof IMediaClip)) return "";
        return ((IMediaClip) mClip).getPathBeforeSkyReplace();
    }

    @Override
    public void setPathBeforeSkyReplace(String pathBeforeSkyReplace) {

    }

    @Override
    public String getSkyReplacePath() {
        if (!(mClip instanceof IMediaClip)) return "";
        return ((IMediaClip) mClip).getSkyReplacePath();
    }

    @Override
    public void setSkyReplacePath(String skyReplacePath) {

    }

    @Override
    public SkyReplaceInfo getSkyReplaceInfo() {
        if (!(mClip instanceof IMediaClip)) return null;
        return ((IMediaClip) mClip).getSkyReplaceInfo();
    }

    @Override
    public void setSkyReplaceInfo(SkyReplaceInfo skyReplaceInfo) {

    }

    @Override
    public AudioBeatInfo getAudioBeatInfo() {
        if (!(mClip instanceof IMediaClip)) return null;
        return ((IMediaClip) mClip).getAudioBeatInfo();
    }

    @Override
    public void setAudioBeatInfo(AudioBeatInfo audioBeatInfo) {

    }

    @Override
    public List<AudioKeyFrameInfo> getAudioKeyFrameInfoList() {
        if (!(mClip instanceof MediaClip)) return null;
        return ((MediaClip) mClip).getAudioKeyFrameInfoList();
    }

    @Override
    public void setAudioKeyFrameInfoList(List<AudioKeyFrameInfo> audioKeyFrameInfoList) {

    }

    @Override
    public void setBuryPoint(String point) {

    }

    @Override
    public String getBuryPoint() {
        return "";
    }

    @Override
    public TreeMap<Double, Double> getSpeedList() {
        if (null == mClip) return null;
        return ((MediaClip) mClip).getSpeedList();
    }

    /**
     * During the UI speed-list phase the list is treated as a UI list and converted before use.
     * Outside that phase it is applied as an already-converted list, and only when the model has
     * no NLE speed list yet.
     */
    @Override
    public void setSpeedList(TreeMap<Double, Double> speedList) {
        if (mClip.isInSetUiSpeedListPhase()) {
            doSetSpeedList(speedList, false);
        } else {
            if (((MediaClip) mClip).getNleSpeedList() == null) {
                doSetSpeedList(speedList, true);
            }
        }
    }

    /**
     * Converts a UI speed list to the engine form through ClipDataUtil unless isLogicSpeedList
     * says it is already in that form. The result is then sent to native and stored on the model,
     * so getNleSpeedList reflects what native received.
     */
    public void doSetSpeedList(TreeMap<Double, Double> speedList, boolean isLogicSpeedList) {
        if (!isLogicSpeedList) {
            speedList = ClipDataUtil.uiSpeedListToNleSpeedList((MediaClip) mClip, speedList, false);
        }
        NativeMediaClip.nativeSetVariableSpeed(mClip.getNativeRef(), speedList);
        ((MediaClip) mClip).setNleSpeedList(speedList);
    }

    @Override
    public TreeMap<Double, Double> getNleSpeedList() {
        return ((MediaClip) mClip).getNleSpeedList();
    }

    @Override
    public void setNleSpeedList(TreeMap<Double, Double> speedList) {
        // A null list is ignored while the model still has a non-empty UI speed list, so clearing
        // the NLE list cannot drop speeds that the UI still shows.
        if (speedList == null
                && getSpeedList() != null && getSpeedList().size() > 0) {
            return;
        }
        doSetSpeedList(speedList, true);
    }

    @Override
    public String getPresetCurveSpeed() {
        return ((MediaClip) mClip).getPresetCurveSpeed();
    }

    @Override
    public void setPresetCurveSpeed(String presetCurveSpeed) {

    }

    @Override
    public void setAlgorithm(int alg) {
        getNativeClip().setAlgorithm(alg);
    }

    @Override
    public int getAlgorithm() {
        return ((MediaClip) mClip).getAlgorithm();
    }

    @Override
    public void setVideoBitRate(int bitRate) {

    }

    @Override
    public int getVideoBitRate() {
        return getNativeClip().getVideoBitRate();
    }

    @Override
    public void setFlipUp(boolean enable) {
        getNativeClip().setFlipUp(enable);
    }

    @Override
    public boolean getFlipUpEnable() {
        return getNativeClip().getFlipUpEnable();
    }

    @Override
    public void setMirrorEnable(boolean enable) {
        getNativeClip().setMirrorEnable(enable);
    }

    @Override
    public boolean getMirrorEnable() {
        return getNativeClip().getMirrorEnable();
    }

    @Override
    public void setReverse(boolean enable) {
        getNativeClip().setReverse(enable);
    }

    @Override
    public boolean getReverse() {
        return getNativeClip().getReverse();
    }

    @Override
    public void setDenoiseLevel(int level) {
        getNativeClip().setDenoiseLevel(level);
    }

    @Override
    public int getDenoiseLevel() {
        return getNativeClip().getDenoiseLevel();
    }

    @Override
    public void setColorSaturation(double value) {
        getNativeClip().setColorSaturation(value);
    }

    @Override
    public double getColorSaturation() {
        return getNativeClip().getColorSaturation();
    }

    @Override
    public void setColorVibrance(double value) {
        getNativeClip().setColorVibrance(value);
    }

    @Override
    public double getColorVibrance() {
        return getNativeClip().getColorVibrance();
    }

    @Override
    public void setColorConstrast(double value) {
        getNativeClip().setColorConstrast(value);
    }

    @Override
    public double getColorConstrast() {
        return getNativeClip().getColorConstrast();
    }

    @Override
    public void setColorBrightness(double value) {
        getNativeClip().setColorBrightness(value);
    }

    @Override
    public double getColorBrightness() {
        return getNativeClip().getColorBrightness();
    }

    @Override
    public void setAudioEnable(boolean enabled) {
        getNativeClip().setAudioEnable(enabled);
    }

    @Override
    public boolean getAudioEnable() {
        return getNativeClip().getAudioEnable();
    }

    @Override
    public void setVideoEnable(boolean enabled) {
        getNativeClip().setVideoEnable(enabled);
    }

    @Override
    public boolean getVideoEnable() {
        return getNativeClip().getVideoEnable();
    }

    @Override
    public void setColorEnabled(boolean enabled) {
        getNativeClip().setColorEnabled(enabled);
    }

    @Override
    public boolean getColorEnabled() {
        return getNativeClip().getColorEnabled();
    }

    @Override
    public void setAutoWhiteTemperature(double value) {
        getNativeClip().setAutoWhiteTemperature(value);
    }

    @Override
    public double getAutoWhiteTemperature() {
        return getNativeClip().getAutoWhiteTemperature();
    }

    @Override
    public void setVignette(double value) {
        getNativeClip().setVignette(value);
    }

    @Override
    public double getVignette() {
        return getNativeClip().getVignette();
    }

    @Override
    public void setMute(boolean mute) {
        getNativeClip().setMute(mute);
    }

    @Override
    public boolean isMute() {
        return getNativeClip().isMute();
    }

    @Override
    public void setRoiBlur(double value) {
        getNativeClip().setRoiBlur(value);
    }

    @Override
    public double getRoiBlur() {
        return getNativeClip().getRoiBlur();
    }

    @Override
    public void setBackgroundBlur(int value) {
        // Negative values are ignored, so the native blur is never set below 0.
        if (!(mClip instanceof MediaClip)) return;
        if (value < 0) return;
        getNativeClip().setNativeBackgroundBlur(value);
    }

    @Override
    public int getBackgroundBlur() {
        if (!(mClip instanceof MediaClip)) return -1;
        return ((MediaClip) mClip).getBackgroundBlur();
    }

    @Override
    public int setDenoiseEnable(boolean denoiseEnable) {
        return getNativeClip().setDenoiseEnable(denoiseEnable);
    }

    @Override
    public boolean getDenoiseEnable() {
        return getNativeClip().getDenoiseEnable();
    }

    @Override
    public void setFadeInRange(int value) {
        getNativeClip().setFadeInRange(value);
    }

    @Override
    public int getFadeInRange() {
        return getNativeClip().getFadeInRange();
    }

    @Override
    public void setFadeOutRange(int value) {
        getNativeClip().setFadeOutRange(value);
    }

    @Override
    public int getFadeOutRange() {
        return getNativeClip().getFadeOutRange();
    }

    @Override
    public int getFileType() {
        return getNativeClip().getFileType();
    }

    @Override
    public void setFileType(int fileType) {

    }

    @Override
    public void setDes(String des) {

    }

    @Override
    public String getDes() {
        return getNativeClip().getFileName();
    }


    @Override
    public void setTrimRange(TimeRange trimRange) {
        super.setTrimRange(trimRange);
    }

    @Override
    public void setSpeed(Rational speed) {
        // The native call is skipped when native has no speed or when numerator and denominator
        // already match. Matching is exact, so 2/4 and 1/2 count as different and 1/2 is still
        // sent.
        if (speed == null) return;
        Rational nativeSpeed = getNativeClip().getSpeed();
        if (nativeSpeed == null) return;
        if (nativeSpeed.den == speed.den && nativeSpeed.num == speed.num) {
            return;
        }
        NativeMediaClip.nativeSetSpeed(mClip.getNativeRef(), speed);
    }

    @Override
    public Rational getSpeed() {
        return getNativeClip().getSpeed();
    }

    @Override
    public int getType() {
        return super.getType();
    }

    @Override
    public void setVolume(double volume) {
        getNativeClip().setVolume(volume);
    }

    @Override
    public double getVolume() {
        return getNativeClip().getVolume();
    }

    @Override
    public void setPosition(long position) {
        super.setPosition(position);
    }

    /**
     * The argument is not read. The method re-runs setKeyFrameInfoList with the model's base key
     * frames, and that call reads the multi key frames from the model.
     */
    @Override
    public void setMultiKeyFrameInfoList(List<MultiKeyFrameInfo> keyFrameInfoList) {
        setKeyFrameInfoList(mClip.getKeyFrameInfoList());
    }

    @Override
    public List<MultiKeyFrameInfo> getMultiKeyFrameInfoList() {
        if (!(mClip instanceof MediaClip)) return null;
        return ((MediaClip) mClip).getMultiKeyFrameInfoList();
    }

    @Override
    public EffectClip getFilter() {
        return ((MediaClip) mClip).getFilter();
    }

    /**
     * Four cases: no new and no current filter does nothing; a null filter removes the current
     * one; no usable current filter adds the new one; a different path replaces the current one. A
     * filter with the same path as the current one changes nothing, not even its strength.
     */
    @Override
    public void setFilter(EffectClip filter) {
        if (filter == null && filterClip == null) {
            return;
        }

        if (filter == null) {
            addFilterToClip(null, false);
            return;
        }

        // A current bridge without a model or path is treated as absent, and the new filter is
        // added without removing anything first.
        if (filterClip == null
                || filterClip.mClip == null
                || TextUtils.isEmpty(filterClip.mClip.getPath())) {
            addFilterToClip(filter, false);
            return;
        }

        if (filterClip != null
                && (!filterClip.mClip.getPath().equals(filter.getPath()))) {
            addFilterToClip(filter, true);
        }
    }


    @Override
    public void setFilterValue(int value) {
        if (!(mClip instanceof MediaClip)) return;
        if (filterClip == null) return;
        // Maps 0–100 onto 0–70 with float math, then truncates. For example 50 becomes 35, and 33
        // becomes 23.1, which is sent as 23.
        getNativeClip().setFilterValue((int) ((float) value * FILTER_VALUE_MAX / 100));
    }

    @Override
    public int getFilterValue() {
        // Inverse of setFilterValue with truncation. A native 23 reads back as 32, not 33, so a
        // value can drift down by one after a round trip.
        return (int) ((float) getNativeClip().getFilterValue() * 100 / FILTER_VALUE_MAX);
    }

    /**
     * Matching uses contains, so any label that includes one of these three fragments counts as
     * HSL, whatever prefix it has.
     */
    private boolean isHSLProp(String propLabel) {
        return propLabel.contains("hueVal")
                || propLabel.contains("satVal")
                || propLabel.contains("brightnessVal");
    }

    /**
     * With ignoreEffect, the frame is captured with the transform reset to centre 0.5/0.5, angle 0
     * and scale 1/1, with no mask and with the full crop. Each of these is then restored from the
     * model. Without ignoreEffect, the frame is captured as currently rendered. The output size is
     * always the clip's video size.
     */
    public Bitmap getBitmapFromFrame(int frame, boolean ignoreEffect) {
        if (!(mClip instanceof IMediaClip)) return null;

        NativeMediaClip clip = getNativeClip();

        if (ignoreEffect) {
            // These values are taken from the model before anything changes, because the restore
            // below puts back these exact values.
            SizeF oldSize = mClip.getTransformScale();
            PointF oldPos = mClip.getTransformCenter();
            double oldAngle = mClip.getTransformAngle();
            SizeF newSize = oldSize;
            PointF newPos = oldPos;
            double newAngle = oldAngle;

            // 记录遮罩
            String maskPath = ((IMediaClip) mClip).getMaskImage();
            // 记录裁剪
            RectF cropRect = ((IMediaClip) mClip).getCropRect();

            // Each reset is applied only when the value differs from neutral, and the restore
            // below uses the same checks. Values that were already neutral are never touched.
            if (oldPos != null) {
                if (oldPos.x != 0.5f || oldPos.y != 0.5f) {
                    clip.setTransformCenter(0.5f, 0.5f);
                }
            }

            if (newAngle != 0) {
                clip.setTransformAngle(0);
            }

            if (newSize != null) {
                if (newSize.mWidth != 1.0f || newSize.mHeight != 1.0f) {
                    clip.setTransformScale(1.0f, 1.0f);
                }
            }

            // 清空遮罩
            if (!TextUtils.isEmpty(maskPath)) {
                // Clearing the mask removes its native effect, so every mask property is lost and
                // has to be rebuilt after the capture.
                setMaskImage("");
            }

            if (cropRect != null) {
                if (cropRect.x != 0
                        || cropRect.y != 0
                        || cropRect.width != 1.0f
                        || cropRect.height != 1.0f
                        || cropRect.formatX != 0
                        || cropRect.formatY != 0) {
                    clip.setCropRect(new RectF(0, 0, 1.0f, 1.0f));
                }
            }

            Bitmap reflection = clip.getBitmapFromFrame(frame,
                    ((IMediaClip) mClip).getVideoSize().mWidth,
                    ((IMediaClip) mClip).getVideoSize().mHeight);

            if (newPos != null) {
                if (oldPos.x != 0.5f || oldPos.y != 0.5f) {
                    clip.setTransformCenter(oldPos.x, oldPos.y);
                }
            }

            if (newAngle != 0) {
                clip.setTransformAngle(oldAngle);
            }

            if (newSize != null) {
                if (newSize.mWidth != 1.0f || newSize.mHeight != 1.0f) {
                    clip.setTransformScale(oldSize.mWidth, oldSize.mHeight);
                }
            }

            // 遮罩
            if (!TextUtils.isEmpty(maskPath)) {
                // setMaskImage creates a new native mask with fresh properties, so invert, angle,
                // blur, centre, scale and mask key frames are all re-applied from the model. They
                // must come after setMaskImage, because each of those setters does nothing while
                // nativeMaskClip is null.
                setMaskImage(maskPath);
                setMaskInvert(((IMediaClip) mClip).getMaskInvert());
                setMaskAngle(((IMediaClip) mClip).getMaskAngle());
                setMaskBlurStrength(((IMediaClip) mClip).getMaskBlurStrength());
                setMaskCenterX(((IMediaClip) mClip).getMaskCenterX());
                setMaskCenterY(((IMediaClip) mClip).getMaskCenterY());
                setMaskScaleX(((IMediaClip) mClip).getMaskScaleX());
                setMaskScaleY(((IMediaClip) mClip).getMaskScaleY());

                List<KeyFrameInfo> keyFrameInfoList = ((IMediaClip) mClip).getMaskKeyFrameInfoList();
                setMaskKeyFrameInfoList(keyFrameInfoList);
            }

            // 恢复裁剪
            if (cropRect != null) {
                if (cropRect.x != 0
                        || cropRect.y != 0
                        || cropRect.width != 1.0f
                        || cropRect.height != 1.0f
                        || cropRect.formatX != 0
                        || cropRect.formatY != 0) {
                    clip.setCropRect(cropRect);
                }
            }

            return reflection;
        } else {
            return clip.getBitmapFromFrame(frame,
                    ((IMediaClip) mClip).getVideoSize().mWidth,
                    ((IMediaClip) mClip).getVideoSize().mHeight);
        }
    }

    @Override
    public int getHumanSegStatus() {
        return ((IMediaClip) mClip).getHumanSegStatus();
    }

    @Override
    public void setHumanSegStatus(int status) {
        // Status 4 is only recorded, without a native call, when the last status was 1 or 4. In
        // every other case it is sent as 1. For example, last 1 and new 4 stores 4 and returns,
        // while last 3 and new 4 sends 1.
        if (status == 4) {
            if (lastHumanSegStatus == 1
                    || lastHumanSegStatus == 4) {
                lastHumanSegStatus = 4;
                return;
            } else {
                status = 1;
            }
        }

        // The comparison happens before 0 is rewritten to 3. Because the field starts at 0, a
        // first call with 0 sends nothing, while 0 after 1 is sent as 3 and stored as 3.
        if (lastHumanSegStatus == status) {
            return;
        }

        if (status == 0) {
            status = 3;
        }

        lastHumanSegStatus = status;
        getNativeClip().SetIntelligentHumanSegStatus(status);
    }

    @Override
    public Size getVideoSize() {
        return getNativeClip().getVideoSize();
    }

    @Override
    public void setVideoSize(Size size) {

    }

    @Override
    public RectF getCropRect() {
        return getNativeClip().getCropRect();
    }

    @Override
    public void setCropRect(RectF cropRect) {
        getNativeClip().setCropRect(cropRect);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void syncNoneAnnotationFieldWhenCreated() {
        super.syncNoneAnnotationFieldWhenCreated();
    }

    /**
     * Returns the live adjust map, not a copy. It is null until the first adjust effect is
     * created.
     */
    public Map<String, EffectClipBridge> getAdjustMap() {
        return adjustClipMap;
    }
}
