/*
 * Keeps the Java-side bridge objects that mirror model clips, transitions, tracks and the canvas
 * onto native engine objects, keyed by mid or track level in sparse arrays. initNewProject creates
 * the native project root and the DataSourceBridge that clips are attached to when they have no
 * tracked parent. bridgeAddClipOperation builds a typed bridge through createBridge, copies
 * properties in the direction set by the clip's writeback flag, and attaches the bridge to the
 * progress parent, the composite parent or the data source. Later update calls look up the
 * existing bridge and copy only the named properties through reflective accessors from
 * PropertyHelper. reset releases the clip bridges and clears all maps and parents.
 */
package com.cydalin.mid.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import com.cydalin.jni.NativeClipComposite;
import com.cydalin.jni.NativeClipFactory;
import com.cydalin.jni.NativeCompositeClip;
import com.cydalin.jni.NativeEffectClip;
import com.cydalin.jni.NativeMediaClip;
import com.cydalin.jni.NativeProgressClip;
import com.cydalin.jni.NativeTextClip;
import com.cydalin.jni.NativeTextTempleClip;
import com.cydalin.jni.NativeTransition;
import com.cydalin.jni.shape.ShapeBorder;
import com.cydalin.jni.shape.ShapeFace;
import com.cydalin.mid.ClipFactory;
import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.EditorCanvas;
import com.cydalin.mid.base.ICombineFatherClip;
import com.cydalin.mid.base.IMediaClip;
import com.cydalin.mid.base.ITextTemplateClip;
import com.cydalin.mid.base.PointF;
import com.cydalin.mid.base.SizeF;
import com.cydalin.mid.base.TimeRange;
import com.cydalin.mid.base.Track;
import com.cydalin.mid.diff.accessor.PropertyAccessor;
import com.cydalin.mid.media.MediaClip;
import com.cydalin.mid.text.Shape;
import com.cydalin.mid.text.SubtitleBackground;
import com.cydalin.mid.text.SubtitleBorder;
import com.cydalin.mid.text.SubtitleFace;
import com.cydalin.mid.text.SubtitleFont;
import com.cydalin.mid.text.TextBorder;
import com.cydalin.mid.text.TextClip;
import com.cydalin.mid.text.TextTemplateClip;
import com.cydalin.mid.transition.ClipTransition;
import com.cydalin.mid.utils.PropertyHelper;
import com.ws.libs.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Most public entry points are synchronized on this instance, so the bridge maps and the tracked
 * parent fields change under one lock. Several methods are not synchronized, for example
 * getClipBridge, removeCanvasClipBridgeAll and the two combine-clip methods.
 */
public class ClipBridgeManager {
    private static final String TAG = "ClipBridgeManager";
    /**
     * Clip bridges keyed by the clip's mid. makeNewBridge will not create a second bridge for a
     * mid that is already here, and the combine-clip methods put child bridges in directly.
     */
    private final SparseArrayCompat<ClipBridge> mClipBridgeMap;
    /**
     * Transition bridges keyed by transition mid. makeNewClipTransitionBridge removes and replaces
     * an existing entry rather than reusing it.
     */
    private final SparseArrayCompat<ClipTransitionBridge> mClipTransitionBridgeMap;
    /**
     * Track bridges are keyed by track level, not by mid, so two tracks with the same level share
     * one TrackBridge.
     */
    private final SparseArrayCompat<TrackBridge> mTrackBridgeMap;
    /**
     * Supplies the reflective read/write accessor pairs used to copy properties between model
     * objects and bridges.
     */
    private final PropertyHelper mPropertyHelper;
    /**
     * Null until initNewProject succeeds, and null again after reset. Methods that add or remove
     * clips through getDataSourceBridge() need it to be set.
     */
    private DataSourceBridge mDataSourceBridge;
    private EditorCanvasBridge mCanvasBridge;
    /**
     * Native project composite. A non-null value makes initNewProject return early, and initCanvas
     * attaches it to the canvas bridge when it exists.
     */
    private NativeClipComposite root;
    public static int videoWidth;
    public static int videoHeight;
    /**
     * Size stored by init and used later by the no-argument initNewProject.
     */
    private int originalWidth;
    private int originalHeight;
    /**
     * Most recently added progress and composite parent bridges. A clip whose father mid matches
     * one of them is attached to that parent instead of the data source. Only one of each kind is
     * tracked at a time.
     */
    private ProgressClipBridge mProgressClipBridge;
    private CompositeClipBridge mCompositeClipBridge;


    /**
     * Starts with empty maps; nothing native is created until initNewProject and the add methods
     * run.
     */
    public ClipBridgeManager(PropertyHelper propertyHelper) {
        mPropertyHelper = propertyHelper;
        mClipBridgeMap = new SparseArrayCompat<>();
        mClipTransitionBridgeMap = new SparseArrayCompat<>();
        mTrackBridgeMap = new SparseArrayCompat<>();
    }

    /**
     * Returns the registered transition bridge after refreshing it from the model, or null when no
     * bridge exists for the mid. If the left or right clip id has changed, it rebinds the native
     * transition to the new clips' native refs. If either new clip has no bridge, it returns the
     * bridge as it is, skipping both the rebind and the bridge(...) refresh.
     */
    private ClipTransitionBridge bridgeClipTransition(ClipTransition clipTransition) {
        ClipTransitionBridge clipTransitionBridge = mClipTransitionBridgeMap.get(clipTransition.getMid());
        if (clipTransitionBridge == null){
            return null;
        }
        if (clipTransitionBridge.getLeftClipId() != clipTransition.getLeftClipId() || clipTransitionBridge.getRightClipId() != clipTransition.getRightClipId()){
            ClipBridge leftBridge = mClipBridgeMap.get(clipTransition.getLeftClipId());
            ClipBridge rightBridge = mClipBridgeMap.get(clipTransition.getRightClipId());
            if (leftBridge == null || rightBridge == null){
                return clipTransitionBridge;
            }
            clipTransitionBridge.getNativeTransition().bindClipRef(leftBridge.getNativeClip().getNativeRef(),rightBridge.getNativeClip().getNativeRef());
        }
        clipTransitionBridge.bridge(clipTransition);
        return clipTransitionBridge;
    }

    /**
     * Gets or lazily creates the TrackBridge for the track's level, then refreshes it from the
     * model; a null track gives null.
     */
    private TrackBridge bridgeTrack(Track track) {
        if (track == null) {
            return null;
        }
        TrackBridge trackBridge = mTrackBridgeMap.get(track.getLevel());
        if (trackBridge == null) {
            trackBridge = new TrackBridge(mDataSourceBridge, track.getLevel());
            mTrackBridgeMap.put(track.getLevel(), trackBridge);
        }
        trackBridge.bridge(track);
        return trackBridge;
    }

