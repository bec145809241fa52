/*
 * Builds a text clip for the preview editor by asking PreviewEditController's clip factory for
 * clip type 5. It copies style, timing, transform, animation, optional dynamic-subtitle, border
 * and font settings from a MediaResourceInfo, then adds the clip to the controller. Tracks are
 * synced only when the add succeeds and the caller asks for it. Shape settings are applied after
 * the add, on the same object that is returned.
 */
package com.belrofen.video.module.edit.ui.preview.helper;

import com.belrofen.video.module.common.file.AppFileProvider;
import com.belrofen.video.module.common.file.FolderName;
import com.belrofen.video.module.edit.ui.preview.PreviewEditController;
import com.belrofen.video.module.edit.ui.preview.resource.MediaResourceInfo;
import com.cydalin.jni.shape.ShapeBorder;
import com.cydalin.jni.shape.ShapeFace;
import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.SizeF;
import com.cydalin.mid.base.TimeRange;
import com.cydalin.mid.text.TextClip;

import app.media.MediaTimelineManager;

import java.io.File;

public final class TextClipFactory
{
    /**
     * Same place that TextFontManager.copySystemFonts fills from the bundled asset: the Nle
     * folder, then font, then Roboto.xml.
     */
    public static final String FONT_PATH =  AppFileProvider.INSTANCE.get(FolderName.Nle.INSTANCE) + File.separator
            + "font" + File.separator + "Roboto.xml";

    public static Clip<TextClip> createTextClip(String clipId, String name, String bindFontName, MediaResourceInfo params, boolean addClipToTrack)
    {
        PreviewEditController instance = PreviewEditController.getInstance();

        com.cydalin.mid.text.TextClip textClip = (com.cydalin.mid.text.TextClip) instance.getClipFactory().createClip(clipId, 5);
        // This size is replaced below by params.textSize.
        textClip.setTextSize(160.0);
        textClip.setTemplate(false);

        textClip.setFillColor(params.textColor);
        textClip.setTextBackgroundColor(params.textBgColor);
        textClip.setAlign(params.textAlign);
        // The frame count of endUs minus one becomes the trim end; if durationToFrames returns 90
        // the range runs from 0 to 89.
        long duration = MediaTimelineManager.getInstance().durationToFrames(params.endUs) - 1;
        textClip.setTrimRange(new TimeRange(0L, duration));
        textClip.setText(name);
        textClip.setPosition(params.position);
        textClip.setTransformScale(new SizeF(1.0, 1.0));
        textClip.setTransformAngle(params.mAngle);
        textClip.setTransformCenter(params.mCenter);
        textClip.setTextSize(params.textSize);
        textClip.setLineSpace(params.textLineSpace);

        //for text button
        textClip.setBkgJustWrapTextFace(params.isBgJustWrapTextFace);

        //for animation
        textClip.setAnimation(params.animationPath);
        textClip.setInAnimationTime(params.inAnimationTime);
        textClip.setOutAnimationTime(params.outAnimationTime);

        //for dynamic subtitle
        String dynamicFilePath = params.dynamicFile;
        // Dynamic subtitle settings are applied only when both file paths are non-null; otherwise
        // the switch flag and word colors keep the clip's defaults.
        if(dynamicFilePath!=null && params.dynamicSubtitleFile!= null){
            textClip.setDynamicFile(params.dynamicFile);
            textClip.setDynamicSubtitleFile(params.dynamicSubtitleFile);
            textClip.setSwitchToDynamicSubtitle(params.switchToDynamicSubtitle);
            textClip.setNormalWordsColor(params.normalWordsColor);
            textClip.setKeyWordsColor(params.keyWordsColor);
            textClip.setHighlightWordsColor(params.highlightWordsColor);
            textClip.setHighlightWordsBgColor(params.highlightWordsBgColor);
        }

        if (params.layoutConstraintSize != null)
            textClip.setLayoutConstraint(params.layoutConstraintSize);

        //for text border
        textClip.setBorder(params.textBorder);
        // Empty text or an empty bindFontName yields TextFontManager's default font name, which
        // stays null until a file with base name Roboto-Regular has been registered there.
        String fontName = TextFontManager.getInstance().resolveFontName(name, bindFontName);
        textClip.setFontName(fontName);

        // syncTracksNow runs only when addClip returns true and addClipToTrack is set; a failed
        // add still returns the configured clip.
        if (instance.addClip(textClip)) {
            if(addClipToTrack){
                PreviewEditController.getInstance().syncTracksNow(false);
            }
        }
        //for text shape
        ShapeFace shapeFace = params.getShapeFace();
        // Shape, control point, size and the optional border are set only when a shape face
        // exists.
        if (shapeFace != null) {
            textClip.setShapeFace(shapeFace);
            textClip.setShape(params.getShape());

            textClip.setControlPointF(params.getControlPointF());
            textClip.setShapeSize(params.getShapeSize());

            //检测是否有shapeBorder
            ShapeBorder shapeBorder = params.getShapeBorder();
            if (shapeBorder != null)
                textClip.setShapeBorder(shapeBorder);
        }

        return textClip;
    }
}
