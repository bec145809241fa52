/*
 * Holds the font settings for one kind of subtitle text, namely type, size, bold, italic,
 * rotation, font name and two integer sizes. Unlike the other subtitle style classes, its JSON
 * keys drop the "m" prefix ("size", "fontName" and so on), and deSerializer and toSerializer have
 * to agree on these names. equals and hashCode cover all eight fields. Size and rotation are
 * doubles, so the JSON handling notes in the methods cover non-finite values.
 */
package com.cydalin.mid.text;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.cydalin.mid.base.ICopying;
import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

public class SubtitleFont implements ICopying<SubtitleFont>, IDataSerializer {
    public int mSubtitleType = -1; // 0:正常 1:命中文字 2：关键词
    public double mSize;
    public boolean mBold;
    public boolean mItalic;
    public double mRotation;
    public String mFontName = "";
    public int mVerticalSize;
    public int mHorizontalSize;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubtitleFont that = (SubtitleFont) o;
        // Doubles are compared with ==, so an instance whose mSize or mRotation is NaN is unequal
        // even to its own copy. The same instance still equals itself through the identity check.
        return mSubtitleType == that.mSubtitleType && mSize == that.mSize &&
                mBold == that.mBold && mItalic == that.mItalic && mRotation == that.mRotation &&
                TextUtils.equals(mFontName, that.mFontName) && mVerticalSize == that.mVerticalSize && mHorizontalSize == that.mHorizontalSize;
    }

    @Override
    public void deSerializer(@Nullable JSONObject jsonObject) {
        // A null object leaves every field unchanged.
        if (jsonObject == null) {
            return;
        }

        try {
            // A missing "subtitleType" gives 0, not the -1 a new instance starts with.
            mSubtitleType = jsonObject.optInt("subtitleType");
            // A "size" or "rotation" that is absent or not a number reads as 0, as optInt does.
            mSize = jsonObject.optDouble("size", 0);
            mBold = jsonObject.optBoolean("bold");
            mItalic = jsonObject.optBoolean("italic");
            mRotation = jsonObject.optDouble("rotation", 0);
            // optString gives an empty string when "fontName" is absent.
            mFontName = jsonObject.optString("fontName");
            mVerticalSize = jsonObject.optInt("verticalSize");
            mHorizontalSize = jsonObject.optInt("horizontalSize");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public SubtitleFont() {
    }

    @Keep
    private void set(int subtitleType, double size, boolean bold, boolean italic, double rotation, String fontName, int verticalSize, int horizontalSize) {
        mSubtitleType = subtitleType;
        mSize = size;
        mBold = bold;
        mItalic = italic;
        mRotation = rotation;
        mFontName = fontName;
        mVerticalSize = verticalSize;
        mHorizontalSize = horizontalSize;
    }

    public SubtitleFont(int subtitleType, double size, boolean bold, boolean italic, double rotation, String fontName, int verticalSize, int horizontalSize) {
        mSubtitleType = subtitleType;
        mSize = size;
        mBold = bold;
        mItalic = italic;
        mRotation = rotation;
        mFontName = fontName;
        mVerticalSize = verticalSize;
        mHorizontalSize = horizontalSize;
    }

    /**
     * Every field is a primitive or an immutable String, so the copy shares no state with bean.
     */
    public SubtitleFont(SubtitleFont bean) {
        mSubtitleType = bean.mSubtitleType;
        mSize = bean.mSize;
        mBold = bean.mBold;
        mItalic = bean.mItalic;
        mRotation = bean.mRotation;
        mFontName = bean.mFontName;
        mVerticalSize = bean.mVerticalSize;
        mHorizontalSize = bean.mHorizontalSize;
    }

    @Override
    public SubtitleFont copy() {
        return new SubtitleFont(this);
    }

    public String getFontName() {
        return mFontName;
    }

    public int getHorizontalSize() {
        return mHorizontalSize;
    }

    public double getRotation() {
        return mRotation;
    }

    public double getSize() {
        return mSize;
    }

    public int getVerticalSize() {
        return mVerticalSize;
    }

    /**
     * Returns mSubtitleType, whose values are listed in that field's comment.
     */
    public int getmSubtitleType() {
        return mSubtitleType;
    }

    @Override
    public int hashCode() {
        // Hashes the eight fields that equals compares.
        return Objects.hash(mSubtitleType, mSize, mBold, mItalic, mRotation, mFontName, mVerticalSize, mHorizontalSize);
    }

    public boolean isBold() {
        return mBold;
    }

    public boolean isItalic() {
        return mItalic;
    }

    @Override
    public String toString() {
        return "SubtitleFont{" +
                "mSubtitleType=" + mSubtitleType +
                ", mSize=" + mSize +
                ", mBold=" + mBold +
                ", mItalic=" + mItalic +
                ", mRotation=" + mRotation +
                ", mFontName='" + mFontName + '\'' +
                ", mVerticalSize=" + mVerticalSize +
                ", mHorizontalSize=" + mHorizontalSize +
                '}';
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject jsonObject = new JSONObject();

        try {
            // These keys must match the ones deSerializer reads, for example "subtitleType" rather
            // than "mSubtitleType".
            jsonObject.put("subtitleType", mSubtitleType);
            // JSONObject.put throws JSONException for NaN or infinite doubles. The catch then
            // leaves this key and every later one unwritten. For example, an instance whose mSize
            // is NaN is written back with only "subtitleType".
            jsonObject.put("size", mSize);
            jsonObject.put("bold", mBold);
            jsonObject.put("italic", mItalic);
            jsonObject.put("rotation", mRotation);
            // As with put of any null value, a null mFontName removes the key, and it reads back
            // as an empty string.
            jsonObject.put("fontName", mFontName);
            jsonObject.put("verticalSize", mVerticalSize);
            jsonObject.put("horizontalSize", mHorizontalSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