    /**
     * Chooses a factory by clip type: types 1, 2, 4, 7, 9, 11, 13 and 16 go to the media path, 3,
     * 6 and 15 to effects, 5 and 14 to text, 12 to text templates, 18 to progress and 20 to
     * composite. Any other type yields null. Base properties are applied only when a bridge was
     * built, so a media clip whose file is missing also returns null here.
     */
    @Nullable
    private synchronized ClipBridge createBridge(@NonNull Clip clip) {
        ClipBridge bridge;
        switch (clip.getType()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 9:
            case 11:
            case 13:
            case 16:
                bridge = createMediaBridge(clip);
                break;
            case 3:
            case 6:
            case 15:
                bridge = createEffectBridge(clip);
                break;
            case 5:
            case 14:
                bridge = createTextBridge(clip);
                break;
            case 12:
                bridge = createTextTemplateBridge(clip);
                break;
            case 18:
                bridge = createProgressBridge(clip);
                break;
            case 20:
                bridge = createCompositeBridge(clip);
                break;
            default:
                bridge = null;
                break;
        }
        if (bridge == null) {
            return null;
        }
        setBasePropertyInfo(bridge, clip);
        return bridge;
    }

    /**
     * Builds a new native transition bound to the native refs of both neighbouring clips. Returns
     * null without creating anything if either clip has no bridge yet, so a transition must be
     * added after its clips.
     */
    private ClipTransitionBridge createClipTransitionBridge(@NonNull ClipTransition clipTransition) {
        ClipBridge leftBridge = mClipBridgeMap.get(clipTransition.getLeftClipId());
        ClipBridge rightBridge = mClipBridgeMap.get(clipTransition.getRightClipId());
        if(leftBridge == null){
            return null;
        }
        if (rightBridge == null){
            return null;
        }
        NativeTransition nativeTransition = NativeClipFactory.createNativeTransition();
        nativeTransition.bindClipRef(leftBridge.getNativeClip().getNativeRef(),rightBridge.getNativeClip().getNativeRef());
        ClipTransitionBridge clipTransitionBridge=new ClipTransitionBridge(nativeTransition,clipTransition.getMid());
        clipTransitionBridge.bridge(clipTransition);
        return clipTransitionBridge;
    }

    /**
     * Creates one native composite and wraps its native ref twice, as the NativeCompositeClip the
     * bridge holds and as a NativeClipComposite, so both wrappers share the same native ref.
     */
    private ClipBridge createCompositeBridge(Clip clip) {
        NativeClipComposite compositeClip = NativeClipFactory.createNativeClipComposite();
        NativeCompositeClip clipComposite = new NativeCompositeClip(compositeClip.getNativeRef());
        CompositeClipBridge compositeClipBridge = new CompositeClipBridge(clipComposite, clip.getMid(), new NativeClipComposite(clipComposite.getNativeRef()));
        compositeClipBridge.bridge(clip);
        return compositeClipBridge;
    }

    /**
     * Loads the native effect from the clip's path and then syncs it from the model.
     */
    private EffectClipBridge createEffectBridge(@NonNull Clip clip) {
        NativeEffectClip bridgeClip = NativeClipFactory.createNativeEffectClip(clip.getPath());
        EffectClipBridge bridge = new EffectClipBridge(bridgeClip, clip.getMid());
        bridge.bridge(clip);
        // clips on level -9998 start disabled
        if (clip.getLevel() == -9998) {
            bridge.setEnabled(false);
        }

        return bridge;
    }

    /**
     * Returns null when no file exists at the clip's path, so no native clip is created for
     * missing media. Otherwise it creates the native clip, syncs the model, then pushes speed,
     * mute, transform, volume, mirror, flip, blur and animation values one by one. It also writes
     * audio support, video size and bit rate back into the model. The clip is cast to IMediaClip
     * throughout, so every type routed here must implement it.
     */
    private synchronized MediaClipBridge createMediaBridge(@NonNull Clip clip) {
        if (!FileUtils.isExist(clip.getPath())) {
            return null;
        }

        NativeMediaClip bridgeClip = NativeClipFactory.createNativeMediaClip(clip.getPath());
        MediaClipBridge bridge = new MediaClipBridge(bridgeClip, clip.getMid());
        bridge.bridge(clip);
        bridge.setPath(clip.getPath());
        ((IMediaClip) clip).setSupportAudio(bridge.getAudioEnable());
        // Only file types 1 and 2 take the model's audio enable; other types keep the native
        // value.
        if ((bridge.getFileType() == 1) || (bridge.getFileType() == 2)) {
            bridge.setAudioEnable(((IMediaClip) clip).getAudioEnable());
        }

        // Speed is set through the static native call on the raw ref rather than through a bridge
        // setter.
        NativeMediaClip.nativeSetSpeed(bridge.getNativeClip().getNativeRef(), ((IMediaClip) clip).getSpeed());
        bridge.setMute(((IMediaClip) clip).isMute());
        bridge.setTransformCenter(clip.getTransformCenter());
        // Video size and bit rate are copied back to the model only for file types 1 and 3.
        if (bridge.getFileType() == 1 || bridge.getFileType() == 3) {
            ((IMediaClip) clip).setVideoSize(bridge.getVideoSize());
            ((IMediaClip) clip).setVideoBitRate(bridge.getVideoBitRate());
        }
        // A model scale of exactly 1 by 1 counts as the old default. With that scale, type 2 gets
        // 0.45 and types 9 and 16 get 0.5; any other type, or any other scale, is passed through
        // unchanged. Example: type 9 with scale (1,1) becomes (0.5,0.5), while type 9 with (1,0.8)
        // keeps (1,0.8).
        boolean hasOldDefaultTransform = clip.getTransformScale().mWidth == 1 && clip.getTransformScale().mHeight == 1;
        if (hasOldDefaultTransform && (clip.getType() == 2)) {
            bridge.setTransformScale(new SizeF(0.45f, 0.45f));
        } else {
            if (hasOldDefaultTransform && (clip.getType() == 9 || clip.getType() == 16)) {
                bridge.setTransformScale(new SizeF(0.5f, 0.5f));
            } else {
                bridge.setTransformScale(clip.getTransformScale());
            }
        }
        bridge.setTransformAngle(clip.getTransformAngle());
        bridge.setVolume(((IMediaClip) clip).getVolume());
        bridge.setMirrorEnable(((IMediaClip) clip).getMirrorEnable());
        bridge.setFlipUp(((IMediaClip) clip).getFlipUpEnable());

        // Negative blur values are skipped and leave the native value in place; zero and above are
        // applied.
        int backgroundBlur = ((IMediaClip) clip).getBackgroundBlur();
        if (backgroundBlur >= 0) {
            bridge.setBackgroundBlur(backgroundBlur);
        }

        // The smart-param list must be an ArrayList for this cast to succeed. Animation values are
        // copied only when the motion key is present; a duplicate key applies the same values
        // again.
        if (clip.getSmartParam() != null) {
            ArrayList<String> smartParam = (ArrayList<String>) clip.getSmartParam();
            for (String key : smartParam) {
                if ("key_smart_param_motion".equals(key)) {
                    bridge.setInAnimation(clip.getInAnimation());
                    bridge.setInAnimationTime(clip.getInAnimationTime());
                    bridge.setOutAnimation(clip.getOutAnimation());
                    bridge.setOutAnimationTime(clip.getOutAnimationTime());
                    bridge.setAnimationType(clip.getAnimationType());
                }

            }
        }
        return bridge;
    }

