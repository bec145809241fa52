/*
 * Holds the editable state of one text clip on top of the Clip base class: the text, font, size,
 * alignment, spacing, colors, shadow, border, shape data and the subtitle styles for normal,
 * keyword and hit words. Setters for the nested style objects copy values field by field into
 * instances this clip owns, while the shape data, control points and layout constraint are kept by
 * reference. Getters return the owned instances themselves, so editing a returned object changes
 * this clip directly. copy() calls the private constructor, which runs super(srcClip) and then
 * InitClip; the (clipID, srcClip) constructor reuses InitClip. getFontSize is the one method here
 * that reads from native code.
 */
package com.cydalin.mid.text;

import android.text.TextUtils;

import com.cydalin.jni.shape.ShapeBorder;
import com.cydalin.jni.shape.ShapeFace;
import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.ITextClip;
import com.cydalin.mid.base.PointF;
import com.cydalin.mid.base.Size;
import com.cydalin.mid.base.SizeF;

import java.util.List;

public class TextClip extends Clip<TextClip> implements ITextClip {
    /**
     * Set by setInRange and read by getInRange with no range check.
     */
    private double mInRation;
    /**
     * Set by setOutRang and read by getOutRange, also unchecked.
     */
    private double mOutRation;
    private String mText;
    /**
     * getFontName writes this default back whenever the name is null or empty.
     */
    private String mFontName = "Roboto";
    private boolean mBold;
    private boolean mItalic;
    private int mFillColor;
    /**
     * setAlign accepts only 0, 1 or 2, so the value stays in that set; the default is 0.
     */
    private int mAlign;
    private double mCharSpace;
    private double mLineSpace = 0.0;
    private boolean mAlreadyScaled;
    private String mTextStylePath;
    private int mTextBackgroundColor;
    private String coverPath;
    /**
     * Owned instance: setFixedArea copies width and height into it, so InitClip gives each clip
     * its own Size.
     */
    private Size mFixedArea = new Size(0, 0);

    /**
     * Same ownership as mFixedArea: setSize copies into this object instead of keeping the
     * caller's.
     */
    private SizeF mSize = new SizeF(0.0, 0.0);
    /**
     * setTextSize keeps values within 10 to 10000; this default is the lower bound.
     */
    private double mTextSize = 10.0;
    /**
     * Final and owned: setShadow and setBorder copy into these two objects, and getShadow and
     * getBorder return them live.
     */
    private final TextShadow mShadow = new TextShadow(true, 0, 0, 0, 0, 0);
    private final TextBorder mBorder = new TextBorder(true, 0, 0, 0, 0);
    /**
     * Kept by reference, so a copy made by InitClip shares the same SizeF.
     */
    private SizeF mLayoutConstraint;
    private boolean mIsBgJustWrapTextFace;
    /**
     * InitClip does not copy this flag, so a copy starts at false.
     */
    private boolean mIsCheckTextSize;
    private String dynamicFile;

    /**
     * Written by setProgressText and carried over by InitClip.
     */
    private String progressText = "";
    private String dynamicSubtitleFile;
    /**
     * InitClip copies neither this flag nor the four word colors below, so a copy starts with
     * false and 0.
     */
    private boolean switchToDynamicSubtitle = false;
    private String dynamicSubtitleText;
    private int normalWordsColor;
    private int keyWordsColor;
    private int highlightWordsColor;
    private int highlightWordsBgColor;


    /**
     * Unlike mSize, setShapeSize replaces this reference, and InitClip shares it along with
     * shapeBorder, shapeFace and controlPointF.
     */
    private SizeF shapeSize = new SizeF(0.0, 0.0);
    private ShapeBorder shapeBorder;
    private ShapeFace shapeFace;
    private List<PointF> controlPointF = null;

    /**
     * Default 5; it changes only through setShape or InitClip.
     */
    private int shape = 5;


    /**
     * 常规字体，适用于非卡拉OK字幕
     */
    private final SubtitleFont subtitleNormalFont = new SubtitleFont();

    /**
     * 关键词字体，适用于非卡拉OK字幕
     */
    private final SubtitleFont subtitleKeywordFont = new SubtitleFont();

    /**
     * 高亮字体，适用于卡拉OK字幕
     */
    private final SubtitleFont subtitleHitFont = new SubtitleFont();

    /**
     * 常规风格，适用于非卡拉OK字幕
     */
    private final SubtitleFace subtitleNormalFace = new SubtitleFace();

