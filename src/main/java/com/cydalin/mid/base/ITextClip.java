/*
 * Declares the properties of a text or subtitle clip: font, style flags, colours, alignment, in
 * and out values, spacing, border, shadow, sizes, text, style path and dynamic files. It also
 * declares three groups of subtitle font, face and border, plus a page background. Each diffed
 * property has one Set and one Get accessor carrying the same name and index, with indices running
 * from 1 to 29. A few methods carry no annotation, and getLayoutConstraint has a default that
 * returns null.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.diff.annotation.AccessorType;
import com.cydalin.mid.diff.annotation.DiffInterface;
import com.cydalin.mid.diff.annotation.DiffPropertyAccessor;
import com.cydalin.mid.text.SubtitleBackground;
import com.cydalin.mid.text.SubtitleBorder;
import com.cydalin.mid.text.SubtitleFace;
import com.cydalin.mid.text.SubtitleFont;
import com.cydalin.mid.text.TextBorder;
import com.cydalin.mid.text.TextShadow;

/**
 * The properties of a text or subtitle clip, implemented by TextClip and TextClipBridge.
 */
@DiffInterface
public interface ITextClip {
    /**
     * Setters and getters are declared in no fixed order; what pairs them is the shared annotation
     * name and index, here mFontName at 1 with getFontName further down.
     */
    @DiffPropertyAccessor(name = "mFontName", type = AccessorType.Set, index = 1)
    void setFontName(String fontName);

    @DiffPropertyAccessor(name = "mBold", type = AccessorType.Set, index = 2)
    void setBold(boolean value);

    @DiffPropertyAccessor(name = "mItalic", type = AccessorType.Set, index = 3)
    void setItalic(boolean value);

    @DiffPropertyAccessor(name = "mFillColor", type = AccessorType.Set, index = 4)
    void setFillColor(int fillColor);

    @DiffPropertyAccessor(name = "mAlign", type = AccessorType.Set, index = 5)
    void setAlign(int align);

    /**
     * The annotation name mInRation differs from the method name; the Get accessor getInRange uses
     * the same mInRation and index 6, so the two still match.
     */
    @DiffPropertyAccessor(name = "mInRation", type = AccessorType.Set, index = 6)
    void setInRange(double inRange);

    /**
     * Likewise, setOutRang and getOutRange share mOutRation and index 7 even though their method
     * names differ.
     */
    @DiffPropertyAccessor(name = "mOutRation", type = AccessorType.Set, index = 7)
    void setOutRang(double range);

    /**
     * This getter sits among the setters but carries index 5, the same as setAlign.
     */
    @DiffPropertyAccessor(name = "mAlign", type = AccessorType.Get, index = 5)
    int getAlign();

    @DiffPropertyAccessor(name = "mLineSpace", type = AccessorType.Set, index = 8)
    void setLineSpace(double size);

    @DiffPropertyAccessor(name = "mCharSpace", type = AccessorType.Set, index = 9)
    void setCharSpace(double size);

    @DiffPropertyAccessor(name = "mBorder", type = AccessorType.Set, index = 10)
    void setBorder(TextBorder border);

    /**
     * The fixed area is an integer Size, while mSize at index 13 is a SizeF.
     */
    @DiffPropertyAccessor(name = "mFixedArea", type = AccessorType.Set, index = 11)
    void setFixedArea(Size area);

    @DiffPropertyAccessor(name = "mShadow", type = AccessorType.Set, index = 12)
    void setShadow(TextShadow shadow);

    @DiffPropertyAccessor(name = "mSize", type = AccessorType.Set, index = 13)
    void setSize(SizeF size);

    @DiffPropertyAccessor(name = "mTextSize", type = AccessorType.Set, index = 14)
    void setTextSize(double textSize);

    @DiffPropertyAccessor(name = "mText", type = AccessorType.Set, index = 15)
    void setText(String text);

    @DiffPropertyAccessor(name = "mInRation", type = AccessorType.Get, index = 6)
    double getInRange();