    /**
     * Creates a native composite as the progress container and a separate native effect from the
     * clip's path. It registers the effect's ref with the container before syncing the model, and
     * hands both objects to the ProgressClipBridge.
     */
    private ClipBridge createProgressBridge(Clip clip) {

        NativeClipComposite compositeClip = NativeClipFactory.createNativeClipComposite();
        NativeProgressClip clipProgress = new NativeProgressClip(compositeClip.getNativeRef());
        NativeEffectClip bridgeClip = NativeClipFactory.createNativeEffectClip(clip.getPath());
        ProgressClipBridge progressClipBridge = new ProgressClipBridge(clipProgress, bridgeClip, clip.getMid(), new NativeClipComposite(clipProgress.getNativeRef()));
        progressClipBridge.addNativeClip(bridgeClip.getNativeRef());
        progressClipBridge.bridge(clip);

        return progressClipBridge;
    }

    /**
     * Builds a native text clip and syncs the model. It then pushes font, size, alignment,
     * colours, border and layout constraint, and for dynamic captions the per-state subtitle
     * fonts, faces, borders and backgrounds. Each subtitle style is read from the bridge, copied,
     * edited and set back. A colour of 0 is treated as unset and leaves the matching preset as it
     * is.
     */
    private TextClipBridge createTextBridge(Clip clip) {
        TextClip textClip = (TextClip) clip;
        NativeTextClip nle = NativeClipFactory.createNativeTextClip(clip.getPath(), clip.isTemplate());
        TextClipBridge textClipBridge = new TextClipBridge(nle, textClip.getMid());
        textClipBridge.bridge(textClip);
        String family = textClip.getFontName();
        // Template text clips keep the font from their native template; only plain text gets the
        // model's font name.
        if (!textClip.isTemplate()) {
            nle.setFontName(family);
        }
        nle.setBkgJustWrapTextFace(textClip.isBgJustWrapTextFace());

        nle.setFontSize(textClip.getTextSize());
        nle.setAlignType(textClip.getAlign());
        int textBackgroundColor = textClip.getTextBackgroundColor();
        nle.setTextBackgroundColor(textBackgroundColor);
        int faceColor = textClip.getFillColor();
        nle.setFaceColor(textClip.getFillColor());
        // Face alpha is the alpha channel of the fill colour; for example, 0x80FF0000 gives alpha
        // 128.
        nle.setFaceAlpha(Color.alpha(textClip.getFillColor()));
        nle.setLineSpace(textClip.getLineSpace());
        TextBorder border = textClip.getBorder();
        int borderColor = border.getColor();
        // The border is pushed only when its size is positive. A zero-size border leaves the
        // native border untouched, even if it is enabled.
        if (border.mSize > 0) {
            nle.setBorder(border.mEnable, border.getSize(), borderColor, border.getAlpha(), border.getBlurRadius());
        }
        SizeF layoutConstraint = textClip.getLayoutConstraint();
        if(layoutConstraint != null){
            nle.setLayoutConstraint(layoutConstraint,false);
        }
        // switchToDynamicSubtitle also drives the block after the caption section, so it reapplies
        // line space and alignment even when the clip is not a dynamic caption.
        boolean isDynamicCaption = textClip.isDynamicCaption();
        boolean switchToDynamicSubtitle = textClip.getSwitchToDynamicSubtitle();
        if (isDynamicCaption) {
            textClipBridge.setDynamicFile(textClip.getDynamicFile());
            textClipBridge.setDynamicSubtitleFile(textClip.getDynamicSubtitleFile());

            // Each font state keeps its preset style but takes the model's text size. It takes the
            // model's font name only when switching to dynamic subtitles.
            SubtitleFont subtitleNormalFont = textClipBridge.getSubtitleNormalFont();
            if (subtitleNormalFont != null) {
                SubtitleFont normalFont = subtitleNormalFont.copy();
                normalFont.mSize = textClip.getTextSize();
                if(switchToDynamicSubtitle){
                    normalFont.mFontName = family;
                }
                textClipBridge.setSubtitleNormalFont(normalFont);
            }
            SubtitleFont subtitleKeywordFont = textClipBridge.getSubtitleKeywordFont();
            if (subtitleKeywordFont != null) {
                SubtitleFont keywordFont = subtitleKeywordFont.copy();
                keywordFont.mSize = textClip.getTextSize();
                if(switchToDynamicSubtitle){
                    keywordFont.mFontName = family;
                }
                textClipBridge.setSubtitleKeywordFont(keywordFont);
            }
            SubtitleFont subtitleHitFont = textClipBridge.getSubtitleHitFont();
            if (subtitleHitFont != null) {
                SubtitleFont hitFont = subtitleHitFont.copy();
                hitFont.mSize = textClip.getTextSize();
                if(switchToDynamicSubtitle){
                    hitFont.mFontName = family;
                }
                textClipBridge.setSubtitleHitFont(hitFont);
            }

            //动态字幕默认颜色、关键词颜色、高亮颜色、高亮背景色
            int normalWordsColor = textClip.getNormalWordsColor();
            int keyWordsColor = textClip.getKeyWordsColor();
            int highlightWordsBgColor = textClip.getHighlightWordsBgColor();
            int highlightWordsColor = textClip.getHighlightWordsColor();
            // When switching, the legacy text background becomes the normal-state background, and
            // the legacy border becomes all three state borders, forced to enabled. Each needs
            // both a preset and a non-zero colour.
            if(switchToDynamicSubtitle){
                SubtitleBackground subtitlePageBackground = textClipBridge.getSubtitlePageBackground();
                if (subtitlePageBackground != null && textBackgroundColor != 0) {
                    SubtitleBackground pageBackground = subtitlePageBackground.copy();
                    pageBackground.setBkgColor(textBackgroundColor);
                    textClipBridge.setSubtitleNormalBackground(pageBackground);
                }
                SubtitleBorder subtitleNormalBorder = textClipBridge.getSubtitleNormalBorder();
                if (subtitleNormalBorder != null && borderColor != 0) {
                    SubtitleBorder normalBorder = subtitleNormalBorder.copy();
                    normalBorder.mSize = border.getSize();
                    normalBorder.mColor = borderColor;
                    normalBorder.mAlpha = border.getAlpha();
                    normalBorder.mEnable = true;
                    textClipBridge.setSubtitleNormalBorder(normalBorder);
                }
                SubtitleBorder subtitleKeywordBorder = textClipBridge.getSubtitleKeywordBorder();
                if (subtitleKeywordBorder != null && borderColor != 0) {
                    SubtitleBorder keywordBorder = subtitleKeywordBorder.copy();
                    keywordBorder.mSize = border.getSize();
                    keywordBorder.mColor = borderColor;
                    keywordBorder.mAlpha = border.getAlpha();
                    keywordBorder.mEnable = true;
                    textClipBridge.setSubtitleKeywordBorder(keywordBorder);
                }
                SubtitleBorder subtitleHitBorder = textClipBridge.getSubtitleHitBorder();
                if (subtitleHitBorder != null && borderColor != 0) {
                    SubtitleBorder hitBorder = subtitleHitBorder.copy();
                    hitBorder.mSize = border.getSize();
                    hitBorder.mColor = borderColor;
                    hitBorder.mAlpha = border.getAlpha();
                    hitBorder.mEnable = true;
                    textClipBridge.setSubtitleHitBorder(hitBorder);
                }
                //之前有遗留的字幕ui上设置的值，用旧值覆盖预设的值
                keyWordsColor = faceColor;
                // The highlight colour is taken from the keyword colour just set, so both end up
                // equal to the face colour. The highlight background is set to 0 so the page
                // background below is not overridden.
                highlightWordsColor = keyWordsColor;
                highlightWordsBgColor = 0;
            } else {
                // Without a switch, the normal face uses the caption's normal-words colour instead
                // of the fill colour.
                faceColor = normalWordsColor;
            }

            SubtitleFace subtitleNormalFace = textClipBridge.getSubtitleNormalFace();
            if (subtitleNormalFace != null  && faceColor != 0) {
                SubtitleFace normalFace = subtitleNormalFace.copy();
                normalFace.mColor = faceColor;
                textClipBridge.setSubtitleNormalFace(normalFace);
            }
            SubtitleFace subtitleKeywordFace = textClipBridge.getSubtitleKeywordFace();
            if (subtitleKeywordFace != null && keyWordsColor != 0) {
                SubtitleFace keywordFace = subtitleKeywordFace.copy();
                keywordFace.mColor = keyWordsColor;
                textClipBridge.setSubtitleKeywordFace(keywordFace);
            }
            // The highlight face falls back to the face colour when no highlight colour is set,
            // and stays as the preset if both are 0. Example: highlight 0 with face 0xFFFFFFFF
            // sets the hit face to white.
            SubtitleFace subtitleHitFace = textClipBridge.getSubtitleHitFace();
            if (subtitleHitFace != null) {
                SubtitleFace hitFace = subtitleHitFace.copy();
                if (highlightWordsColor == 0 && faceColor != 0) {
                    hitFace.mColor = faceColor;
                    textClipBridge.setSubtitleHitFace(hitFace);
                }else if( highlightWordsColor != 0){
                    hitFace.mColor = highlightWordsColor;
                    textClipBridge.setSubtitleHitFace(hitFace);
                }
            }
            // The page background gets the highlight background colour only when that colour is
            // non-zero. On the switching path this never happens, because that path sets the
            // colour to 0.
            SubtitleBackground subtitlePageBackground = textClipBridge.getSubtitlePageBackground();
            if (subtitlePageBackground != null && highlightWordsBgColor != 0) {
                SubtitleBackground pageBackground = subtitlePageBackground.copy();
                pageBackground.setBkgColor(highlightWordsBgColor);
                textClipBridge.setSubtitlePageBackground(pageBackground);
            }
        }

        if(switchToDynamicSubtitle) {
            nle.setLineSpace(textClip.getLineSpace());
            nle.setAlignType(textClip.getAlign());
        }

        // Animation names ending in .xml use ratio-based in/out settings with mode 3; other names
        // use range-based settings with mode 2. A null or empty name leaves the animation unset.
        String animation = clip.getAnimation();
        if (!TextUtils.isEmpty(animation)) {
            if (animation.endsWith(".xml")) {
                nle.setEffectInRatio(clip.getInAnimationTime());
                nle.setEffectOutRatio(clip.getOutAnimationTime());
                nle.setAnimation(animation, 3);
            } else {
                nle.setInRange(clip.getInAnimationTime());
                nle.setOutRang(clip.getOutAnimationTime());
                nle.setAnimation(animation, 2);
            }
        }

        // A null text is skipped, so the bridge keeps its current text.
        if (textClip.getText() != null) {
            textClipBridge.setText(textClip.getText());
        }
        // 创建时  直接同步ui值
        textClipBridge.setTransformCenter(clip.getTransformCenter());
        textClipBridge.setTransformAngle(clip.getTransformAngle());

        Log.e("1718test", "createTextBridge: create textSize == " + nle.getSize());
        // Shape settings apply only when a shape face exists, and the border is optional. For the
        // round-rect shape the first control point is used, or (0,0) when the list is null or
        // empty.
        ShapeFace shapeFace = textClip.getShapeFace();
        ShapeBorder shapeBorder = textClip.getShapeBorder();
        if(shapeFace != null){
            nle.setShapeId(textClip.getShape());
            if (shapeBorder != null)
                nle.setShapeBorder(shapeBorder);
            nle.setShapeFace(shapeFace);
            if(textClip.getShape() == Shape.RoundRect.getType()){
                List<PointF> controlPointF = textClip.getControlPointF();
                PointF pointF = new PointF(0, 0);
                if(controlPointF != null && controlPointF.size() >= 1){
                    pointF = controlPointF.get(0);
                }
                nle.setControlPoint(pointF,0);
            }
            nle.setVectorAreaInfo(textClip.getShapeSize());
        }

        return textClipBridge;
    }

