package com.cydalin.jni;

import android.graphics.Color;

import androidx.annotation.IntDef;
import androidx.annotation.IntRange;

import com.cydalin.jni.shape.ShapeBorder;
import com.cydalin.jni.shape.ShapeFace;
import com.cydalin.mid.base.PointF;
import com.cydalin.mid.base.RectF;
import com.cydalin.mid.base.Size;
import com.cydalin.mid.base.SizeF;
import com.cydalin.mid.text.SubtitleBackground;
import com.cydalin.mid.text.SubtitleBorder;
import com.cydalin.mid.text.SubtitleFace;
import com.cydalin.mid.text.SubtitleFont;
import com.cydalin.mid.text.TextBorder;
import com.cydalin.mid.text.TextFace;
import com.cydalin.mid.text.TextFont;
import com.cydalin.mid.text.TextGradient;
import com.cydalin.mid.text.TextShadow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Java face of a native text clip. Every public method here forwards to a static native function
 * keyed by the handle from getNativeRef(). No state is cached on the Java side, so each getter
 * reads the current native value.
 */
public class NativeTextClip extends NativeClip {
    public static final String TAG = "NativeTextClip";

    private long mTextNativePtr;

    /**
     * 填充类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FILL_TYPE_COLOR, FILL_TYPE_GRADIENT, FILL_TYPE_TEXTURE})
    public @interface FillType {
    }

    public static final int FILL_TYPE_COLOR = 0;
    public static final int FILL_TYPE_GRADIENT = 1;
    public static final int FILL_TYPE_TEXTURE = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ALIGN_LEFT, ALIGN_RIGHT, ALIGN_CENTER, ALIGN_AVERAGE, ALIGN_OVERLAY})
    public @interface Align {
    }

    // 左对齐
    public static final int ALIGN_LEFT = 0;
    // 右对齐
    public static final int ALIGN_RIGHT = 1;
    // 居中对齐
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_AVERAGE = 3;
    public static final int ALIGN_OVERLAY = 4;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_TEXT_BACK_SIZE, MODE_TEXT_AUTO_SIZE})
    public @interface Mode {
    }

    public static final int MODE_TEXT_BACK_SIZE = 0; // 背板大小模式
    public static final int MODE_TEXT_AUTO_SIZE = 1; // 自适应大小模式

    /**
     * The reference is kept by the base class. All text-specific calls below reuse it.
     */
    public NativeTextClip(long nativeRef) {
        super(nativeRef);
    }

    // Native Methods

    /**
     * Set text
     *
     * @param ptr
     * @param text
     */
    private static native boolean nativeSetText(long ptr, String text);

    /**
     * Get text
     *
     * @param ptr
     * @return text
     */
    private static native String nativeGetText(long ptr);


    /**
     * Set font size
     *
     * @param ptr
     * @param size
     * @return success or not
     */
    private static native boolean nativeSetFontSize(long ptr, int size);

    /**
     * Set font name
     *
     * @param ptr
     * @param name
     * @return success or not
     */
    private static native boolean nativeSetFontName(long ptr, String name);

    /**
     * Get font name
     *
     * @param ptr
     * @return font name
     */
    private static native String nativeGetFontName(long ptr);


    /**
     * Set font blod or not
     *
     * @param ptr,bold
     * @return
     */
    private static native boolean nativeSetFontBold(long ptr, boolean bold);

    /**
     * Get  font bold or not
     *
     * @param ptr
     * @return
     */
    private static native boolean nativeIsFontBold(long ptr);


    /**
     * Set  font italic or not(斜体)
     *
     * @param ptr,italic
     * @return
     */
    private static native boolean nativeSetFontItalic(long ptr, boolean italic);

    /**
     * Get  font italic or not(斜体)
     *
     * @param ptr
     * @return
     */
    private static native boolean nativeIsFontItalic(long ptr);

    /**
     * Set text align type
     *
     * @param ptr
     * @param alignTyp
     */
    private static native boolean nativeSetAlignType(long ptr, int alignTyp);


    /**
     * Get text align type
     *
     * @param ptr
     */
    private static native int nativeGetAlignType(long ptr);


    /**
     * test whether is contain specified point
     *
     * @param ptr
     * @param point
     * @return true if contain
     */
    private static native boolean nativeIsContainsPoint(long ptr, PointF point);