    @DiffPropertyAccessor(name = "mOutRation", type = AccessorType.Get, index = 7)
    double getOutRange();

    @DiffPropertyAccessor(name = "mLineSpace", type = AccessorType.Get, index = 8)
    double getLineSpace();

    @DiffPropertyAccessor(name = "mCharSpace", type = AccessorType.Get, index = 9)
    double getCharSpace();

    @DiffPropertyAccessor(name = "mFontName", type = AccessorType.Get, index = 1)
    String getFontName();

    @DiffPropertyAccessor(name = "mBold", type = AccessorType.Get, index = 2)
    boolean isBold();

    @DiffPropertyAccessor(name = "mItalic", type = AccessorType.Get, index = 3)
    boolean isItalic();

    @DiffPropertyAccessor(name = "mTextSize", type = AccessorType.Get, index = 14)
    double getTextSize();

    @DiffPropertyAccessor(name = "mFillColor", type = AccessorType.Get, index = 4)
    int getFillColor();

    @DiffPropertyAccessor(name = "mBorder", type = AccessorType.Get, index = 10)
    TextBorder getBorder();

    @DiffPropertyAccessor(name = "mShadow", type = AccessorType.Get, index = 12)
    TextShadow getShadow();

    @DiffPropertyAccessor(name = "mTextStylePath", type = AccessorType.Set, index = 16)
    void setTextStylePath(String path);

    @DiffPropertyAccessor(name = "mTextStylePath", type = AccessorType.Get, index = 16)
    String getTextStylePath();

    /**
     * The background colour at index 17 is split around the unannotated cover path pair; its Get
     * accessor follows below.
     */
    @DiffPropertyAccessor(name = "mTextBackgroundColor", type = AccessorType.Set, index = 17)
    void setTextBackgroundColor(int color);

    /**
     * The cover path accessors carry no annotation, so they have no diff name or index among the
     * numbered properties.
     */
    void setCoverPath(String coverPath);

    String getCoverPath();

    @DiffPropertyAccessor(name = "mTextBackgroundColor", type = AccessorType.Get, index = 17)
    int getTextBackgroundColor();

    @DiffPropertyAccessor(name = "mFixedArea", type = AccessorType.Get, index = 11)
    Size getFixedArea();

    @DiffPropertyAccessor(name = "mSize", type = AccessorType.Get, index = 13)
    SizeF getSize();

    @DiffPropertyAccessor(name = "mText", type = AccessorType.Get, index = 15)
    String getText();

    /**
     * This setter is unannotated; the matching getter is the default method at the end of this
     * interface, so an implementation that does not override it reports null.
     */
    void setLayoutConstraint(SizeF layoutConstraint);

    /**
     * This flag has a setter only and no annotation; the interface gives no way to read it back.
     */
    void setBkgJustWrapTextFace(boolean justWrapTextFace);

    @DiffPropertyAccessor(name = "dynamicFile", type = AccessorType.Set, index = 18)
    void setDynamicFile(String dynamicFile);

    @DiffPropertyAccessor(name = "dynamicFile", type = AccessorType.Get, index = 18)
    String getDynamicFile();

    /**
     * The progress text pair is unannotated, unlike the dynamic file and dynamic subtitle file
     * around it.
     */
    void setProgressText(String text);

    String getProgressText();

    /**
     * This setter is write-only and unannotated; the text set here has no getter, while the
     * dynamic subtitle file below is a diffed property at index 19.
     */
    void setDynamicSubtitleText(String text);

    @DiffPropertyAccessor(name = "dynamicSubtitleFile", type = AccessorType.Set, index = 19)
    void setDynamicSubtitleFile(String filePath);

    @DiffPropertyAccessor(name = "dynamicSubtitleFile", type = AccessorType.Get, index = 19)
    String getDynamicSubtitleFile();

