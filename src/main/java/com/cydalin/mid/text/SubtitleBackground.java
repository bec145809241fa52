/*
 * Holds the style values for a subtitle background: a type, face and border enable flags, a
 * background color, a border color, a border size and a corner radius. Values come in through the
 * constructors, the setters, the private set method or deSerializer. toSerializer writes the same
 * seven keys that deSerializer reads, using the field names as keys, so writing and then reading
 * gives back an equal instance. equals and hashCode both cover exactly those seven fields, and
 * copy returns an independent instance because every field is a primitive.
 */
package com.cydalin.mid.text;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.cydalin.mid.base.ICopying;
import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

public class SubtitleBackground implements ICopying<SubtitleBackground>, IDataSerializer {
    /**
     * A new instance starts at -1. deSerializer stores 0 when the "mBkgType" key is absent, so a
     * missing key does not restore this starting value.
     */
    private int mBkgType = -1;
    public static final int MAX_ROUND_CORNER = 90;
    public static final int MIN_ROUND_CORNER = 0;
    public static final int DEFAULT_ROUND_CORNER = 30;

    //背景是否填充
    public boolean mBkgFaceEnable;
    //边框是否填充
    public boolean mBkgBorderEnable;
    private int mBkgColor;
    //边框颜色
    private int mBorderColor;
    //边框宽度
    private int mBorderSize;
    //背景圆角
    private int mRoundCorner;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals an instance of this
        // class, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        SubtitleBackground that = (SubtitleBackground) o;
        // Compares the same seven fields that hashCode hashes, so equal instances always share a
        // hash code.
        return mBkgType == that.mBkgType && mBkgFaceEnable == that.mBkgFaceEnable &&
                mBkgBorderEnable == that.mBkgBorderEnable && mBkgColor == that.mBkgColor &&
                mBorderColor == that.mBorderColor && mBorderSize == that.mBorderSize && mRoundCorner == that.mRoundCorner;
    }

    @Override
    public void deSerializer(@Nullable JSONObject jsonObject) {
        // A null object leaves every field as it was.
        if (jsonObject == null) {
            return;
        }

        // Every field is overwritten, and a missing or mistyped key gives 0 or false rather than
        // keeping the old value. For example, {"mBkgColor":5} leaves mBkgColor at 5 and mBkgType,
        // mBorderSize and mRoundCorner at 0, with both flags false.
        mBkgType = jsonObject.optInt("mBkgType");
        mBkgFaceEnable = jsonObject.optBoolean("mBkgFaceEnable");
        mBkgBorderEnable = jsonObject.optBoolean("mBkgBorderEnable");
        mBkgColor = jsonObject.optInt("mBkgColor");
        mBorderColor = jsonObject.optInt("mBorderColor");
        mBorderSize = jsonObject.optInt("mBorderSize");
        mRoundCorner = jsonObject.optInt("mRoundCorner");

    }

    @Override
    public JSONObject toSerializer() {
        JSONObject jsonObject = new JSONObject();
        // Only ints and booleans are put under non-null keys here. If an exception were caught, it
        // would be printed and the object returned with the keys written so far.
        try {
            jsonObject.put("mBkgType", mBkgType);
            jsonObject.put("mBkgFaceEnable", mBkgFaceEnable);
            jsonObject.put("mBkgBorderEnable", mBkgBorderEnable);
            jsonObject.put("mBkgColor", mBkgColor);
            jsonObject.put("mBorderColor", mBorderColor);
            jsonObject.put("mBorderSize", mBorderSize);
            jsonObject.put("mRoundCorner", mRoundCorner);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public SubtitleBackground() {
    }

    @Keep
    private void set(int bkgType, boolean bkgFaceEnable, boolean bkgBorderEnable, int bkgColor, int borderColor, int borderSize, int roundCorner) {
        mBkgType = bkgType;
        mBkgFaceEnable = bkgFaceEnable;
        mBkgBorderEnable = bkgBorderEnable;
        mBkgColor = bkgColor;
        mBorderColor = borderColor;
        mBorderSize = borderSize;
        mRoundCorner = roundCorner;
    }

    /**
     * The parameter order is face flag, border flag, then type, which differs from set.
     */
    public SubtitleBackground(boolean bkgFaceEnable, boolean bkgBorderEnable, int bkgType, int bkgColor, int borderColor, int borderSize, int roundCorner) {
        mBkgFaceEnable = bkgFaceEnable;
        mBkgBorderEnable = bkgBorderEnable;
        mBkgType = bkgType;
        mBkgColor = bkgColor;
        mBorderColor = borderColor;
        mBorderSize = borderSize;
        mRoundCorner = roundCorner;
    }

    /**
     * Copies all seven primitive fields, so later changes to either instance do not affect the
     * other. A null bean throws NullPointerException.
     */
    public SubtitleBackground(SubtitleBackground bean) {
        mBkgFaceEnable = bean.mBkgFaceEnable;
        mBkgBorderEnable = bean.mBkgBorderEnable;
        mBkgType = bean.mBkgType;
        mBkgColor = bean.mBkgColor;
        mBorderColor = bean.mBorderColor;
        mBorderSize = bean.mBorderSize;
        mRoundCorner = bean.mRoundCorner;
    }

    @Override
    public SubtitleBackground copy() {
        return new SubtitleBackground(this);
    }

    public int getBkgColor() {
        return mBkgColor;
    }

    public int getBkgType() {
        return mBkgType;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public int getBorderSize() {
        return mBorderSize;
    }

    public int getRoundCorner() {
        return mRoundCorner;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mBkgType, mBkgFaceEnable, mBkgBorderEnable, mBkgColor, mBorderColor, mBorderSize, mRoundCorner);
    }

    public boolean isBkgBorderEnable() {
        return mBkgBorderEnable;
    }

    public boolean isBkgFaceEnable() {
        return mBkgFaceEnable;
    }

    public void setBkgBorderEnable(boolean bkgBorderEnable) {
        mBkgBorderEnable = bkgBorderEnable;
    }

    public void setBkgColor(int bkgColor) {
        mBkgColor = bkgColor;
    }

    public void setBkgFaceEnable(boolean bkgFaceEnable) {
        mBkgFaceEnable = bkgFaceEnable;
    }

    public void setBkgType(int bkgType) {
        mBkgType = bkgType;
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
    }

    public void setBorderSize(int borderSize) {
        mBorderSize = borderSize;
    }

    public void setRoundCorner(int roundCorner) {
        mRoundCorner = roundCorner;
    }

    @Override
    public String toString() {
        return "SubtitleBackground{" +
                "mBkgFaceEnable=" + mBkgFaceEnable +
                ", mBkgBorderEnable=" + mBkgBorderEnable +
                ", mBkgType=" + mBkgType +
                ", mBkgColor=" + mBkgColor +
                ", mBorderColor=" + mBorderColor +
                ", mBorderSize=" + mBorderSize +
                ", mRoundCorner=" + mRoundCorner +
                '}';
    }
}