    /**
     * Set font border enable
     *
     * @param ptr
     * @param enable
     * @return success or not
     */
    private static native boolean nativeSetBorderEnable(long ptr, boolean enable);

    /**
     * get font border Enable
     *
     * @param ptr
     * @return border enable
     */
    private static native boolean nativeIsBorderEnable(long ptr);


    /**
     * Set font border Size
     *
     * @param ptr
     * @param size
     * @return success or not
     */
    private static native boolean nativeSetBorderSize(long ptr, int size);

    /**
     * get font border Size
     *
     * @param ptr
     * @return font border Size
     */
    private static native int nativeGetBorderSize(long ptr);


    /**
     * Set font border Color
     *
     * @param ptr
     * @param color
     * @return success or not
     */
    private static native boolean nativeSetBorderColor(long ptr, int color);

    /**
     * Get font border Color
     *
     * @param ptr
     * @return font border Color
     */
    private static native int nativeGetBorderColor(long ptr);


    /**
     * Set font border Alpha
     *
     * @param ptr
     * @param alpha
     * @return success or not
     */
    private static native boolean nativeSetBorderAlpha(long ptr, int alpha);

    /**
     * Get font border Alpha
     *
     * @param ptr
     * @return font border Alpha
     */
    private static native int nativeGetBorderAlpha(long ptr);


    /**
     * Set font border Blur Radius
     *
     * @param ptr
     * @param radius
     * @return success or not
     */
    private static native boolean nativeSetBorderBlurRadius(long ptr, int radius);

    /**
     * Get font border blur radius
     *
     * @param ptr
     * @return font border blur radius
     */
    private static native int nativeGetBorderBlurRadius(long ptr);


    /**
     * Get text border
     *
     * @param ptr
     * @return true if success
     */
    private static native boolean nativeGetBorder(long ptr, TextBorder outBorder);


    /**
     * Set border enable, size, color, alpha, blurRadius
     *
     * @param ptr
     * @param enable
     * @param size
     * @param color
     * @param alpha
     * @param blurRadius
     * @return
     */
    private static native boolean nativeSetBorder(long ptr, boolean enable, int size, int color, int alpha, int blurRadius);


    /**
     * Set font face Enable
     *
     * @param ptr
     * @param enable
     * @return success or not
     */
    private static native boolean nativeSetFaceEnable(long ptr, boolean enable);

    /**
     * Get face enable
     *
     * @param ptr
     * @return true if face enable
     */
    private static native boolean nativeIsFaceEnable(long ptr);

    /**
     * Set  font Face Color
     *
     * @param ptr
     * @param color
     * @return success or not
     */
    private static native boolean nativeSetFaceColor(long ptr, int color);

    /**
     * Get font Face Color
     *
     * @param ptr
     * @return font Face Color
     */
    private static native int nativeGetFaceColor(long ptr);


    /**
     * Set  font Face Alpha
     *
     * @param ptr
     * @param alpha
     * @return success or not
     */
    private static native boolean nativeSetFaceAlpha(long ptr, int alpha);

    /**
     * Get font Face Alpha
     *
     * @param ptr
     * @return font Face Alpha
     */
    private static native int nativeGetFaceAlpha(long ptr);


    /**
     * Set  Face Blur Radius
     *
     * @param ptr
     * @param radius
     * @return success or not
     */
    private static native boolean nativeSetFaceBlurRadius(long ptr, int radius);

    /**
     * Get Face Blur Radius
     *
     * @param ptr
     * @return Face Blur Radius
     */
    private static native int nativeGetFaceBlurRadius(long ptr);


    /**
     * Set Face effect
     *
     * @param ptr
     * @param effect
     * @return
     */
    private static native boolean nativeSetFaceEffect(long ptr, int effect);

    /**
     * Get Face effect
     *
     * @param ptr
     * @return
     */
    private static native int nativeGetFaceEffect(long ptr);


    /**
     * Get text face
     *
     * @param ptr
     * @param outFace
     * @return true if success
     */
    private static native boolean nativeGetFace(long ptr, TextFace outFace);