    /**
     * Loads the template from the clip's path, then applies the font path and transform. The clip
     * must implement ITextTemplateClip for the cast to succeed.
     */
    private ClipBridge createTextTemplateBridge(Clip clip) {
        NativeTextTempleClip textClip = NativeClipFactory.createNativeTextTempleClip(clip.getPath());
        TextTemplateClipBridge textClipBridge = new TextTemplateClipBridge(textClip, clip.getMid());
        textClipBridge.bridge(clip);

        textClipBridge.setFontPath(((ITextTemplateClip) clip).getFontPath());
        textClipBridge.setTransformScale(clip.getTransformScale());
        textClipBridge.setTransformAngle(clip.getTransformAngle());
        textClipBridge.setTransformCenter(clip.getTransformCenter());

        return textClipBridge;
    }

    /**
     * Returns null both when a bridge already exists for the mid and when creation fails, so
     * callers cannot tell these cases apart. Only a newly created bridge is stored.
     */
    @Nullable
    private ClipBridge makeNewBridge(@NonNull Clip clip) {
        ClipBridge clipBridge = mClipBridgeMap.get(clip.getMid());
        if (clipBridge != null) {
            return null;
        }
        clipBridge = createBridge(clip);
        if (clipBridge != null) {
            mClipBridgeMap.put(clip.getMid(), clipBridge);
        }

        return clipBridge;
    }

