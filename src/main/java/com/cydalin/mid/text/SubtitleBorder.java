/*
 * Holds the outline settings for one kind of subtitle text: a subtitle type, an enable flag, a
 * size, a color, an alpha and a blur radius. The type constants name the values that mSubtitleType
 * is meant to hold. deSerializer and toSerializer use the same six field-named keys, so writing
 * and then reading gives back an equal instance. The copy constructor is private, so code outside
 * the class duplicates an instance through copy(). equals and hashCode cover the same six fields.
 */
package com.cydalin.mid.text;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.cydalin.mid.base.ICopying;
import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

public class SubtitleBorder implements ICopying<SubtitleBorder>, IDataSerializer {
    public static final int SUBTITLE_NORMAL = 0;
    public static final int SUBTITLE_HIT_WORD = 1;
    public static final int SUBTITLE_KEYWORD = 2;
    /**
     * A new instance starts at -1, which is not one of the three type constants. deSerializer
     * stores 0 (SUBTITLE_NORMAL) when the key is absent.
     */
    public int mSubtitleType = -1;
    public boolean mEnable;
    public int mSize;
    public int mColor;
    public int mAlpha;
    public int mBlurRadius;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubtitleBorder that = (SubtitleBorder) o;
        // Fields are checked one at a time and the first mismatch returns false. The six fields
        // checked are the ones hashCode hashes.
        if (that.mSubtitleType != mSubtitleType) return false;
        if (that.mEnable != mEnable) return false;
        if (that.mSubtitleType != mSubtitleType) return false;
        if (that.mAlpha != mAlpha) return false;
        if (that.mBlurRadius != mBlurRadius) return false;
        if (that.mColor != mColor) return false;
        if (that.mSize != mSize) return false;
        return true;
    }

    @Override
    public void deSerializer(@Nullable JSONObject jsonObject) {
        // A null object leaves all fields unchanged.
        if (jsonObject == null) {
            return;
        }
        try {
            // Missing or mistyped keys give 0 or false and overwrite the current values. For
            // example, {"mEnable":true} leaves mSubtitleType at 0 and mSize, mColor, mAlpha and
            // mBlurRadius at 0.
            mSubtitleType = jsonObject.optInt("mSubtitleType");
            mEnable = jsonObject.optBoolean("mEnable");

            mSize = jsonObject.optInt("mSize");
            mColor = jsonObject.optInt("mColor");
            mAlpha = jsonObject.optInt("mAlpha");
            mBlurRadius = jsonObject.optInt("mBlurRadius");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SubtitleBorder() {
    }

    @Keep
    private void set(boolean enable, int type, int size, int color, int alpha, int blurRadius) {
        mSubtitleType = type;
        mEnable = enable;
        mSize = size;
        mColor = color;
        mAlpha = alpha;
        mBlurRadius = blurRadius;
    }

    public SubtitleBorder(int subtitleType, boolean enable, int size, int color, int alpha, int blurRadius) {
        mSubtitleType = subtitleType;
        mEnable = enable;
        mSize = size;
        mColor = color;
        mAlpha = alpha;
        mBlurRadius = blurRadius;
    }

    /**
     * All six fields are primitives, so the copy shares no state with bean.
     */
    private SubtitleBorder(SubtitleBorder bean) {
        mSubtitleType = bean.mSubtitleType;
        mEnable = bean.mEnable;
        mSize = bean.mSize;
        mColor = bean.mColor;
        mAlpha = bean.mAlpha;
        mBlurRadius = bean.mBlurRadius;
    }

    @Override
    public SubtitleBorder copy() {
        return new SubtitleBorder(this);
    }

    public int getAlpha() {
        return mAlpha;
    }

    public int getBlurRadius() {
        return mBlurRadius;
    }

    public int getColor() {
        return mColor;
    }

    public int getSize() {
        return mSize;
    }

    @Override
    public int hashCode() {
        // Hashes the six fields compared in equals, which keeps equal instances in the same hash
        // bucket.
        return Objects.hash(mSubtitleType, mEnable, mSize, mColor, mAlpha, mBlurRadius);
    }

    public boolean isEnable() {
        return mEnable;
    }

    @Override
    public String toString() {
        return "SubtitleBorder{" +
                "mSubtitleType=" + mSubtitleType +
                "mEnable=" + mEnable +
                ", mSize=" + mSize +
                ", mColor=" + mColor +
                ", mAlpha=" + mAlpha +
                ", mBlurRadius=" + mBlurRadius +
                '}';
    }

    @Override
    public JSONObject toSerializer() {
        // Writes the keys that deSerializer reads back, one for one.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("mSubtitleType", mSubtitleType);
            jsonObject.put("mEnable", mEnable);
            jsonObject.put("mSize", mSize);
            jsonObject.put("mColor", mColor);
            jsonObject.put("mAlpha", mAlpha);
            jsonObject.put("mBlurRadius", mBlurRadius);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