    /**
     * set text face
     *
     * @param ptr
     * @param enable
     * @param color      前景颜色
     * @param alpha      前景透明度
     * @param blurRadius 前景模糊半径
     * @param effect     前景特效
     * @param texturePath
     * @return 是否设置成功
     */
    private static native boolean nativeSetFace(long ptr, boolean enable, int color, int alpha, int blurRadius, int effect, boolean textureEnable, String texturePath);



    // Shadows
    // 1)Shadow Enable
    private static native boolean nativeSetShadowEnable(long ptr, boolean enable);

    // 2)Shadow Shadow Color
    private static native boolean nativeSetShadowColor(long ptr, int color);

    // 3)Shadow Shadow Alpha
    private static native boolean nativeSetShadowAlpha(long ptr, int alpha);

    // 4)Shadow Shadow Blur Radius
    private static native boolean nativeSetShadowBlurRadius(long ptr, int radius);

    // 5)Shadow Shadow Direction
    private static native boolean nativeSetShadowDirection(long ptr, int direc);

    // 6)Shadow Shadow Distance
    private static native boolean nativeSetShadowDistance(long ptr, int distance);

    // 7)Shadow Shadows
    //(1)Shadow Set Shadows
    private static native boolean nativeSetShadow(long ptr, boolean enable, int color, int alpha, int radius, int direction, int distance);
    
    // 8) set text effect ratio in
    private static native void nativeSetEffectInRatio(long ptr, double ratio);

    // 9) set text effect ratio out
    private static native void nativeSetEffectOutRatio(long ptr, double ratio);

    // 10) get text effect ratio in
    private static native double nativeGetEffectInRatio(long ptr);

    // 11 get text effect out ratio
    private static native double nativeGetEffectOutRatio(long ptr);

    // (2)Shadow Get Shadows
    private static native boolean nativeGetShadow(long ptr, TextShadow outShadow);

    // Some Shadow Properties
    // (1)Shadow Shadow Enable
    private static native boolean nativeIsShadowEnable(long ptr);

    // (2)Shadow Get Shadow Color
    private static native int nativeGetShadowColor(long ptr);

    // (3)Shadow Get Shadow Alpha
    private static native int nativeGetShadowAlpha(long ptr);

    // (4)Shadow Get Shadow Blur Radius
    private static native int nativeGetShadowBlurRadius(long ptr);

    // (5)Shadow Get Shadow Direction
    private static native int nativeGetShadowDirection(long ptr);

    // (6)Shadow Get Shadow Distance
    private static native int nativeGetShadowDistance(long ptr);


    // Background
    /**
     * set text background color
     *
     * @param ptr
     * @param color
     * @return
     */
    private static native boolean nativeSetTextBackgroundColor(long ptr, int color);

    /**
     * get text background color
     *
     * @param ptr
     * @return
     */
    private static native int nativeGetTextBackgroundColor(long ptr);


    // set Style Collection file Path
    private static native boolean nativeSetStyleCollectionFile(long ptr, String path);

    // check whether a Style Collection is set
    private static native boolean nativeHaveStyleCollection(long ptr);

    // clear Text Style
    private static native void nativeClearStyleCollection(long ptr);

    // set charspace
    private static native boolean nativeSetCharSpace(long ptr, double len);

    // get charspace
    private static native double nativeGetCharSpace(long ptr);

    // set linespace
    private static native boolean nativeSetLineSpace(long ptr, double len);

    // get linespace
    private static native double nativeGetLineSpace(long ptr);

    // set animation file
    private static native boolean nativeSetAnimationFile(long ptr, String path);

    // 清除动画
    private static native void nativeRemoveAnimation(long ptr);

    // 动画时间变化，更新普通字幕表现以及返回动画是否已经播放完毕
    private static native int nativeProcessAnimation(long ptr, int curFrame, long frameCnt, long frameRate);

    private static native void nativeFreeUnUseMemory(long ptr);


    // adjust the size of reletive to the ratio
    private static native void nativeAdjustTextRatio(long ptr, double ratio);

    // set content area
    private static native void nativeSetTextFixedSize(long ptr, SizeF szie);

    // get content area
    private static native int nativeGetTextFixedSize(long ptr, SizeF outSize);


    // set cliprect
    private static native void nativeSetDstSceneInfo(long ptr, RectF rect);