    /**
     * Any existing bridge for the mid is removed on the native side and from the map first. A
     * failed rebuild therefore leaves no transition registered for that mid.
     */
    @Nullable
    private ClipTransitionBridge makeNewClipTransitionBridge(@NonNull ClipTransition clipTransition) {
        ClipTransitionBridge transitionBridge = mClipTransitionBridgeMap.get(clipTransition.getMid());
        if (transitionBridge != null) {
            transitionBridge.remove();
            mClipTransitionBridgeMap.remove(clipTransition.getMid());
        }
        transitionBridge = createClipTransitionBridge(clipTransition);
        if (transitionBridge == null) {
            return null;
        }
        mClipTransitionBridgeMap.put(clipTransition.getMid(), transitionBridge);
        return transitionBridge;
    }


    private void initPropertyWriters() {

    }

    /**
     * Applies the fields shared by every clip type after the typed factory has built the bridge:
     * root timeline, margin mode, level, frame rates, trim range, content range, position and key
     * frames. Some values flow back into the model, such as the native frame rate as the origin
     * rate and the native content-range end.
     */
    private void setBasePropertyInfo(ClipBridge clipBridge, Clip clip) {
        clipBridge.setRootTimeLine(getDataSourceBridge());
        // Only margin mode 6 is pushed; other modes keep the bridge's value.
        if (clip.getMarginMode() == 6) {
            clipBridge.setMarginMode(6);
        }
        clipBridge.setLevel(clip.getLevel());
        // The native rate is saved as the model's origin rate before the model's own rate
        // overwrites the native one, so these two lines must stay in this order.
        clip.setOriginFrameRate(clipBridge.getFrameRate());
        clipBridge.setFrameRate(clip.getFrameRate());
        // Trim is applied unless the trim length is 1 and the end is 0; in that case the native
        // trim stays.
        if (clip.getTrimLength() != 1 || clip.getEnd() != 0){
            TimeRange trimRange = clip.getTrimRange();
            clipBridge.setTrimRange(trimRange);
        }
        TimeRange range = clipBridge.getContentRange();
        // content range follows the native clip, except for type 4 at normal speed that is not separated
        if (range != null && (clip.getType() != 4 || clip.getSpeedFloat() != 1 || (clip instanceof MediaClip && ((MediaClip) clip).getSeparate()))) {
            clip.setOriginContentEnd(range.getEnd());
            // Media clips with a non-empty speed list keep their own content range; only the
            // origin end is updated from the native side.
            if (clip instanceof MediaClip){
                MediaClip mediaClip = (MediaClip) clip;
                if (mediaClip.getSpeedList() == null || mediaClip.getSpeedList().size() == 0) {
                    clip.setContentRange(range);
                }
            } else {
                clip.setContentRange(range);
            }
        }

        // For type 4, an origin end of 1 or less is replaced by the trim length minus one; for
        // example, a trim length of 150 gives 149.
        if (clip.getType() == 4 && clip.getOriginContentEnd() <= 1) {
            clip.setOriginContentEnd(clip.getTrimLength() - 1);
        }

        // A position of 0 or less is not pushed, and the value is cast to int.
        if (clip.getPosition() > 0) {
            clipBridge.setPosition((int) clip.getPosition());
        }

        // Key frames are copied only for child clips, which are those with a positive father mid.
        if (clip.getFatherMid() > 0) {
            clipBridge.setKeyFrameInfoList(clip.getKeyFrameInfoList());
        }
    }


    /**
     * Refreshes the registered bridge from the model and returns it, or returns null if the mid
     * has no bridge. It never creates a bridge.
     */
    public synchronized ClipBridge bridge(Clip clip) {
        ClipBridge clipBridge = mClipBridgeMap.get(clip.getMid());
        if (clipBridge == null) {
            return null;
        }
        clipBridge.bridge(clip);
        return clipBridge;
    }

    /**
     * Creates and registers the bridge and stores its native ref in the model. It then copies
     * properties from model to bridge when writeback is set, or from bridge to model otherwise.
     * Returns null and attaches nothing when the mid is already bridged or creation fails. The
     * data source must exist for clips that have no matching parent.
     */
    public synchronized ClipBridge bridgeAddClipOperation(Clip media) {

        ClipBridge clipBridge = makeNewBridge(media);
        if (clipBridge == null) {
            return null;
        }
        media.setNativeRef(clipBridge.getNativeClip().getNativeRef());

        new StringBuilder().append("createNativeMediaClip: nle add id == ").append(media.getMid()).append(", nle ref == ").append(media.getNativeRef());
        if (media.getWriteback()) {
            writeUiToNleClip(media, clipBridge);
        } else {
            writeNleToUiClip(clipBridge, media);
        }

        // Parent tracking happens before the lookup below, so later children whose father mid
        // equals this bridge's mid are nested into it.
        if (clipBridge instanceof ProgressClipBridge) {
            mProgressClipBridge = (ProgressClipBridge) clipBridge;
        }
        if (clipBridge instanceof CompositeClipBridge) {
            mCompositeClipBridge = (CompositeClipBridge) clipBridge;
        }

        if (mProgressClipBridge != null && media.getFatherMid() == mProgressClipBridge.getMid()) {
            mProgressClipBridge.addClipBridge(clipBridge);
        } else if (mCompositeClipBridge != null && media.getFatherMid() == mCompositeClipBridge.getMid()) {
            mCompositeClipBridge.addClipBridge(clipBridge);
        } else {
            getDataSourceBridge().addClipBridge(clipBridge);
        }

        return clipBridge;
    }

