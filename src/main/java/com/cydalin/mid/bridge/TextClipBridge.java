/*
 * Wraps a NativeTextClip held by ClipBridge and forwards most ITextClip getters and setters to it,
 * while the dynamic files, text size, style path and progress text are read from the Java-side
 * clip in mClip. Setters that change layout (text, font, character and line spacing, style path,
 * transform scale) call updateClipSize afterwards, so a TextClip in mClip gets the size the native
 * clip now reports. The subtitle style getters and setters act only when mClip is a TextClip
 * flagged as a dynamic caption, and each group passes a fixed index to the native calls: 0 for the
 * Normal methods, 1 for Hit and 2 for Keyword. Line breaks are stored natively as carriage
 * returns, and getText turns them back into newlines.
 */
package com.cydalin.mid.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.cydalin.jni.NativeTextClip;
import com.cydalin.mid.base.Clip;
import com.cydalin.mid.base.ITextClip;
import com.cydalin.mid.base.Size;
import com.cydalin.mid.base.SizeF;
import com.cydalin.mid.text.SubtitleBackground;
import com.cydalin.mid.text.SubtitleBorder;
import com.cydalin.mid.text.SubtitleFace;
import com.cydalin.mid.text.SubtitleFont;
import com.cydalin.mid.text.TextBorder;
import com.cydalin.mid.text.TextClip;
import com.cydalin.mid.text.TextShadow;

public class TextClipBridge extends ClipBridge<NativeTextClip> implements ITextClip {
    public final String TAG = "TextClipBridge";

    /**
     * Hands the native clip and the level straight to ClipBridge; this class keeps no state of its
     * own.
     */
    public TextClipBridge(NativeTextClip nativeTextClip, int level) {
        super(nativeTextClip, level);
    }

    /**
     * Copies the size reported by the native clip into the Java TextClip so both sides agree after
     * a layout change. Nothing happens when mClip is null or is not a TextClip, because instanceof
     * is false in both cases.
     */
    private void updateClipSize() {
        if (mClip instanceof TextClip) {
            ((TextClip) mClip).setSize(getSize());
        }
    }

    @Override
    public String getDynamicFile() {
        // Returns an empty string instead of null when mClip is null or does not implement
        // ITextClip, so callers can use the result without a null check.
        if (mClip instanceof ITextClip) {
            return ((ITextClip) mClip).getDynamicFile();
        }
        return "";
    }

    @Override
    public String getDynamicSubtitleFile() {
        // Same fallback as getDynamicFile: an empty string when mClip is not an ITextClip.
        if (mClip instanceof ITextClip) {
            return ((ITextClip) mClip).getDynamicSubtitleFile();
        }
        return "";
    }

    @Override
    public int getFillColor() {
        // Face colour and face alpha are kept apart in the native clip, and the alpha from
        // getFaceAlpha replaces whatever alpha the stored colour carries. For example, face colour
        // 0xFF336699 with face alpha 128 gives 0x80336699.
        int argb = getNativeClip().getFaceColor();
        return Color.argb(getNativeClip().getFaceAlpha(), Color.red(argb),Color.green(argb), Color.blue(argb));
    }

    @Override
    public SizeF getSize() {
        // The size comes from the native clip, and this is the value updateClipSize pushes into
        // the Java TextClip.
        SizeF sizeF = getNativeClip().getSize();
        Log.e("1718test", "getSize: nle value == " + sizeF);
        return sizeF;
    }