    private static native void nativeSetVectorAreaInfo(long ptr, SizeF size);

    private static native void nativeGetVectorAreaSize(long ptr, SizeF outSize);

    /**
     * get text size
     *
     * @param ptr
     * @return text size
     */
    private static native void nativeGetTextSize(long ptr, SizeF outSize);


    /**
     * get text size relate to width and height
     *
     * @param ptr
     * @return text size
     */
    private static native int nativeGetFixedSizeRelativeToProj(long ptr, Size outSize);


    // get text font info
    private static native boolean nativeGetFont(long ptr, TextFont outFont);

    private static native boolean nativeSetFont(long ptr, double fontSize, boolean bold, boolean italic, double angle, String fontName, int charSpcae, int lineSpace);

    // get text face info
    private static native boolean nativeGetSubtitleFace(long ptr, int wordIndex, SubtitleFace outFace);

    private static native boolean nativeSetSubtitleFace(long ptr, int wordIndex, String stylePath, boolean enable, int color, int alpha, int blurRadius, int effect, boolean textureEnable, String texturePath);

    private static native boolean nativeGetSubtitleBorder(long ptr, int wordIndex, SubtitleBorder outBorder);

    private static native boolean nativeSetSubtitleBorder(long ptr, int wordIndex, boolean enable, int size, int color, int alpha, int blurRadius);

    private static native boolean nativeGetSubtitleFont(long ptr, int wordIndex, SubtitleFont outFont);

    private static native boolean nativeSetSubtitleFont(long ptr, int wordIndex, double fontSize, boolean bold, boolean italic, double angle, String fontName, int charSpcae, int lineSpace);

    private static native void nativeSetSubtitleBackgroundInfo(long ptr, int wordIndex, boolean bkgFaceEnable, boolean bkgBorderEnable, int bkgColor, int borderColor, int borderSize, int roundCorner);

    public boolean setTextBackgroundColor(int color) {
        return nativeSetTextBackgroundColor(getTextNativePtr(), color);
    }

    public int getTextBackgroundColor() {
        return nativeGetTextBackgroundColor(getTextNativePtr());
    }

    public boolean setFaceAlpha(@IntRange(from = 0, to = 255) int alpha) {
        if (alpha < 0 || alpha > 255) {
            return false;
        }
        return nativeSetFaceAlpha(getTextNativePtr(), alpha);
    }

    public int getFaceAlpha() {
        return nativeGetFaceAlpha(getTextNativePtr());
    }

    /**
     * The native result is ignored, so a path that fails to load gives no signal to the caller.
     */
    public void setTextStylePath(String path) {
        nativeSetStyleCollectionFile(getTextNativePtr(), path);
    }

    public boolean setBkgJustWrapTextFace(boolean value) {
        return nativeSetBkgJustWrapTextFace(getTextNativePtr(), value);
    }

    private static native boolean nativeSetBkgJustWrapTextFace(long ptr, boolean value);

    /**
     * Drops any style collection set through setTextStylePath.
     */
    public void clearTextStyle() {
        nativeClearStyleCollection(getTextNativePtr());
    }

    public double getCharSpace() {
        return nativeGetCharSpace(getTextNativePtr());
    }

    public boolean setCharSpace(double len) {
        return nativeSetCharSpace(getTextNativePtr(), len);
    }

    public double getLineSpace() {
        return nativeGetLineSpace(getTextNativePtr());
    }

    public boolean setLineSpace(double len) {
        return nativeSetLineSpace(getTextNativePtr(), len);
    }

    public void SetCurOperateType(int type) {
        nativeSetCurOperateType(getNativeRef(), type);
    }

    private static native void nativeSetCurOperateType(long ptr, int type);

    /**
     * An empty path is ignored and leaves the current dynamic file in place. A null path throws
     * NullPointerException from isEmpty().
     */
    public void SetDynamicFile(String path) {
        if(path.isEmpty()) {
            return;
        }

        nativeSetDynamicFile(getNativeRef(), path);
    }

    private static native void nativeSetDynamicFile(long ptr, String path);

    /**
     * An empty path is ignored and leaves the current subtitle file in place. A null path throws
     * NullPointerException.
     */
    public void SetDynamicSubtitleFile(String path) {
        if(path.isEmpty()) {
            return;
        }

        nativeSetDynamicSubtitleFile(getNativeRef(), path);
    }