    /**
     * Applies only to a type-12 template whose model and bridge both implement ICombineFatherClip;
     * in every other case it returns null. It creates one type-5 child model per native text clip
     * in the template, binds each child to a new TextClipBridge over that native clip, registers
     * it, and copies bridge values into the child. The children go into the map directly, skipping
     * makeNewBridge and setBasePropertyInfo.
     */
    public ArrayList<Clip> bridgeAddCombineClipForCreate(Clip clip, ClipFactory clipFactory) {
        ClipBridge clipBridge = mClipBridgeMap.get(clip.getMid());
        if (clipBridge instanceof ICombineFatherClip && clip instanceof ICombineFatherClip) {
            if (clip.getType() == 12) {
                TextTemplateClipBridge textTemplateClipBridge = (TextTemplateClipBridge) clipBridge;
                NativeTextTempleClip nativeClip = (NativeTextTempleClip) textTemplateClipBridge.getNativeClip();
                ArrayList<NativeTextClip> textNativeList = nativeClip.getTextNativeList();
                ArrayList<Clip> clipList = new ArrayList<>(textNativeList.size());

                String normalText = ((TextTemplateClip) clip).getNormalText();
                for (int i = 0; i < textNativeList.size(); i++) {
                    NativeTextClip textClip = textNativeList.get(i);
                    Clip textChildClip = clipFactory.createClip(textClip.getSourcePath(), 5);
                    textChildClip.setFatherMid(clip.getMid());
                    ClipBridge<NativeTextClip> bridge = new TextClipBridge(textClip, textChildClip.getMid());
                    bridge.bridge(textChildClip);
                    mClipBridgeMap.put(textChildClip.getMid(), bridge);

                    clipList.add(textChildClip);
                    writeNleToUiClip(bridge, textChildClip);
                    // Only the first child takes the template's normal text, and only when that
                    // text is non-empty.
                    if (i == 0 && !TextUtils.isEmpty(normalText)) {
                        ((TextClip) textChildClip).setText(normalText);
                        ((TextClipBridge) bridge).setText(normalText);
                    }
                }

                return clipList;
            }
        }
        return null;
    }