    /**
     * 关键词风格，适用于非卡拉OK字幕
     */
    private final SubtitleFace subtitleKeywordFace = new SubtitleFace();

    /**
     * 高亮风格，适用于卡拉OK字幕
     */
    private final SubtitleFace subtitleHitFace = new SubtitleFace();

    /**
     * 背景风格，适用于所有字幕
     */
    private final SubtitleBackground subtitlePageBackground = new SubtitleBackground();

    /**
     * 常规边框，适用于非卡拉OK字幕
     */
    private SubtitleBorder subtitleNormalBorder = new SubtitleBorder();

    /**
     * 关键词边框，适用于非卡拉OK字幕
     */
    private SubtitleBorder subtitleKeywordBorder = new SubtitleBorder();

    /**
     * 高亮边框，适用于卡拉OK字幕
     */
    private SubtitleBorder subtitleHitBorder = new SubtitleBorder();

    /**
     * 拷贝构造
     */
    private TextClip(TextClip srcClip) {
        // The base part is copied by super(srcClip) before InitClip fills in the text fields.
        super(srcClip);
        InitClip(srcClip);
    }

    /**
     * Copies src's text state into this clip and is called by both copying constructors. The
     * nested style objects go through setters and are copied by value, while mLayoutConstraint,
     * shapeSize, shapeBorder, shapeFace and controlPointF become shared references.
     */
    @Override
    public void InitClip(TextClip srcClip)
    {
        // Reads through getters, so getFontName may write "Roboto" back into src when its name is
        // empty, and getTextSize turns a stored 0 into 10.
        this.mText = srcClip.getText();
        this.mFontName = srcClip.getFontName();
        this.mBold = srcClip.isBold();
        this.mItalic = srcClip.isItalic();
        this.mTextSize = srcClip.getTextSize();
        this.mFillColor = srcClip.getFillColor();
        this.mAlign = srcClip.getAlign();
        this.mCharSpace = srcClip.getCharSpace();
        this.mLineSpace = srcClip.getLineSpace();
        this.mInRation = srcClip.mInRation;
        this.mOutRation = srcClip.mOutRation;
        this.mAlreadyScaled = srcClip.mAlreadyScaled;
        this.mTextStylePath = srcClip.mTextStylePath;
        this.coverPath = srcClip.coverPath;
        // Copies width and height into this clip's own Size, unlike the reference assignment of
        // mLayoutConstraint.
        this.setFixedArea(srcClip.mFixedArea);
        this.mLayoutConstraint = srcClip.mLayoutConstraint;
        this.mIsBgJustWrapTextFace = srcClip.mIsBgJustWrapTextFace;
        this.mTextBackgroundColor = srcClip.mTextBackgroundColor;
        this.progressText = srcClip.progressText;
        this.dynamicFile = srcClip.dynamicFile;
        this.setSize(srcClip.getSize());
        this.setShadow(srcClip.getShadow());
        this.setBorder(srcClip.getBorder());
        this.dynamicSubtitleFile = srcClip.dynamicSubtitleFile;
        this.shape = srcClip.shape;
        // Assigned by reference: later changes to this SizeF, the shape objects or the point list
        // affect both the copy and src.
        this.shapeSize = srcClip.shapeSize;
        this.shapeBorder = srcClip.shapeBorder;
        this.shapeFace = srcClip.shapeFace;
        this.controlPointF = srcClip.controlPointF;
        // Each subtitle setter copies fields into this clip's own instance, so these styles are
        // not shared with src.
        this.setSubtitleNormalFont(srcClip.getSubtitleNormalFont());
        this.setSubtitleNormalFace(srcClip.getSubtitleNormalFace());
        this.setSubtitleNormalBorder(srcClip.getSubtitleNormalBorder());
        this.setSubtitleKeywordFont(srcClip.getSubtitleKeywordFont());
        this.setSubtitleKeywordFace(srcClip.getSubtitleKeywordFace());
        this.setSubtitleKeywordBorder(srcClip.getSubtitleKeywordBorder());
        this.setSubtitleHitFont(srcClip.getSubtitleHitFont());
        this.setSubtitleHitFace(srcClip.getSubtitleHitFace());
        this.setSubtitleHitBorder(srcClip.getSubtitleHitBorder());
        this.setSubtitlePageBackground(srcClip.getSubtitlePageBackground());
    }

    public TextClip(int clipID) {
        super(clipID);
    }

    public TextClip(int clipID, String name) {
        super(clipID, name);
    }