    private static native void nativeSetDynamicSubtitleFile(long ptr, String path);

    /**
     * Empty text is ignored, so the subtitle text can't be cleared through this method. Null
     * throws NullPointerException.
     */
    public void SetDynamicSubtitleText(String text) {
        if(text.isEmpty()) {
            return;
        }

        nativeSetDynamicSubtitleText(getNativeRef(), text);
    }

    /**
     * A negative word index or empty text makes this a no-op. An index past the last word is not
     * checked here and goes to native code as is. Null text throws NullPointerException.
     */
    public void UpdateDynamicSubtitleText(int wordIndex, String text) {
        if(wordIndex < 0 || text.isEmpty()) {
            return;
        }

        nativeUpdateDynamicSubtitleText(getNativeRef(), wordIndex, text);
    }

    public void GetDynamicDefaultCenterPoint(PointF outCenterPt) {
        nativeGetDynamicDefaultCenterPoint(getNativeRef(), outCenterPt);
    }

    private static native void nativeSetDynamicSubtitleText(long ptr, String text);

    private static native void nativeUpdateDynamicSubtitleText(long ptr, int wordIndex, String text);

    /**
     * -1 is treated as "no mode" and leaves the current play mode untouched.
     */
    public void SetDynamicSubtitleCharPlayMode(int mode) {
        if (mode == -1) return;

        new StringBuilder().append("SetDynamicSubtitleCharPlayMode == ").append(mode);
        nativeSetDynamicSubtitleCharPlayMode(getNativeRef(), mode);
    }
    public int GetDynamicSubtitleCharPlayMode() {
        return nativeGetDynamicSubtitleCharPlayMode(getNativeRef());
    }

    private static native void nativeSetDynamicSubtitleCharPlayMode(long ptr, int mode);

    private static native int nativeGetDynamicSubtitleCharPlayMode(long ptr);

    private static native void nativeGetDynamicDefaultCenterPoint(long ptr, PointF outCenterPt);

    private static native void nativeGetControlPoint(long ptr, PointF pt, int index);

    private static native int nativeGetControlPointCnt(long ptr);

    private static native void nativeSetControlPoint(long ptr, PointF pt, int index);

    private static native boolean nativeGetSubtitleBackgroundInfo(long ptr, int wordIndex, SubtitleBackground outBackground);

    private static native void nativeSetViewSize(long ptr, double width, double height);

    private static native void nativeGetTextFrameSize(long ptr, Size outSize);

    private static native void nativeGetTextCenterPt(long ptr, PointF outCenterPt);

    private static native void nativeSetDuration(long ptr, double durSec);

    /**
     * set text face
     *
     * @param color 前景颜色
     * @return 是否设置成功
     */
    public boolean setFaceColor(int color) {

        // Any color other than -1 first drops an attached style collection when one is present.
        // The explicit face color then isn't left under the collection's styling. With -1 the
        // collection stays.
        if (color != -1 && nativeHaveStyleCollection(getTextNativePtr())) {
            nativeClearStyleCollection(getTextNativePtr());
        }

        // The ARGB int is repacked as 0xRRGGBB and its alpha byte is discarded. For example,
        // 0x80FF8000 gives (255 << 16) | (128 << 8) | 0 = 0xFF8000. Face transparency is set on
        // its own through setFaceAlpha.
        return nativeSetFaceColor(getTextNativePtr(), (Color.red(color) << 16) | (Color.green(color) << 8) | (Color.blue(color)));
    }

    public int getFaceColor() {
        return nativeGetFaceColor(getTextNativePtr());
    }

    private static native int nativeGetTextMode(long ptr);

    private static native void nativeSetTextMode(long ptr, int mode);

    private static native boolean nativeSetFillType(long ptr, @FillType int type);

    private static native int nativeGetFillType(long ptr);

    private static native boolean nativeGetGradient(long ptr, TextGradient outGradient);

    private static native int nativeGetGradientType(long ptr);

    private static native int nativeGetGradientStartColor(long ptr);

    private static native int nativeGetGradientEndColor(long ptr);

    private static native boolean nativeSetGradientType(long ptr, int type);

    private static native boolean nativeSetGradientStartColor(long ptr, int color);