    /**
     * Reattaches existing child models to a type-12 template's native text clips by matching
     * alias, ignoring case, and copies model values into each new bridge. A native clip with no
     * matching child stays unbridged, and only the first matching child is used for each native
     * clip. When the template model's show-center offset is zero, the layout sizes and offset are
     * first read from the bridge into the model.
     */
    public void bridgeAddCombineClipForWhiteBack(Clip clip, ArrayList<Clip> clipList) {
        ClipBridge clipBridge = mClipBridgeMap.get(clip.getMid());
        if (clipBridge instanceof ICombineFatherClip && clip instanceof ICombineFatherClip) {
            if (clip.getType() == 12) {
                TextTemplateClipBridge textTemplateClipBridge = (TextTemplateClipBridge) clipBridge;
                NativeTextTempleClip nativeClip = (NativeTextTempleClip) textTemplateClipBridge.getNativeClip();
                ITextTemplateClip fatherClipClip = (ITextTemplateClip) clip;

                if (fatherClipClip.getShowCenterOffset().mWidth == 0 && fatherClipClip.getShowCenterOffset().mHeight == 0) {
                    ITextTemplateClip bridgeClip = ((ITextTemplateClip) clipBridge);
                    fatherClipClip.setVideoSize(bridgeClip.getVideoSize());
                    fatherClipClip.setVideoTransformScale(bridgeClip.getVideoTransformScale());
                    fatherClipClip.setTextTemplateBgScale(bridgeClip.getTextTemplateBgScale());
                    fatherClipClip.setShowCenterOffset(bridgeClip.getShowCenterOffset());
                }
                ArrayList<NativeTextClip> textNativeList = nativeClip.getTextNativeList();
                NativeTextClip textClip;
                for (int i = 0; i < textNativeList.size(); i++) {
                    textClip = textNativeList.get(i);
                    for (Clip textChildClip : clipList) {
                        // A child with an empty or null alias never matches.
                        if (!TextUtils.isEmpty(textChildClip.getAlias()) && textChildClip.getAlias().equalsIgnoreCase(textClip.getAlias())) {
                            ClipBridge<NativeTextClip> bridge = new TextClipBridge(textClip, textChildClip.getMid());
                            bridge.bridge(textChildClip);
                            mClipBridgeMap.put(textChildClip.getMid(), bridge);
                            writeUiToNleClip(textChildClip, bridge);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Gets or creates the track bridge, then copies every writable property from the model. The
     * try block covers the whole loop, so the first failure stops the remaining copies and is only
     * logged; the bridge is still returned.
     */
    public synchronized TrackBridge bridgeAddTrack(Track track) {
        if (track == null) {
            return null;
        }
        TrackBridge trackBridge = bridgeTrack(track);
        try {
            Map<String, PropertyAccessor> propertyWriters = mPropertyHelper.findPropertyAllWriter(track.getClass(), trackBridge.getClass());
            mPropertyHelper.findPropertyAllWriter(track.getClass(), trackBridge.getClass());

            for (PropertyAccessor propertyAccessor : propertyWriters.values()) {
                propertyAccessor.getWriteMethod().invoke(trackBridge, propertyAccessor.getReadMethod().invoke(track));
            }
        } catch (Exception e) {
            Log.e(TAG, "bridgeAddTrack: err == " + Log.getStackTraceString(e));
            Log.e(TAG, "Failed to bridgeAddTrack in class " + trackBridge.getClass().getName());
        }
        return trackBridge;
    }

    /**
     * Replaces any transition bridge for the mid, then copies all writable properties one at a
     * time. Each failure is logged and the loop moves on to the next property. Nothing happens if
     * either neighbouring clip lacks a bridge.
     */
    public synchronized void bridgeAddedTransition(ClipTransition clipTransition){
        ClipTransitionBridge transitionBridge = makeNewClipTransitionBridge(clipTransition);
        if (transitionBridge == null){
            return;
        }
        Map<String ,PropertyAccessor> propertyAccessorMap = mPropertyHelper.findPropertyAllWriter(clipTransition.getClass(), transitionBridge.getClass());
        for (PropertyAccessor propertyAccessor : propertyAccessorMap.values()){
            try {
                PropertyAccessor property = mPropertyHelper.findPropertyReader(clipTransition.getClass(), transitionBridge.getClass(), propertyAccessor.getPropertyName());
                new StringBuilder().append("updateName == ").append(propertyAccessor.getPropertyName()).append(", nleOldValue == ").append(property.getReadMethod().invoke(transitionBridge)).append(", updateValue == ").append(propertyAccessor.getReadMethod().invoke(clipTransition));
                propertyAccessor.getWriteMethod().invoke(transitionBridge, propertyAccessor.getReadMethod().invoke(clipTransition));
                new StringBuilder().append("updateName == ").append(propertyAccessor.getPropertyName()).append(", suc ,nelNewValue == ").append(property.getReadMethod().invoke(transitionBridge));

            } catch (Exception e) {
                Log.e(TAG, "bridgeAddedTransition: err == " + Log.getStackTraceString(e));
            }
        }
        transitionBridge.syncNoneAnnotationFieldWhenCreated();
    }

    /**
     * Creates the canvas bridge on first use, refreshes it, then copies only the named properties.
     * Missing accessors are logged and skipped, and an empty list copies nothing.
     */
    public synchronized EditorCanvasBridge bridgeCanvas(EditorCanvas canvas, @NonNull List<String> propertyNames) {
        if (mCanvasBridge == null) {
            initCanvas(canvas);
        }
        mCanvasBridge.bridge(canvas);

        for (String updateName : propertyNames) {
            try {
                PropertyAccessor propertyCanvas = mPropertyHelper.findPropertyWriter(canvas.getClass(), mCanvasBridge.getClass(), updateName);
                if (propertyCanvas == null || propertyCanvas.getReadMethod() == null || propertyCanvas.getWriteMethod() == null) {
                    Log.e(TAG, "Property writer MUST be initialized firstly");
                } else {
                    new StringBuilder().append("bridgeCanvas: WriteMethod:").append(propertyCanvas.getWriteMethod().getName()).append(" ReadMethod ").append(propertyCanvas.getReadMethod().getName());
                    propertyCanvas.getWriteMethod().invoke(mCanvasBridge, propertyCanvas.getReadMethod().invoke(canvas));
                }
            } catch (Exception e) {
                Log.e(TAG, "Failed to write property " + updateName + " in class " + canvas.getClass().getName());
                Log.e(TAG, "bridgeCanvas: err == " + Log.getStackTraceString(e));
            }
        }
        return mCanvasBridge;
    }

    /**
     * Detaches the clip's bridge from the parent its father mid matches, or from the data source,
     * and unregisters it. If the removed bridge was the tracked progress or composite parent, that
     * field is cleared, so later children go to the data source. When no bridge exists for the
     * mid, the remove call receives null.
     */
    public synchronized void bridgeRemoveClipOperation(Clip clip) {
        ClipBridge clipBridge = bridge(clip);
        if (mProgressClipBridge != null && clip.getFatherMid() == mProgressClipBridge.getMid()) {
            mProgressClipBridge.removeClipBridge(clipBridge);
        } else if (mCompositeClipBridge != null && clip.getFatherMid() == mCompositeClipBridge.getMid()) {
            mCompositeClipBridge.removeClipBridge(clipBridge);
        } else {
            getDataSourceBridge().removeClipBridge(clipBridge);
        }
        mClipBridgeMap.remove(clip.getMid());
        if (clipBridge instanceof ProgressClipBridge) {
            mProgressClipBridge = null;
        } else if (clipBridge instanceof CompositeClipBridge) {
            mCompositeClipBridge = null;
        }
    }

    /**
     * Refreshes the bridge, and rebinds it if needed, through bridgeClipTransition before removing
     * it natively and from the map. An unknown mid does nothing.
     */
    public synchronized void bridgeRemoveTransition(ClipTransition clipTransition){
        ClipTransitionBridge clipTransitionBridge = bridgeClipTransition(clipTransition);
        if (clipTransitionBridge == null){
            return;
        }
        clipTransitionBridge.remove();
        mClipTransitionBridgeMap.remove(clipTransition.getMid());
    }

    /**
     * Copies only the named properties from the model to the existing bridge, and ignores a clip
     * with no bridge. Each property has its own try block, so a failure is logged and the
     * remaining names are still written.
     */
    public synchronized void bridgeUpdateOperation(Clip clip, List<String> propertyNames) {
        ClipBridge clipBridge = bridge(clip);
        if (clipBridge == null) {
            return;
        }
        for (String updateName : propertyNames) {
            try {
                if (clip instanceof MediaClip && clip.getLevel() == -9999 &&
                        (updateName.equals("mCenter") || updateName.equals("mScale") || updateName.equals("mAngle"))) {
                    //画布背景层不同步中心、缩放、角度，直接跳过
                    continue;
                }
                PropertyAccessor propertyAccessor = mPropertyHelper.findPropertyWriter(clip.getClass(), clipBridge.getClass(), updateName);
                if (propertyAccessor == null || propertyAccessor.getReadMethod() == null || propertyAccessor.getWriteMethod() == null) {
                    Log.e(TAG, "bridgeUpdateOperation(), accessor not have method");
                }

                propertyAccessor.getWriteMethod().invoke(clipBridge, propertyAccessor.getReadMethod().invoke(clip));
            } catch (Exception e) {
                Log.e(TAG, "bridgeUpdateOperation: err == " + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * An accessor without both read and write methods raises IllegalStateException. The
     * per-property catch logs it and moves on to the next name.
     */
    public synchronized TrackBridge bridgeUpdateTrack(Track track, List<String> propertyNames) {
        TrackBridge trackBridge = bridgeTrack(track);
        if (trackBridge == null) {
            return null;
        }
        for (String updateName : propertyNames) {
            try {
                PropertyAccessor accessor = mPropertyHelper.findPropertyWriter(track.getClass(), trackBridge.getClass(), updateName);
                if (accessor == null || accessor.getReadMethod() == null || accessor.getWriteMethod() == null) {
                    throw new IllegalStateException("Property writer MUST be initialized firstly");
                }
                accessor.getWriteMethod().invoke(trackBridge, accessor.getReadMethod().invoke(track));
                PropertyAccessor property = mPropertyHelper.findPropertyReader(track.getClass(), trackBridge.getClass(), updateName);
                new StringBuilder().append("updateTrack nle enable == ").append(property.getReadMethod().invoke(trackBridge));
            } catch (Exception e) {
                Log.e(TAG, "bridgeUpdateTrack: err == " + Log.getStackTraceString(e));
                Log.e(TAG, "Failed to write property " + updateName + " in class " + trackBridge.getClass().getName());
            }
        }
        return trackBridge;
    }

    /**
     * Performs the same per-property copy as bridgeUpdateTrack, after bridgeClipTransition has
     * refreshed the transition and, if the clip ids changed, rebound it.
     */
    public synchronized void bridgeUpdateTransitionOperation(ClipTransition clipTransition, List<String> propertyNames) {
        ClipTransitionBridge clipTransitionBridge = bridgeClipTransition(clipTransition);
        if(clipTransitionBridge == null){
            return;
        }
        for (String updateName : propertyNames) {
            try {
                PropertyAccessor accessor = mPropertyHelper.findPropertyWriter(clipTransition.getClass(), clipTransitionBridge.getClass(), updateName);
                if (accessor == null || accessor.getReadMethod() == null || accessor.getWriteMethod() == null) {
                    throw new IllegalStateException("Property writer MUST be initialized firstly");
                }
                PropertyAccessor property = mPropertyHelper.findPropertyReader(clipTransition.getClass(), clipTransitionBridge.getClass(), updateName);
                new StringBuilder().append("updateName == ").append(updateName).append(", nleOldValue == ").append(property.getReadMethod().invoke(clipTransitionBridge)).append(", updateValue == ").append(accessor.getReadMethod().invoke(clipTransition));
                accessor.getWriteMethod().invoke(clipTransitionBridge, accessor.getReadMethod().invoke(clipTransition));
                new StringBuilder().append("updateName == ").append(accessor.getPropertyName()).append(", suc ,nelNewValue == ").append(property.getReadMethod().invoke(clipTransitionBridge));
            } catch (Exception e) {
                Log.e(TAG, "bridgeUpdateTransitionOperation: err == " + Log.getStackTraceString(e));
                Log.e(TAG, "Failed to write property " + updateName + " in class " + clipTransitionBridge.getClass().getName());
            }
        }
    }

    /**
     * Returns -1 before a project exists; otherwise returns the native ref of the data source's
     * root.
     */
    public long getNativeRoot() {
        if (mDataSourceBridge == null) {
            return -1;
        }
        return mDataSourceBridge.getRoot().getNativeRef();
    }

    /**
     * Only records the size for a later initNewProject(); it does not create the project.
     */
    public void init(int originalWidth, int originalHeight) {
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
        initPropertyWriters();
    }

    /**
     * Always builds a new canvas bridge, replacing any earlier one. It attaches the project root
     * only if one already exists; otherwise initNewProject attaches it later.
     */
    public synchronized void initCanvas(EditorCanvas canvas) {
        mCanvasBridge = new EditorCanvasBridge();
        mCanvasBridge.bridge(canvas);
        mCanvasBridge.init();
        if (root != null) {
            mCanvasBridge.setRoot(root);
        }
    }

    /**
     * Uses the size stored by init, so a call before init passes 0 by 0.
     */
    public boolean initNewProject() {
        return initNewProject(originalWidth, originalHeight);
    }

    /**
     * Removes every clip bridge whose model level is -9999 from the data source. It collects the
     * ids first and deletes them from the map after the scan, so indexes stay valid during the
     * loop.
     */
    public void removeCanvasClipBridgeAll() {
        int size = mClipBridgeMap.size();
        List<Integer> clipList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int id = mClipBridgeMap.keyAt(i);
            ClipBridge clipBridge = mClipBridgeMap.get(id);
            if (clipBridge != null) {
                if (clipBridge.mClip.getLevel() == -9999) {
                    getDataSourceBridge().removeClipBridge(clipBridge);
                    clipList.add(id);
                }
            }
        }

        for (int id : clipList) {
            mClipBridgeMap.remove(id);
        }
    }

    /**
     * Releases each clip bridge and clears the data source only when a project exists. The maps,
     * root, parents and canvas bridge are cleared in every case, so initNewProject can build a new
     * root afterwards.
     */
    public synchronized void reset() {
        if (mDataSourceBridge != null) {
            int size = mClipBridgeMap.size();
            for (int i = 0; i < size; i++) {
                mClipBridgeMap.valueAt(i).release();
            }
            mDataSourceBridge.clear(null);
        }
        mDataSourceBridge = null;
        root = null;
        mProgressClipBridge = null;
        mCompositeClipBridge = null;
        mClipBridgeMap.clear();
        mClipTransitionBridgeMap.clear();
        mTrackBridgeMap.clear();
        mCanvasBridge = null;
    }


    /**
     * Copies every readable bridge property into the model, logging and skipping each failure,
     * then lets the bridge sync its unannotated fields.
     */
    public void writeNleToUiClip(ClipBridge bridge, Clip clip) {
        Map<String, PropertyAccessor> propertyReaderTypeMap = mPropertyHelper.findPropertyAllReader(bridge.getClass(), clip.getClass());
        for (PropertyAccessor accessor : propertyReaderTypeMap.values()) {
            try {
                Object value = accessor.getReadMethod().invoke(bridge);
                PropertyAccessor uiBase = mPropertyHelper.findPropertyWriter(clip.getClass(), bridge.getClass(), accessor.getPropertyName());
                new StringBuilder().append("get value with nel name == ").append(accessor.getPropertyName())
                        .append(", ui value == ").append(uiBase.getReadMethod().invoke(clip))
                        .append(", to nle value == ").append(value);
                accessor.getWriteMethod().invoke(clip, value);
                new StringBuilder().append("add suc name == ").append(accessor.getPropertyName()).append(", uiNewValue == ").append(uiBase.getReadMethod().invoke(clip));
            } catch (Exception e) {
                Log.e(TAG, "bridgeAddClipOperation: err == " + Log.getStackTraceString(e));
            }
        }
        bridge.syncNoneAnnotationFieldWhenCreated();
    }


    /**
     * Works in the reverse direction of writeNleToUiClip: model values go into the bridge, then
     * the bridge writes back its unannotated fields.
     */
    public void writeUiToNleClip(Clip clip, ClipBridge bridge) {
        Map<String, PropertyAccessor> propertyWriters = mPropertyHelper.findPropertyAllWriter(clip.getClass(), bridge.getClass());
        for (PropertyAccessor propertyAccessor : propertyWriters.values()) {
            try {
                propertyAccessor.getWriteMethod().invoke(bridge, propertyAccessor.getReadMethod().invoke(clip));
            } catch (Exception e) {
                Log.e(TAG, "bridgeAddClipOperation: err == " + Log.getStackTraceString(e));
            }
        }
        bridge.writebackNoneAnnotationFieldWhenCreated();
    }

    /**
     * Creates the project only once: when a root already exists it returns true and changes
     * nothing. The native project uses a fixed 30 fps. A null root returns false and leaves the
     * data source unset.
     */
    private synchronized boolean initNewProject(int width, int height) {
        if (root != null) {
            return true;
        }
        int fps = 30;
        root = NativeClipFactory.createProject(width, height, fps);
        if (root == null) {
            return false;
        }
        mDataSourceBridge = new DataSourceBridge(root);
        if (mCanvasBridge != null) {
            mCanvasBridge.setRoot(root);
        }
        return true;
    }

    /**
     * Plain lookup that returns null for an unregistered mid.
     */
    public ClipBridge getClipBridge(int mid) {
        return mClipBridgeMap.get(mid);
    }

    public ClipTransitionBridge getClipTransition(int mid){
        return mClipTransitionBridgeMap.get(mid);
    }

    public synchronized DataSourceBridge getDataSourceBridge() {
        return mDataSourceBridge;
    }

    /**
     * Needs a project; before initNewProject or after reset, the data source is null.
     */
    public void update() {
        getDataSourceBridge().update();
    }
}
