/*
 * Specializes ClipBridge for native effect clips. It adds effect property lists and adjustment
 * keyframes and forwards them through the typed getNativeClip.
 */
package com.cydalin.mid.bridge;

import com.cydalin.jni.NativeEffectClip;
import com.cydalin.mid.base.EffectProp;
import com.cydalin.mid.base.IEffectClip;
import com.cydalin.mid.media.AdjustInfo;
import com.cydalin.mid.utils.CollectionUtils;

import java.util.Collections;
import java.util.List;

public class EffectClipBridge extends ClipBridge<NativeEffectClip> implements IEffectClip {
    private static final String TAG = EffectClipBridge.class.getSimpleName();

    public EffectClipBridge(NativeEffectClip nativeEffectClip, int clipId) {
        super(nativeEffectClip, clipId);
    }

    public List<EffectProp> getProperties() {
        return getNativeClip().getProperties();
    }

    public void setProperties(List<EffectProp> list) {
        // Sorts the caller's list in place by mEffectLabel, ascending, before it goes to the
        // native side, so the caller sees the new order. Lists that CollectionUtils reports empty
        // are passed on unsorted.
        if (!CollectionUtils.isEmpty(list)) {
            Collections.sort(list, (o1, o2) ->
                    o1.mEffectLabel.compareTo(o2.mEffectLabel));
        }

        getNativeClip().setProperties(list);
    }

    @Override
    public void setPath(String path) {
        //nothing
    }

    @Override
    public void release() {
        getNativeClip().release();
    }

    /**
     * isDis is passed through unchanged with the whole list.
     */
    public void setAdjustKeyFrameInfoList(List<AdjustInfo> adjustKeyFrameInfoList, boolean isDis) {
        getNativeClip().setAdjustKeyFrameInfoList(adjustKeyFrameInfoList, isDis);
    }

    public double getCurrentAdjustKeyFrameValue(String arg) {
        return getNativeClip().getCurrentAdjustKeyFrameValue(arg);
    }

    /**
     * Sets one value for the named adjustment at the given time, passing isDis through like the
     * list form.
     */
    public void setAdjustKeyFrameInfo(double time, String arg, double value, boolean isDis) {
        getNativeClip().setAdjustKeyFrameInfo(time, arg, value, isDis);
    }
}