    private static native boolean nativeSetGradientEndColor(long ptr, int color);

    private static native boolean nativeGetTexture(long ptr, TextFace.TextTexture outTexture);

    private static native String nativeGetTexturePath(long ptr);

    private static native boolean nativeSetTexturePath(long ptr, String path);

    /**
     * 设置布局约束
     */
    private static native boolean nativeSetLayoutConstraint(long ptr, float width, float height, boolean autoLayout);

    public void setSetBackInfo(Size size) {
        // 空实现，由native处理
    }

    private static native void nativeSetShapeId(long ptr, int shapeId);
    private static native void nativeSetShapeBorder(long ptr, ShapeBorder border);
    private static native void nativeSetShapeFace(long ptr, ShapeFace face);

    public void setShapeId(int shapeId) {
        nativeSetShapeId(getTextNativePtr(), shapeId);
    }

    public void setShapeBorder(ShapeBorder border) {
        nativeSetShapeBorder(getTextNativePtr(), border);
    }

    public void setShapeFace(ShapeFace face) {
        nativeSetShapeFace(getTextNativePtr(), face);
    }

    public void setVectorAreaInfo(SizeF size) {
        nativeSetVectorAreaInfo(getTextNativePtr(), size);
    }

    /**
     * A null size is ignored. Otherwise the integer width and height are widened to double for the
     * native call.
     */
    public void setViewSize(Size size) {
        if (size != null) {
            nativeSetViewSize(getTextNativePtr(), size.mWidth, size.mHeight);
        }
    }

    /**
     * A fresh TextBorder is returned even when the native read fails. Its boolean result is
     * dropped, so on failure the caller gets default field values.
     */
    public TextBorder getBorder() {
        TextBorder border = new TextBorder();
        nativeGetBorder(getTextNativePtr(), border);
        return border;
    }

    /**
     * As with getBorder, the native result is dropped. A failed read yields a default-constructed
     * TextShadow.
     */
    public TextShadow getShadow() {
        TextShadow shadow = new TextShadow();
        nativeGetShadow(getTextNativePtr(), shadow);
        return shadow;
    }

    /**
     * The border fields are forwarded as given, with no range checks on this side.
     */
    public boolean setBorder(boolean enable, int size, int color, int alpha, int blurRadius) {
        return nativeSetBorder(getTextNativePtr(), enable, size, color, alpha, blurRadius);
    }

    // shadow functions
    /**
     * set shadow info
     */
    public boolean setShadow(boolean enable, int color, int alpha, int blurRadius, int direc, int distance) {
        // The shadow fields are forwarded unchecked. The boolean result is the native one.
        return nativeSetShadow(getTextNativePtr(), enable, color, alpha, blurRadius, direc, distance);
    }

    public void setEffectInRatio(double ratio) {
        nativeSetEffectInRatio(getTextNativePtr(), ratio);
    }

    public void setEffectOutRatio(double ratio) {
        nativeSetEffectOutRatio(getTextNativePtr(), ratio);
    }

    public double getFontSize() {
        return 72.f;
    }

    /**
     * The native int result is ignored; only the filled Size is returned. It is a new object on
     * every call.
     */
    public Size getFixedArea() {
        Size size = new Size();
        nativeGetFixedSizeRelativeToProj(getTextNativePtr(), size);

        return size;
    }

    /**
     * Returns a new SizeF on every call. The native int result is not checked.
     */
    public SizeF getTextFixedSize() {
        SizeF size = new SizeF();
        nativeGetTextFixedSize(getTextNativePtr(), size);
        return size;
    }

    public void setTextFixedSize(SizeF size) {
        nativeSetTextFixedSize(getTextNativePtr(), size);
    }

    /**
     * get the size of Text
     * @return
     */
    public SizeF getSize() {
        // Allocates a new SizeF per call. Use the overload below to reuse an object in frequent
        // calls.
        SizeF size = new SizeF();
        nativeGetTextSize(getTextNativePtr(), size);
        return size;
    }

    /**
     * Fills the caller's object in place to avoid allocation. A null argument is silently skipped,
     * leaving nothing updated.
     */
    public void getSize(SizeF outSize) {
        if (outSize != null) {
            nativeGetTextSize(getTextNativePtr(), outSize);
        }
    }

