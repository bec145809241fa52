/*
 * Connects a progress-bar clip model to native rendering objects. Getters read from the model
 * ProgressClip and fall back to defaults when there is none. Setters push colours, radius, centre
 * and section points to a native effect clip, and add or remove a native thumbnail media clip on a
 * shared root composite. The thumbnail is torn down and rebuilt whenever its path, scale or style
 * is applied again. The remaining methods forward directly to the root composite.
 */
package com.cydalin.mid.bridge;

import android.graphics.Color;
import android.text.TextUtils;

import com.cydalin.jni.NativeClip;
import com.cydalin.jni.NativeClipComposite;
import com.cydalin.jni.NativeClipFactory;
import com.cydalin.jni.NativeEffectClip;
import com.cydalin.jni.NativeMediaClip;
import com.cydalin.jni.NativeProgressClip;
import com.cydalin.mid.base.ArrayF;
import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.ColorF;
import com.cydalin.mid.base.IProgressClip;
import com.cydalin.mid.base.KeyFrameInfo;
import com.cydalin.mid.base.PointF;
import com.cydalin.mid.base.SizeF;
import com.cydalin.mid.base.TimeRange;
import com.cydalin.mid.progress.ProgressClip;
import com.ws.libs.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgressClipBridge extends ClipBridge<NativeProgressClip> implements IProgressClip {

    /**
     * Shared composite that the thumbnail clip and any added bridges are attached to and removed
     * from.
     */
    private final NativeClipComposite mRoot;
    private NativeEffectClip nativeEffectClip;
    /**
     * Stays null until setThumbnailPath finds an existing file, and is cleared each time that
     * method runs.
     */
    private NativeMediaClip nativeThumbnailClip;

    public ProgressClipBridge(NativeProgressClip progressClip,NativeEffectClip effectClip,int trackIndex, NativeClipComposite root) {
        super(progressClip, trackIndex);
        this.mRoot = root;
        this.nativeEffectClip = effectClip;
    }

    @Override
    public int getFillColor() {
        if(mClip instanceof ProgressClip){
            return ((ProgressClip) mClip).getFillColor();
        }
        return 0;
    }

    @Override
    public ArrayF getOriginSegmentLengths() {
        if(mClip!=null){
            return ((ProgressClip) mClip).getOriginSegmentLengths();
        }
        return null;
    }


    @Override
    public PointF getProgressBarCenter() {
        if(mClip instanceof ProgressClip){
            return ((ProgressClip) mClip).getProgressBarCenter();
        }
        // With no model, the bar defaults to the normalized centre of the frame.
        return new PointF(0.5,0.5);
    }

    @Override
    public ArrayF getSegmentPoints() {
        if(mClip!=null){
            return ((ProgressClip) mClip).getSegmentPoints();
        }
        return null;
    }

    @Override
    public String getStyleSlug() {
        if(mClip!=null){
            return ((ProgressClip) mClip).getStyleSlug();
        }
        return "";
    }

    @Override
    public String getThumbnailPath() {
        if(mClip instanceof ProgressClip){
            return ((ProgressClip) mClip).getThumbnailPath();
        }
        return "";
    }

    @Override
    public int getBgColor() {
        return 0;
    }

    @Override
    public double getRadius() {
        return 0;
    }

    @Override
    public double getThumbnailScale() {
        if(mClip instanceof ProgressClip){
            return ((ProgressClip) mClip).getThumbnailScale();
        }
        // The same 0.05 default scale is used when building the thumbnail clip.
        return 0.05;
    }

    @Override
    public long getOriginTrimLength() {
        return 0;
    }

    /**
     * Null is ignored. The native clip is detached from the root before the bridge is released.
     */
    public void removeClipBridge(ClipBridge clip) {
        if(clip==null){
            return;
        }
        mRoot.removeClip(clip.getNativeClip());
        clip.release();
    }

    @Override
    public void setBgColor(int color) {
        if(nativeEffectClip!=null){
            // Channels are normalized to 0..1; for example, 0x80FF0000 gives red 1.0, green 0,
            // blue 0 and alpha 128/255 ≈ 0.502.
            ColorF colorF = new ColorF(Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0, Color.alpha(color) / 255.0);
            nativeEffectClip.setProperty("bkCol", colorF, 8);
        }
    }

    @Override
    public void setFillColor(int color) {
        if(nativeEffectClip!=null){
            ColorF colorF = new ColorF(Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0, Color.alpha(color) / 255.0);
            nativeEffectClip.setProperty("fillCol", colorF, 8);
        }
    }
    @Override
    public void setOriginSegmentLengths(ArrayF arrayF) {
    }

    @Override
    public void setOriginTrimLength(long time) {
    }

    @Override
    public void setProgressBarCenter(PointF progressBarCenter) {
        if(nativeEffectClip!=null){
            nativeEffectClip.setTransformCenter(progressBarCenter.x, progressBarCenter.y);
        }
    }

    @Override
    public void setRadius(double radius) {
        if(nativeEffectClip!=null){
            nativeEffectClip.setProperty("radius", radius, 3);
        }
    }

    @Override
    public void setSegmentPoints(ArrayF segmentPoints) {
        if(nativeEffectClip!=null){
            // Only this style uses the caller's points; every other style is sent the fixed
            // section [0.0, 1.0].
            if(getStyleSlug().equals("slug_progress_style_1")){
                nativeEffectClip.setProperty("sectionPoints", segmentPoints, 9);
            }else {
                // Other styles use a single full-length section
                ArrayF arrayF = new ArrayF();
                ArrayList<Double> list = new ArrayList<>();
                list.add(0.0);
                list.add(1.0);
                arrayF.data = list;

                nativeEffectClip.setProperty("sectionPoints", arrayF, 9);
            }
        }
    }

    /**
     * Reads the slug and values from the model clip rather than from the argument, so the model
     * must already hold the new style before this call.
     */
    @Override
    public void setStyleSlug(String styleSlug) {
        if(mClip!=null){
            setSegmentPoints(((ProgressClip) mClip).getSegmentPoints());
            setThumbnailPath(((ProgressClip) mClip).getThumbnailPath());
        }
    }

    @Override
    public void setThumbnailPath(String path) {
        // Removes any previous thumbnail first, so repeated calls never stack thumbnails on the
        // root; if the new path is empty or missing, no thumbnail remains.
        if(nativeThumbnailClip!=null){
            removeNativeClip(nativeThumbnailClip.getNativeRef());
            nativeThumbnailClip = null;
        }

        if(mClip!=null && !TextUtils.isEmpty(path) && FileUtils.isExist(path)){
            nativeThumbnailClip = NativeClipFactory.createNativeMediaClip(path);
            nativeThumbnailClip.setMarginMode(6);
            // A copy of the model's trim range is used, so the thumbnail does not share the
            // model's range object.
            nativeThumbnailClip.setTrimRange(mClip.getTrimRange().copy());
            double scale = 0.05;
            if(mClip!=null){
                scale = ((ProgressClip) mClip).getThumbnailScale();
            }
            nativeThumbnailClip.setTransformScale(scale,scale);
            nativeThumbnailClip.setlevel(9903);
            // Two keyframes, at time 0 and at the model clip's end, carry the same scale and
            // position, holding the thumbnail steady across the clip.
            List<KeyFrameInfo> keyFrameInfoList = new ArrayList<>();
            keyFrameInfoList.add(new KeyFrameInfo(0,0,0.491,scale,scale,0,0));
            keyFrameInfoList.add(new KeyFrameInfo(1,1,0.491,scale,scale,0, (int) mClip.getEnd()));
            nativeThumbnailClip.setKeyFrameInfoList(keyFrameInfoList);
            addNativeClip(nativeThumbnailClip.getNativeRef());
        }
    }

    @Override
    public void setThumbnailScale(double thumbnailScale) {
        // Rebuilds the thumbnail from the model's current path, which rereads the scale from the
        // model; the argument itself is not used.
        setThumbnailPath(getThumbnailPath());
    }

    @Override
    public void setTransformScale(SizeF transformScale) {
        // Width goes to the progress clip and height to the effect clip; for example, (0.8, 0.3)
        // becomes (0.8, 1) on the progress clip and (1, 0.3) on the effect.
        super.setTransformScale(new SizeF(transformScale.mWidth,1));
        if(nativeEffectClip!=null){
            nativeEffectClip.setTransformScale(1,transformScale.mHeight);
        }
    }

    @Override
    public void setTrimRange(TimeRange trimRange) {
        // The effect and thumbnail clips receive the same range, so all three stay aligned in
        // time.
        super.setTrimRange(trimRange);
        if(nativeEffectClip!=null){
            nativeEffectClip.setTrimRange(trimRange);
        }
        if(nativeThumbnailClip!=null){
            nativeThumbnailClip.setTrimRange(trimRange);
        }
    }

    public void addClipBridge(ClipBridge clip) {
        mRoot.addClip(clip.getNativeClip());
    }

    public void addNativeClip(long clip) {
        mRoot.addClip(clip);
    }

    public void clear(List<Long> camera) {
        mRoot.removeAllClip(camera);
    }

    public boolean getEnable(int level) {
        return mRoot.getEnable(level);
    }

    public NativeClipComposite getRoot() {
        return mRoot;
    }

    public void removeNativeClip(long clip) {
        mRoot.removeClip(clip);
    }

    public void setEnable(int level, boolean isEnable) {
        mRoot.setEnable(level, isEnable);
    }

    public void update() {
        mRoot.update();
    }
}
