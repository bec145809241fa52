/*
 * Wraps a NativeTextTempleClip for the ITextTemplateClip interface. The center offset, background
 * scale, video size and video scale are read from the native clip, while the combined text clip
 * list and the font path come from the Java-side template in mClip. Text is written into the
 * native template one indexed slot at a time, and transform angle and center go through
 * ClipBridge.
 */
package com.cydalin.mid.bridge;

import com.cydalin.jni.NativeFontLibrary;
import com.cydalin.jni.NativeTextTempleClip;
import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.ITextTemplateClip;
import com.cydalin.mid.base.PointF;
import com.cydalin.mid.base.Size;
import com.cydalin.mid.base.SizeF;

import java.util.ArrayList;

/**
 * 文字模板
 */
public class TextTemplateClipBridge extends ClipBridge<NativeTextTempleClip> implements ITextTemplateClip {

    /**
     * Writes the text into the template slot given by textIndex. It returns quietly when there is
     * no native clip.
     */
    public void setText(String text, int textIndex){
        NativeTextTempleClip nativeTextTempleClip = getNativeClip();
        if(nativeTextTempleClip == null){
            return;
        }
        nativeTextTempleClip.setText(text, textIndex);
    }

    public TextTemplateClipBridge(NativeTextTempleClip nativeClip, int level) {
        super(nativeClip, level);
    }

    @Override
    public ArrayList<Clip> getCombineTextClipList() {
        // Read from mClip, so it throws ClassCastException if mClip is not an ITextTemplateClip.
        return ((ITextTemplateClip) mClip).getCombineTextClipList();
    }

    @Override
    public String getFontPath() {
        return ((ITextTemplateClip) mClip).getFontPath();
    }

    @Override
    public SizeF getShowCenterOffset() {
        return getNativeClip().getShowCenterOffset();
    }

    @Override
    public float getTextTemplateBgScale() {
        return getNativeClip().getTextTemplateBgScale();
    }

    @Override
    public double getTransformAngle() {
        return super.getTransformAngle();
    }

    @Override
    public PointF getTransformCenter() {
        return super.getTransformCenter();
    }

    @Override
    public Size getVideoSize() {
        return getNativeClip().getVideoSize();
    }

    @Override
    public SizeF getVideoTransformScale() {
        return getNativeClip().getVideoTransformScale();
    }

    @Override
    public void setCombineTextClipList(ArrayList<Clip> arrayList) {

    }

    @Override
    public void setFontPath(String fontPath) {
        // Registers the font with the native font library instead of storing it on this clip, so
        // getFontPath keeps reporting mClip's value.
        NativeFontLibrary.addFonts(fontPath);
    }

    @Override
    public void setShowCenterOffset(SizeF sizeF) {

    }

    @Override
    public void setTextTemplateBgScale(float scale) {

    }

    @Override
    public void setTransformAngle(double angle) {
        super.setTransformAngle(angle);
    }

    @Override
    public void setTransformCenter(PointF pointF) {
        super.setTransformCenter(pointF);
    }

    @Override
    public void setVideoSize(Size videoSize) {

    }

    @Override
    public void setVideoTransformScale(SizeF sizeF) {

    }
}