    /**
     * Same native call as SetControlPoint below. The two spellings are interchangeable.
     */
    public void setControlPoint(PointF point, int nIndex) {
        nativeSetControlPoint(getTextNativePtr(), point, nIndex);
    }

    public void SetControlPoint(PointF point, int nIndex) {
        nativeSetControlPoint(getTextNativePtr(), point, nIndex);
    }

    /**
     * The native count is an int and is widened to double here. Callers comparing it with an index
     * work with a double.
     */
    public double getControlPointsCount() {
        return nativeGetControlPointCnt(getTextNativePtr());
    }

    /**
     * Writes the point for nIndex into the caller's object. The index is passed unchecked.
     */
    public void GetControlPoint(PointF point, int nIndex) {
        nativeGetControlPoint(getTextNativePtr(), point, nIndex);
    }

    /**
     * Spacing is read before the text call and written back after it. Whatever char and line
     * spacing was in effect stays in effect even if replacing the text changes it. The two restore
     * calls' results are ignored, so the return value reflects only the text call.
     */
    public boolean setText(String fileName) {
        double charSpace = getCharSpace();
        double lineSpace = getLineSpace();
        boolean ret = nativeSetText(getTextNativePtr(), fileName);
        setCharSpace(charSpace);
        setLineSpace(lineSpace);
        return ret;
    }

    public String getText() {
        return nativeGetText(getTextNativePtr());
    }

    public boolean setFontSize(double fontSize) {
        // The native side takes an integer size, so the value is rounded half up: 12.5 becomes 13
        // and 12.4 becomes 12. Sizes beyond the int range saturate at Integer.MAX_VALUE or
        // MIN_VALUE before the call.
        return nativeSetFontSize(getTextNativePtr(), (int) Math.round(fontSize));
    }

    public boolean setFontName(String fontName) {
        return nativeSetFontName(getTextNativePtr(), fontName);
    }

    public boolean setLayoutConstraint(SizeF boundSize, boolean autoLayout) {
        // boundSize must not be null. Its width and height are narrowed to float, so very precise
        // values lose digits before reaching native code.
        return nativeSetLayoutConstraint(getTextNativePtr(), (float) boundSize.mWidth, (float) boundSize.mHeight, autoLayout);
    }

    public String getFontName() {
        return nativeGetFontName(getTextNativePtr());
    }

    public boolean setFontBold(boolean isBold) {
        return nativeSetFontBold(getTextNativePtr(), isBold);
    }

    public boolean isFontBold() {
        return nativeIsFontBold(getTextNativePtr());
    }

    public boolean setFontItalic(boolean isItalic) {
        return nativeSetFontItalic(getTextNativePtr(), isItalic);
    }

    public boolean isFontItalic() {
        return nativeIsFontItalic(getTextNativePtr());
    }

    /**
     * set text align type
     *
     * @param alignType
     * @return true if successful
     */
    public boolean setAlignType(@IntRange(from = ALIGN_LEFT, to = ALIGN_OVERLAY) int alignType) {
        // @IntRange is only checked by lint. This runtime test rejects anything but the five
        // ALIGN_ constants and returns false without touching native state.
        if (alignType != ALIGN_LEFT && alignType != ALIGN_RIGHT && alignType != ALIGN_CENTER
                && alignType != ALIGN_AVERAGE && alignType != ALIGN_OVERLAY) {
            return false;
        }
        return nativeSetAlignType(getTextNativePtr(), alignType);
    }

    /**
     * get text align type
     *
     * @return align type
     */
    public int getAlignType() {
        return nativeGetAlignType(getTextNativePtr());
    }

    /**
     * The transform overrides route the base-clip transform calls through the text handle, which
     * is the same value as getNativeRef().
     */
    @Override
    public double getTransformAngle() {
        return nativeGetTransformAngle(getTextNativePtr(), true);
    }

    @Override
    public void setTransformAngle(double angle) {
        nativeSetTransformAngle(getTextNativePtr(), angle);
    }

    @Override
    public void setTransformCenter(double centerXRatio, double centerYRatio) {
        nativeSetTransformCenter(getTextNativePtr(), centerXRatio, centerYRatio);
    }