    /**
     * Subtitle styling comes in three groups, normal, keyword and hit, each with font, face and
     * border at three consecutive indices (20 to 22, 23 to 25, 26 to 28); the page background
     * closes the range at 29.
     */
    @DiffPropertyAccessor(name = "subtitleNormalFont", type = AccessorType.Set, index = 20)
    void setSubtitleNormalFont(SubtitleFont font);

    @DiffPropertyAccessor(name = "subtitleNormalFace", type = AccessorType.Set, index = 21)
    void setSubtitleNormalFace(SubtitleFace face);

    @DiffPropertyAccessor(name = "subtitleNormalBorder", type = AccessorType.Set, index = 22)
    void setSubtitleNormalBorder(SubtitleBorder border);

    @DiffPropertyAccessor(name = "subtitleKeywordFont", type = AccessorType.Set, index = 23)
    void setSubtitleKeywordFont(SubtitleFont font);

    @DiffPropertyAccessor(name = "subtitleKeywordFace", type = AccessorType.Set, index = 24)
    void setSubtitleKeywordFace(SubtitleFace face);

    @DiffPropertyAccessor(name = "subtitleKeywordBorder", type = AccessorType.Set, index = 25)
    void setSubtitleKeywordBorder(SubtitleBorder border);

    @DiffPropertyAccessor(name = "subtitleHitFont", type = AccessorType.Set, index = 26)
    void setSubtitleHitFont(SubtitleFont font);

    @DiffPropertyAccessor(name = "subtitleHitFace", type = AccessorType.Set, index = 27)
    void setSubtitleHitFace(SubtitleFace face);

    @DiffPropertyAccessor(name = "subtitleHitBorder", type = AccessorType.Set, index = 28)
    void setSubtitleHitBorder(SubtitleBorder border);

    @DiffPropertyAccessor(name = "subtitlePageBackground", type = AccessorType.Set, index = 29)
    void setSubtitlePageBackground(SubtitleBackground background);

    /**
     * The getters for the subtitle groups follow in the same order and with the same indices as
     * the setters above.
     */
    @DiffPropertyAccessor(name = "subtitleNormalFont", type = AccessorType.Get, index = 20)
    SubtitleFont getSubtitleNormalFont();

    @DiffPropertyAccessor(name = "subtitleNormalFace", type = AccessorType.Get, index = 21)
    SubtitleFace getSubtitleNormalFace();

    @DiffPropertyAccessor(name = "subtitleNormalBorder", type = AccessorType.Get, index = 22)
    SubtitleBorder getSubtitleNormalBorder();

    @DiffPropertyAccessor(name = "subtitleKeywordFont", type = AccessorType.Get, index = 23)
    SubtitleFont getSubtitleKeywordFont();

    @DiffPropertyAccessor(name = "subtitleKeywordFace", type = AccessorType.Get, index = 24)
    SubtitleFace getSubtitleKeywordFace();

    @DiffPropertyAccessor(name = "subtitleKeywordBorder", type = AccessorType.Get, index = 25)
    SubtitleBorder getSubtitleKeywordBorder();

    @DiffPropertyAccessor(name = "subtitleHitFont", type = AccessorType.Get, index = 26)
    SubtitleFont getSubtitleHitFont();

    @DiffPropertyAccessor(name = "subtitleHitFace", type = AccessorType.Get, index = 27)
    SubtitleFace getSubtitleHitFace();

    @DiffPropertyAccessor(name = "subtitleHitBorder", type = AccessorType.Get, index = 28)
    SubtitleBorder getSubtitleHitBorder();

    @DiffPropertyAccessor(name = "subtitlePageBackground", type = AccessorType.Get, index = 29)
    SubtitleBackground getSubtitlePageBackground();

    /**
     * Only the model keeps the constraint; a bridge has none to report.
     */
    default SizeF getLayoutConstraint() {
        // Unless an implementation overrides this default, the value passed to setLayoutConstraint
        // is not what comes back here, so callers need a null check.
        return null;
    }
}