    public TextClip(int clipID, TextClip srcClip) {
        // The base constructor runs first with clipID, and InitClip then takes the text state from
        // srcClip.
        super(clipID, srcClip);
        InitClip(srcClip);
    }

    @Override
    public void setFontName(String fontName) {
        this.mFontName = fontName;
    }

    @Override
    public void setBold(boolean value) {
        this.mBold = value;
    }

    @Override
    public void setItalic(boolean value) {
        this.mItalic = value;
    }

    @Override
    public void setFillColor(int fillColor) {
        this.mFillColor = fillColor;
    }

    @Override
    public void setAlign(int align) {
        // Any other value is ignored and the previous alignment is kept; for example, setAlign(3)
        // after setAlign(2) leaves 2.
        if (align == 0 || align == 2 || align == 1) {
            mAlign = align;
        }
    }

    @Override
    public void setInRange(double inRange) {
        this.mInRation = inRange;
    }

    @Override
    public void setOutRang(double range) {
        this.mOutRation = range;
    }

    @Override
    public int getAlign() {
        return mAlign;
    }

    @Override
    public void setLineSpace(double size) {
        this.mLineSpace = size;
    }

    @Override
    public void setCharSpace(double size) {
        this.mCharSpace = size;
    }

    @Override
    public void setBorder(TextBorder border) {
        // Null is ignored; otherwise the five fields are copied into the owned mBorder, so later
        // changes to the argument do not reach this clip.
        if (border == null) {
            return;
        }
        TextBorder mBorder = this.mBorder;
        mBorder.mEnable = border.mEnable;
        mBorder.mSize = border.mSize;
        mBorder.mColor = border.mColor;
        mBorder.mAlpha = border.mAlpha;
        mBorder.mBlurRadius = border.mBlurRadius;
    }

    @Override
    public void setFixedArea(Size area) {
        // Null is ignored; width and height are copied rather than the caller's Size being kept.
        if (area == null) {
            return;
        }
        Size mFixedArea = this.mFixedArea;
        mFixedArea.mWidth = area.mWidth;
        mFixedArea.mHeight = area.mHeight;
    }

    @Override
    public void setShadow(TextShadow shadow) {
        // Copies all six shadow fields into the owned mShadow; null leaves it unchanged.
        if (shadow == null) {
            return;
        }
        TextShadow mShadow = this.mShadow;
        mShadow.mEnable = shadow.mEnable;
        mShadow.mColor = shadow.mColor;
        mShadow.mAlpha = shadow.mAlpha;
        mShadow.mBlurRadius = shadow.mBlurRadius;
        mShadow.mDistance = shadow.mDistance;
        mShadow.mDirection = shadow.mDirection;
    }

    /**
     * Returns the font size worked out by native code for the object behind the given reference.
     */
    private native double nativeGetFontSize(long nativeRef);

    /**
     * Goes to native code on every call and does not read mTextSize.
     */
    public double getFontSize() {
        return nativeGetFontSize(getNativeRef());
    }

    @Override
    public void setSize(SizeF size) {
        // Null is ignored; width and height are copied into the owned mSize.
        if (size == null) {
            return;
        }
        SizeF mSize = this.mSize;
        mSize.mWidth = size.mWidth;
        mSize.mHeight = size.mHeight;
    }

    /**
     * Stores the caller's SizeF itself, so later edits to it show through getShapeSize.
     */
    public void setShapeSize(SizeF size) {
        this.shapeSize = size;
    }

    public void setShapeBorder(ShapeBorder shapeBorder) {
        this.shapeBorder = shapeBorder;
    }

    public void setShapeFace(ShapeFace shapeFace) {
        this.shapeFace = shapeFace;
    }

    public ShapeFace getShapeFace() {
        return this.shapeFace;
    }

    public SizeF getShapeSize() {
        return this.shapeSize;
    }

    public ShapeBorder getShapeBorder() {
        return this.shapeBorder;
    }

    /**
     * Keeps the caller's list as given; it is not copied.
     */
    public void setControlPointF(List<PointF> controlPointF) {
        this.controlPointF = controlPointF;
    }