    @Override
    public SubtitleBorder getSubtitleHitBorder() {
        // Builds a SubtitleBorder tagged with type 1 and passes it with index 1, returning
        // whatever object the native call gives back. Returns null unless mClip is a
        // dynamic-caption TextClip, so callers must handle null.
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            SubtitleBorder subtitleBorder = new SubtitleBorder();
            subtitleBorder.mSubtitleType = 1;
            return getNativeClip().GetSubtitleBorder(1, subtitleBorder);
        }
        return null;
    }

    @Override
    public SubtitleFace getSubtitleHitFace() {
        // Same pattern as getSubtitleHitBorder, but for the face settings stored at index 1.
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            SubtitleFace subtitleFace = new SubtitleFace();
            subtitleFace.mSubtitleType = 1;
            return getNativeClip().GetSubtitleFace(1, subtitleFace);
        }
        return null;
    }

    @Override
    public SubtitleFont getSubtitleHitFont() {
        // Same pattern for the font settings at index 1; returns null for clips that are not
        // dynamic captions.
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            SubtitleFont subtitleFont = new SubtitleFont();
            subtitleFont.mSubtitleType = 1;
            return getNativeClip().GetSubtitleFont(1, subtitleFont);
        }
        return null;
    }

    @Override
    public SubtitleBorder getSubtitleKeywordBorder() {
        // The Keyword group uses index 2 in both the type field and the native call, matching
        // setSubtitleKeywordBorder.
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            SubtitleBorder subtitleBorder = new SubtitleBorder();
            subtitleBorder.mSubtitleType = 2;
            subtitleBorder = getNativeClip().GetSubtitleBorder(2, subtitleBorder);
            new StringBuilder().append("getSubtitleKeywordBorder == ").append(subtitleBorder);
            return subtitleBorder;
        }
        return null;
    }

    @Override
    public SubtitleFace getSubtitleKeywordFace() {
        // Reads the keyword face stored at index 2; returns null for clips that are not dynamic
        // captions.
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            SubtitleFace subtitleFace = new SubtitleFace();
            subtitleFace.mSubtitleType = 2;
            return getNativeClip().GetSubtitleFace(2, subtitleFace);
        }
        return null;
    }

    @Override
    public SubtitleFont getSubtitleKeywordFont() {
        // Reads the keyword font stored at index 2; returns null for clips that are not dynamic
        // captions.
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            SubtitleFont subtitleFont = new SubtitleFont();
            subtitleFont.mSubtitleType = 2;
            return getNativeClip().GetSubtitleFont(2, subtitleFont);
        }
        return null;
    }

    @Override
    public SubtitleBorder getSubtitleNormalBorder() {
        // The Normal group uses index 0 in both the type field and the native call, matching
        // setSubtitleNormalBorder.
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            SubtitleBorder subtitleBorder = new SubtitleBorder();
            subtitleBorder.mSubtitleType = 0;
            subtitleBorder = getNativeClip().GetSubtitleBorder(0, subtitleBorder);
            new StringBuilder().append("getSubtitleNormalBorder == ").append(subtitleBorder);
            return subtitleBorder;
        }
        return null;
    }

    @Override
    public SubtitleFace getSubtitleNormalFace() {
        // Reads the normal face stored at index 0; returns null for clips that are not dynamic
        // captions.
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            SubtitleFace subtitleFace = new SubtitleFace();
            subtitleFace.mSubtitleType = 0;
            subtitleFace = getNativeClip().GetSubtitleFace(0, subtitleFace);
            new StringBuilder().append("getSubtitleNormalFace == ").append(subtitleFace);
            return subtitleFace;
        }
        return null;
    }

    @Override
    public SubtitleFont getSubtitleNormalFont() {
        // Reads the normal font stored at index 0; returns null for clips that are not dynamic
        // captions.
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            SubtitleFont subtitleFont = new SubtitleFont();
            subtitleFont.mSubtitleType = 0;
            subtitleFont = getNativeClip().GetSubtitleFont(0, subtitleFont);
            new StringBuilder().append("getSubtitleNormalFont == ").append(subtitleFont);
            return subtitleFont;
        }
        return null;
    }

    @Override
    public SubtitleBackground getSubtitlePageBackground() {
        // Asks for the background with type 0 at index 0, which is the same slot that
        // setSubtitleNormalBackground and setSubtitlePageBackground both write.
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            SubtitleBackground subtitleBackground = new SubtitleBackground();
            subtitleBackground.setBkgType(0);
            subtitleBackground = getNativeClip().GetSubtitleBackground(0, subtitleBackground);
            new StringBuilder().append("getSubtitlePageBackground == ").append(subtitleBackground);
            return subtitleBackground;
        }
        return null;
    }

    @Override
    public String getText() {
        // Reverses the conversion done in setText by turning every carriage return back into a
        // newline. For example, native "a\rb" comes back as "a\nb". A null from the native clip is
        // passed through unchanged.
        String text = getNativeClip().getText();
        if (text == null) {
            return null;
        }
        return text.replaceAll("\r", "\n");
    }

    @Override
    public void setAlign(int align) {
        // Only 0, 1 and 2 reach the native clip. Any other value is ignored, and the current
        // native alignment stays as it was.
        switch (align) {
            case 0:
                getNativeClip().setAlignType(0);
                return;
            case 1:
                getNativeClip().setAlignType(1);
                return;
            case 2:
                getNativeClip().setAlignType(2);
                return;
            default:
                return;
        }
    }

    @Override
    public void setCharSpace(double size) {
        // Spacing changes the measured text box, so the Java clip's size is refreshed right after
        // the native update.
        getNativeClip().setCharSpace(size);
        updateClipSize();
    }

    @Override
    public void setDynamicFile(String dynamicFile) {
        // A null path is ignored here, whereas setDynamicSubtitleFile turns null into an empty
        // string. Nothing is sent for clips that are not dynamic captions.
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption() && dynamicFile != null) {
            new StringBuilder().append("setDynamicFile == ").append(dynamicFile);
            getNativeClip().SetDynamicFile(dynamicFile);
        }
    }

    @Override
    public void setDynamicSubtitleFile(String filePath) {
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            NativeTextClip nativeClip = getNativeClip();
            // Null is replaced with an empty string so the native call always receives a string.
            if (filePath == null) {
                filePath = "";
            }
            nativeClip.SetDynamicSubtitleFile(filePath);
        }
    }

    @Override
    public void setDynamicSubtitleText(String text) {
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            new StringBuilder().append("setDynamicSubtitleText == ").append(text);
            NativeTextClip nativeClip = getNativeClip();
            // As with the subtitle file, null text is sent to the native clip as an empty string.
            if (text == null) {
                text = "";
            }
            nativeClip.SetDynamicSubtitleText(text);
        }
    }

    @Override
    public void setFillColor(int fillColor) {
        // The full ARGB value is stored as the face colour, and its alpha is also written as the
        // face alpha. getFillColor takes its alpha from the face alpha, so this keeps a
        // set-then-get round trip returning the same colour.
        getNativeClip().setFaceColor(fillColor);
        int alpha = Color.alpha(fillColor);
        getNativeClip().setFaceAlpha(alpha);
    }

    @Override
    public void setFontName(String fontName) {
        // A new font can change the measured size, so the size is refreshed after the native call.
        getNativeClip().setFontName(fontName);
        updateClipSize();
    }

    @Override
    public void setInRange(double inRange) {
        // The value is written only while the native clip reports that range is enabled; otherwise
        // it is dropped without any signal.
        if (isRangeEnable()) {
            getNativeClip().setInRange(inRange);
        }
    }

    @Override
    public void setLineSpace(double size) {
        // Line spacing changes the text height, so the Java clip's size is refreshed afterwards.
        getNativeClip().setLineSpace(size);
        updateClipSize();
    }

    @Override
    public void setOutRang(double range) {
        // Like setInRange, this is applied only while range is enabled.
        if (isRangeEnable()) {
            getNativeClip().setOutRang(range);
        }
    }

    @Override
    public void setSubtitleHitBorder(SubtitleBorder subtitleBorder) {
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            new StringBuilder().append("setSubtitleHitBorder == ").append(subtitleBorder);
            // Writes to index 1, the same slot that getSubtitleHitBorder reads.
            getNativeClip().SetSubtitleBorder(1, subtitleBorder);
        }
    }

    @Override
    public void setSubtitleHitFace(SubtitleFace subtitleFace) {
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            new StringBuilder().append("setSubtitleHitFace == ").append(subtitleFace);
            getNativeClip().SetSubtitleFace(1, subtitleFace);
        }
    }

    @Override
    public void setSubtitleHitFont(SubtitleFont subtitleFont) {
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            new StringBuilder().append("setSubtitleHitFont == ").append(subtitleFont);
            getNativeClip().SetSubtitleFont(1, subtitleFont);
        }
    }

    @Override
    public void setSubtitleKeywordBorder(SubtitleBorder subtitleBorder) {
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            new StringBuilder().append("setSubtitleKeywordBorder == ").append(subtitleBorder);
            // Writes to index 2, the same slot that getSubtitleKeywordBorder reads.
            getNativeClip().SetSubtitleBorder(2, subtitleBorder);
        }
    }

    @Override
    public void setSubtitleKeywordFace(SubtitleFace subtitleFace) {
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            new StringBuilder().append("setSubtitleKeywordFace == ").append(subtitleFace);
            getNativeClip().SetSubtitleFace(2, subtitleFace);
        }
    }

    @Override
    public void setSubtitleKeywordFont(SubtitleFont subtitleFont) {
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            new StringBuilder().append("setSubtitleKeywordFont == ").append(subtitleFont);
            getNativeClip().SetSubtitleFont(2, subtitleFont);
        }
    }

    public void setSubtitleNormalBackground(SubtitleBackground subtitleBackground) {
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            new StringBuilder().append("setSubtitleNormalBackground == ").append(subtitleBackground);
            // Writes the background to index 0.
            getNativeClip().SetSubtitleBackground(0, subtitleBackground);
        }
    }

    @Override
    public void setSubtitleNormalBorder(SubtitleBorder subtitleBorder) {
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            new StringBuilder().append("setSubtitleNormalBorder == ").append(subtitleBorder);
            // Writes to index 0, the same slot that getSubtitleNormalBorder reads.
            getNativeClip().SetSubtitleBorder(0, subtitleBorder);
        }
    }

    @Override
    public void setSubtitleNormalFace(SubtitleFace subtitleFace) {
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            new StringBuilder().append("setSubtitleNormalFace == ").append(subtitleFace);
            getNativeClip().SetSubtitleFace(0, subtitleFace);
        }
    }

    @Override
    public void setSubtitleNormalFont(SubtitleFont subtitleFont) {
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            new StringBuilder().append("setSubtitleNormalFont == ").append(subtitleFont);
            getNativeClip().SetSubtitleFont(0, subtitleFont);
        }
    }

    @Override
    public void setSubtitlePageBackground(SubtitleBackground subtitleBackground) {
        if (mClip instanceof TextClip && ((TextClip) mClip).isDynamicCaption()) {
            new StringBuilder().append("setSubtitlePageBackground == ").append(subtitleBackground);
            // Uses index 0, the same native slot as setSubtitleNormalBackground and
            // getSubtitlePageBackground.
            getNativeClip().SetSubtitleBackground(0, subtitleBackground);
        }
    }

    @Override
    public void setText(String text) {
        // Null becomes an empty string, and every newline becomes a carriage return before the
        // text reaches the native clip. For example, "Line1\nLine2" is stored as "Line1\rLine2".
        // The size is refreshed afterwards because the text layout has changed.
        if (text == null) {
            text = "";
        }
        text = text.replaceAll("\n", "\r");
        getNativeClip().setText(text);
        updateClipSize();
    }

    @Override
    public void setTextStylePath(String path) {
        // The existing style is always cleared first, so a null or empty path leaves the clip with
        // no style. The size is refreshed only when a new style path is applied.
        getNativeClip().clearTextStyle();
        if (!TextUtils.isEmpty(path)) {
            getNativeClip().setTextStylePath(path);
            updateClipSize();
        }
    }

    @Override
    public void setTransformScale(SizeF sizeF) {
        // Scaling changes the displayed size, so the Java clip is updated after ClipBridge applies
        // the scale.
        super.setTransformScale(sizeF);
        updateClipSize();
    }

    private boolean isRangeEnable() {
        return getNativeClip().isRangeEnable();
    }

    @Override
    public int getAlign() {
        // Any native value outside 0 to 2 is reported as 0.
        switch (getNativeClip().getAlignType()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public TextBorder getBorder() {
        return getNativeClip().getBorder();
    }

    @Override
    public double getCharSpace() {
        return getNativeClip().getCharSpace();
    }

    @Override
    public String getCoverPath() {
        return null;
    }

    @Override
    public Size getFixedArea() {
        return getNativeClip().getFixedArea();
    }

    @Override
    public String getFontName() {
        return getNativeClip().getFontName();
    }

    @Override
    public double getInRange() {
        return getNativeClip().getInRange();
    }

    @Override
    public double getLineSpace() {
        return getNativeClip().getLineSpace();
    }

    @Override
    public double getOutRange() {
        return getNativeClip().getOutRange();
    }

    @Override
    public String getProgressText() {
        // Returns an empty string when mClip is null. Otherwise it casts to TextClip, so any other
        // clip type throws ClassCastException.
        return mClip == null ? "" : ((TextClip) mClip).getProgressText();
    }

    @Override
    public TextShadow getShadow() {
        return getNativeClip().getShadow();
    }

    @Override
    public int getTextBackgroundColor() {
        return getNativeClip().getTextBackgroundColor();
    }

    @Override
    public double getTextSize() {
        // Text size is read from the Java-side clip, not from the native one; the cast fails if
        // mClip is not an ITextClip.
        return ((ITextClip) mClip).getTextSize();
    }

    @Override
    public String getTextStylePath() {
        return ((ITextClip) mClip).getTextStylePath();
    }

    @Override
    public boolean isBold() {
        return getNativeClip().isFontBold();
    }

    @Override
    public boolean isItalic() {
        return getNativeClip().isFontItalic();
    }

    @Override
    public void setBkgJustWrapTextFace(boolean enable) {
        getNativeClip().setBkgJustWrapTextFace(enable);
    }

    @Override
    public void setBold(boolean value) {
        getNativeClip().setFontBold(value);

    }

    @Override
    public void setBorder(TextBorder border) {
        // Unpacks the border's fields into a single native call, so border must not be null.
        getNativeClip().setBorder(border.mEnable, border.mSize, border.mColor, border.mAlpha, border.mBlurRadius);
    }

    @Override
    public void setCoverPath(String path) {

    }

    @Override
    public void setFixedArea(Size size) {

    }

    @Override
    public void setItalic(boolean value) {
        getNativeClip().setFontItalic(value);
    }

    @Override
    public void setLayoutConstraint(SizeF constraint) {
        getNativeClip().setLayoutConstraint(constraint, false);
    }

    @Override
    public void setProgressText(String text) {
    }

    @Override
    public void setShadow(TextShadow textShadow) {
        // Unpacks all shadow fields into one native call, so textShadow must not be null.
        getNativeClip().setShadow(textShadow.mEnable, textShadow.mColor, textShadow.mAlpha, textShadow.mBlurRadius, textShadow.mDistance, textShadow.mDirection);
    }

    @Override
    public void setSize(SizeF size) {

    }

    @Override
    public void setTextBackgroundColor(int color) {
        getNativeClip().setTextBackgroundColor(color);
    }

    @Override
    public void setTextSize(double size) {


    }
}