    @Override
    public PointF getTransformCenter() {
        return nativeGetTransformCenter(getTextNativePtr(), true);
    }

    @Override
    public void setTransformScale(double scaleX, double scaleY) {
        nativeSetTransformScale(getTextNativePtr(), scaleX, scaleY);
    }

    @Override
    public SizeF getTransformScale() {
        return nativeGetTransformScale(getTextNativePtr(), true);
    }

    /**
     * Text calls use the same handle as the base clip, so methods calling getNativeRef() directly
     * behave the same as those calling this.
     */
    public long getTextNativePtr() {
        return getNativeRef();
    }

    /**
     * Fills and returns the same object the caller passed in. Whether the native read succeeded is
     * not reported.
     */
    public SubtitleBorder GetSubtitleBorder(int wordIndex, SubtitleBorder subtitleBorder) {
        nativeGetSubtitleBorder(getNativeRef(), wordIndex, subtitleBorder);
        return subtitleBorder;
    }

    /**
     * Fills and returns the caller's object. The native success flag is discarded.
     */
    public SubtitleFont GetSubtitleFont(int wordIndex, SubtitleFont subtitleFont) {
        nativeGetSubtitleFont(getNativeRef(), wordIndex, subtitleFont);
        return subtitleFont;
    }

    /**
     * Fills and returns the caller's object. The native success flag is discarded.
     */
    public SubtitleFace GetSubtitleFace(int wordIndex, SubtitleFace subtitleFace) {
        nativeGetSubtitleFace(getNativeRef(), wordIndex, subtitleFace);
        return subtitleFace;
    }

    /**
     * A null border or a subtitle type of -1 means nothing to apply, and the native state is left
     * as is.
     */
    public void SetSubtitleBorder(int wordIndex, SubtitleBorder subtitleBorder) {
        if (subtitleBorder == null || subtitleBorder.mSubtitleType == -1) {
            return;
        }
        nativeSetSubtitleBorder(getNativeRef(), wordIndex, subtitleBorder.mEnable, subtitleBorder.mSize, subtitleBorder.mColor, subtitleBorder.mAlpha, subtitleBorder.mBlurRadius);
    }

    /**
     * A null font or a subtitle type of -1 is skipped without any native call.
     */
    public void SetSubtitleFont(int wordIndex, SubtitleFont subtitleFont) {
        if (subtitleFont == null || subtitleFont.mSubtitleType == -1) {
            return;
        }
        nativeSetSubtitleFont(getNativeRef(), wordIndex, subtitleFont.getSize(), subtitleFont.isBold(), subtitleFont.isItalic(), subtitleFont.getRotation(), subtitleFont.getFontName(), subtitleFont.getVerticalSize(), subtitleFont.getHorizontalSize());
    }

    /**
     * A null face or a subtitle type of -1 is skipped.
     */
    public void SetSubtitleFace(int wordIndex, SubtitleFace subtitleFace) {
        if (subtitleFace == null || subtitleFace.mSubtitleType == -1) {
            return;
        }

        // getTextureInfo() must return non-null here. Its enable flag and file path are sent with
        // the face values in one native call.
        nativeSetSubtitleFace(getNativeRef(), wordIndex, subtitleFace.getStylePath(), subtitleFace.isEnable(), subtitleFace.getColor(), subtitleFace.getAlpha(), subtitleFace.getBlurRadius(), subtitleFace.getEffect(), subtitleFace.getTextureInfo().isEnable(), subtitleFace.getTextureInfo().getFilePath());
    }

    public void SetSubtitleBackground(int wordIndex, SubtitleBackground background) {
        // A null background or a background type of -1 is skipped.
        if ((background == null) || (background.getBkgType() == -1)) return;

        nativeSetSubtitleBackgroundInfo(getNativeRef(), wordIndex, background.isBkgFaceEnable(), background.isBkgBorderEnable(), background.getBkgColor(), background.getBorderColor(), background.getBorderSize(), background.getRoundCorner());
    }

    /**
     * The caller's object is filled and returned. The native boolean result is not checked.
     */
    public SubtitleBackground GetSubtitleBackground(int wordIndex, SubtitleBackground background) {
        nativeGetSubtitleBackgroundInfo(getNativeRef(), wordIndex, background);
        return background;
    }
}