    public List<PointF> getControlPointF() {
        return this.controlPointF;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public int getShape() {
        return this.shape;
    }

    @Override
    public void setTextSize(double textSize) {
        // Clamps into [10, 10000]: 5 becomes 10, 36 stays 36 and 20000 becomes 10000; NaN passes
        // through because Math.max and Math.min return NaN.
        this.mTextSize = Math.min(Math.max(textSize, 10.0), 10000.0);
    }

    @Override
    public void setText(String text) {
        this.mText = text;
    }

    @Override
    public double getInRange() {

        return mInRation;
    }

    @Override
    public double getOutRange() {

        return mOutRation;
    }

    @Override
    public double getLineSpace() {

        return mLineSpace;
    }

    @Override
    public double getCharSpace() {

        return mCharSpace;
    }

    public void setSwitchToDynamicSubtitle(boolean swtichFlag) {
        switchToDynamicSubtitle = swtichFlag;
    }

    public boolean getSwitchToDynamicSubtitle() {
        return switchToDynamicSubtitle;
    }

    @Override
    public String getFontName() {
        // Side effect: a null or empty name is replaced with "Roboto" in the field before it is
        // returned.
        if (TextUtils.isEmpty(mFontName)) {
            mFontName = "Roboto";
        }
        return mFontName;
    }

    @Override
    public boolean isBold() {

        return mBold;
    }

    @Override
    public boolean isItalic() {

        return mItalic;
    }

    @Override
    public double getTextSize() {
        // A stored value of exactly 0.0 is reported as 10.0; any other value is returned as is.
        if (Double.compare(mTextSize, 0.0) == 0) {
            return 10.0;
        }
        return mTextSize;
    }

    @Override
    public int getFillColor() {

        return mFillColor;
    }

    @Override
    public TextBorder getBorder() {

        // Returns the live owned object, so changing its public fields edits this clip.
        return mBorder;
    }

    @Override
    public TextShadow getShadow() {

        return mShadow;
    }

    @Override
    public void setTextStylePath(String path) {
        mTextStylePath = path;
    }

    @Override
    public String getTextStylePath() {
        return mTextStylePath;
    }

    @Override
    public void setTextBackgroundColor(int color) {
        mTextBackgroundColor = color;
    }

    @Override
    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    @Override
    public String getCoverPath() {
        return coverPath;
    }

    @Override
    public int getTextBackgroundColor() {
        return mTextBackgroundColor;
    }

    @Override
    public Size getFixedArea() {
        // The 1x1 fallback is a fresh object, while the normal path returns the owned Size, so
        // writes to it change this clip.
        if (mFixedArea == null) {
            return new Size(1, 1);
        }
        return mFixedArea;
    }

    @Override
    public SizeF getSize() {
        // Same as getFixedArea: a fresh 1x1 fallback, otherwise the live owned SizeF.
        if (mSize == null) {
            return new SizeF(1.0, 1.0);
        }
        return mSize;
    }

    @Override
    public String getText() {
        return mText;
    }

    @Override
    public void setTransformScale(SizeF scale) {

    }

    @Override
    public void release() {

    }

    @Override
    public TextClip copy() {
        // Goes through the private copy constructor; InitClip decides which parts are shared with
        // this clip.
        return new TextClip(this);
    }

    @Override
    public void setLayoutConstraint(SizeF layoutConstraint) {
        // Stores the reference, not a copy.
        mLayoutConstraint = layoutConstraint;
    }

    @Override
    public SizeF getLayoutConstraint() {
        return mLayoutConstraint;
    }

    @Override
    public void setBkgJustWrapTextFace(boolean justWrapTextFace) {
        mIsBgJustWrapTextFace = justWrapTextFace;
    }

    public boolean isBgJustWrapTextFace() {
        return mIsBgJustWrapTextFace;
    }


    public boolean getIsCheckTextSize() {
        return mIsCheckTextSize;
    }

    public void setIsCheckTextSize(boolean isCheckTextSize) {
        mIsCheckTextSize = isCheckTextSize;
    }

    @Override
    public void setDynamicFile(String dynamicFile) {
        // A non-empty value makes isDynamicCaption return true.
        this.dynamicFile = dynamicFile;
    }

    @Override
    public String getDynamicFile() {
        return dynamicFile;
    }

    @Override
    public void setProgressText(String text) {
        progressText = text;
    }

    @Override
    public String getProgressText() {
        return progressText;
    }

    @Override
    public void setDynamicSubtitleText(String text) {
    }

    @Override
    public void setDynamicSubtitleFile(String filePath) {
        dynamicSubtitleFile = filePath;
    }

    @Override
    public String getDynamicSubtitleFile() {
        return dynamicSubtitleFile;
    }

    public boolean isDynamicCaption() {
        // True when dynamicFile is neither null nor empty.
        return !TextUtils.isEmpty(dynamicFile);
    }

    public void setNormalWordsColor(int color) {
        normalWordsColor = color;
    }

    public int getNormalWordsColor() {
        return normalWordsColor;
    }

    public void setKeyWordsColor(int color) {
        keyWordsColor = color;
    }

    public int getKeyWordsColor() {
        return keyWordsColor;
    }

    public void setHighlightWordsColor(int color) {
        highlightWordsColor = color;
    }

    public int getHighlightWordsColor() {
        return highlightWordsColor;
    }

    public void setHighlightWordsBgColor(int color) {
        highlightWordsBgColor = color;
    }

    public int getHighlightWordsBgColor() {
        return highlightWordsBgColor;
    }

    @Override
    public void setSubtitleNormalFont(SubtitleFont font) {
        // Null is ignored; the eight font fields are copied into the owned subtitleNormalFont, and
        // mFontName is assigned as is.
        if (font == null) {
            return;
        }
        this.subtitleNormalFont.mSubtitleType = font.mSubtitleType;
        this.subtitleNormalFont.mSize = font.mSize;
        this.subtitleNormalFont.mBold = font.mBold;
        this.subtitleNormalFont.mItalic = font.mItalic;
        this.subtitleNormalFont.mRotation = font.mRotation;
        this.subtitleNormalFont.mFontName = font.mFontName;
        this.subtitleNormalFont.mVerticalSize = font.mVerticalSize;
        this.subtitleNormalFont.mHorizontalSize = font.mHorizontalSize;
    }

    @Override
    public void setSubtitleNormalFace(SubtitleFace face) {
        // Copies eight face fields into the owned instance; mStylePath and mTextureInfo are
        // assigned rather than duplicated.
        if (face == null) {
            return;
        }
        this.subtitleNormalFace.mSubtitleType = face.mSubtitleType;
        this.subtitleNormalFace.mStylePath = face.mStylePath;
        this.subtitleNormalFace.mEnable = face.mEnable;
        this.subtitleNormalFace.mAlpha = face.mAlpha;
        this.subtitleNormalFace.mColor = face.mColor;
        this.subtitleNormalFace.mBlurRadius = face.mBlurRadius;
        this.subtitleNormalFace.mEffect = face.mEffect;
        this.subtitleNormalFace.mTextureInfo = face.mTextureInfo;
    }

    @Override
    public void setSubtitleNormalBorder(SubtitleBorder border) {
        // Copies the six border fields into the owned subtitleNormalBorder; null is ignored.
        if (border == null) {
            return;
        }
        this.subtitleNormalBorder.mSubtitleType = border.mSubtitleType;
        this.subtitleNormalBorder.mEnable = border.mEnable;
        this.subtitleNormalBorder.mSize = border.mSize;
        this.subtitleNormalBorder.mColor = border.mColor;
        this.subtitleNormalBorder.mAlpha = border.mAlpha;
        this.subtitleNormalBorder.mBlurRadius = border.mBlurRadius;
    }

    @Override
    public void setSubtitleKeywordFont(SubtitleFont font) {
        // Same field-by-field copy as the normal font setter, into subtitleKeywordFont.
        if (font == null) {
            return;
        }
        this.subtitleKeywordFont.mSubtitleType = font.mSubtitleType;
        this.subtitleKeywordFont.mSize = font.mSize;
        this.subtitleKeywordFont.mBold = font.mBold;
        this.subtitleKeywordFont.mItalic = font.mItalic;
        this.subtitleKeywordFont.mRotation = font.mRotation;
        this.subtitleKeywordFont.mFontName = font.mFontName;
        this.subtitleKeywordFont.mVerticalSize = font.mVerticalSize;
        this.subtitleKeywordFont.mHorizontalSize = font.mHorizontalSize;
    }

    @Override
    public void setSubtitleKeywordFace(SubtitleFace face) {
        if (face == null) {
            return;
        }
        this.subtitleKeywordFace.mSubtitleType = face.mSubtitleType;
        this.subtitleKeywordFace.mStylePath = face.mStylePath;
        this.subtitleKeywordFace.mEnable = face.mEnable;
        this.subtitleKeywordFace.mAlpha = face.mAlpha;
        this.subtitleKeywordFace.mColor = face.mColor;
        this.subtitleKeywordFace.mBlurRadius = face.mBlurRadius;
        this.subtitleKeywordFace.mEffect = face.mEffect;
        this.subtitleKeywordFace.mTextureInfo = face.mTextureInfo;
    }

    @Override
    public void setSubtitleKeywordBorder(SubtitleBorder border) {
        if (border == null) {
            return;
        }
        this.subtitleKeywordBorder.mSubtitleType = border.mSubtitleType;
        this.subtitleKeywordBorder.mEnable = border.mEnable;
        this.subtitleKeywordBorder.mSize = border.mSize;
        this.subtitleKeywordBorder.mColor = border.mColor;
        this.subtitleKeywordBorder.mAlpha = border.mAlpha;
        this.subtitleKeywordBorder.mBlurRadius = border.mBlurRadius;
    }

    @Override
    public void setSubtitleHitFont(SubtitleFont font) {
        // Same copy again, into the font used for hit words.
        if (font == null) {
            return;
        }
        this.subtitleHitFont.mSubtitleType = font.mSubtitleType;
        this.subtitleHitFont.mSize = font.mSize;
        this.subtitleHitFont.mBold = font.mBold;
        this.subtitleHitFont.mItalic = font.mItalic;
        this.subtitleHitFont.mRotation = font.mRotation;
        this.subtitleHitFont.mFontName = font.mFontName;
        this.subtitleHitFont.mVerticalSize = font.mVerticalSize;
        this.subtitleHitFont.mHorizontalSize = font.mHorizontalSize;
    }

    @Override
    public void setSubtitleHitFace(SubtitleFace face) {
        if (face == null) {
            return;
        }
        this.subtitleHitFace.mSubtitleType = face.mSubtitleType;
        this.subtitleHitFace.mStylePath = face.mStylePath;
        this.subtitleHitFace.mEnable = face.mEnable;
        this.subtitleHitFace.mAlpha = face.mAlpha;
        this.subtitleHitFace.mColor = face.mColor;
        this.subtitleHitFace.mBlurRadius = face.mBlurRadius;
        this.subtitleHitFace.mEffect = face.mEffect;
        this.subtitleHitFace.mTextureInfo = face.mTextureInfo;
    }

    @Override
    public void setSubtitleHitBorder(SubtitleBorder border) {
        if (border == null) {
            return;
        }
        this.subtitleHitBorder.mSubtitleType = border.mSubtitleType;
        this.subtitleHitBorder.mEnable = border.mEnable;
        this.subtitleHitBorder.mSize = border.mSize;
        this.subtitleHitBorder.mColor = border.mColor;
        this.subtitleHitBorder.mAlpha = border.mAlpha;
        this.subtitleHitBorder.mBlurRadius = border.mBlurRadius;
    }

    @Override
    public void setSubtitlePageBackground(SubtitleBackground background) {
        // Copies through SubtitleBackground's getters and setters rather than its fields, so
        // whatever those setters do applies to each of the seven values.
        if (background == null) {
            return;
        }
        this.subtitlePageBackground.setBkgBorderEnable(background.isBkgBorderEnable());
        this.subtitlePageBackground.setBkgFaceEnable(background.isBkgFaceEnable());
        this.subtitlePageBackground.setBkgType(background.getBkgType());
        this.subtitlePageBackground.setBkgColor(background.getBkgColor());
        this.subtitlePageBackground.setBorderColor(background.getBorderColor());
        this.subtitlePageBackground.setBorderSize(background.getBorderSize());
        this.subtitlePageBackground.setRoundCorner(background.getRoundCorner());
    }

    @Override
    public SubtitleFont getSubtitleNormalFont() {
        // Returns the owned instance; the keyword, hit and background getters below do the same,
        // so edits to a returned style change this clip.
        return subtitleNormalFont;
    }

    @Override
    public SubtitleFace getSubtitleNormalFace() {
        return subtitleNormalFace;
    }

    @Override
    public SubtitleBorder getSubtitleNormalBorder() {
        return subtitleNormalBorder;
    }

    @Override
    public SubtitleFont getSubtitleKeywordFont() {
        return subtitleKeywordFont;
    }

    @Override
    public SubtitleFace getSubtitleKeywordFace() {
        return subtitleKeywordFace;
    }

    @Override
    public SubtitleBorder getSubtitleKeywordBorder() {
        return subtitleKeywordBorder;
    }

    @Override
    public SubtitleFont getSubtitleHitFont() {
        return subtitleHitFont;
    }

    @Override
    public SubtitleFace getSubtitleHitFace() {
        return subtitleHitFace;
    }

    @Override
    public SubtitleBorder getSubtitleHitBorder() {
        return subtitleHitBorder;
    }

    @Override
    public SubtitleBackground getSubtitlePageBackground() {
        return subtitlePageBackground;
    }
}
