/*
 * Holds the five settings of a text outline (on or off, size, color, alpha and blur radius) as
 * public mutable fields, and converts them to and from a JSONObject keyed by the field names.
 * copy() goes through the private copy constructor, so the result is an independent value.
 * toSerializer and deSerializer use the same five keys, so an object written out and read back
 * into a fresh instance compares equal. equals and hashCode are both built from exactly these five
 * fields, which keeps them consistent.
 */
package com.cydalin.mid.text;

import androidx.annotation.Keep;

import com.cydalin.mid.base.ICopying;
import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 文字边框
 */
public class TextBorder implements ICopying<TextBorder>, IDataSerializer {
    /**
     * The fields are public and are written directly from outside; for example, TextClip.setBorder
     * copies each one into its own instance, so the getters are not the only way in.
     */
    public boolean mEnable;
    public int mSize;
    public int mColor;
    public int mAlpha;
    public int mBlurRadius;

    /**
     * Leaves every field at its Java default: false and 0.
     */
    public TextBorder()
    {
    }

    /**
     * 构造方法
     *
     * @param enable     是否启用
     * @param size       大小
     * @param color      颜色
     * @param alpha      不透明度
     * @param blurRadius 边框模糊半径
     */
    public TextBorder(boolean enable, int size, int color, int alpha, int blurRadius)
    {
        mEnable = enable;
        mSize = size;
        mColor = color;
        mAlpha = alpha;
        mBlurRadius = blurRadius;
    }

    /**
     * Backs copy(); all five fields are primitives, so the copy shares nothing with src.
     */
    private TextBorder(TextBorder src)
    {
        mEnable = src.mEnable;
        mSize = src.mSize;
        mColor = src.mColor;
        mAlpha = src.mAlpha;
        mBlurRadius = src.mBlurRadius;
    }

    @Keep
    private void set(boolean enable, int size, int color, int alpha, int blurRadius)
    {
        mEnable = enable;
        mSize = size;
        mColor = color;
        mAlpha = alpha;
        mBlurRadius = blurRadius;
    }

    /**
     * 获得是否启用
     *
     * @return 是否启用
     */
    public boolean isEnable()
    {
        return mEnable;
    }

    /**
     * 获得边框大小
     *
     * @return 边框大小
     */
    public int getSize()
    {
        return mSize;
    }

    /**
     * 获得颜色
     *
     * @return 颜色
     */
    public int getColor()
    {
        return mColor;
    }

    /**
     * 获得不透明度
     *
     * @return 不透明度
     */
    public int getAlpha()
    {
        return mAlpha;
    }

    /**
     * 获得模糊半径
     *
     * @return 模糊半径
     */
    public int getBlurRadius()
    {
        return mBlurRadius;
    }

    @Override
    public TextBorder copy()
    {
        return new TextBorder(this);
    }

    @Override
    public void deSerializer(JSONObject jsonObject) {
        // A null object leaves the current values untouched.
        if (jsonObject == null){
            return;
        }
        try {
            // optBoolean and optInt give false or 0 for a missing or unconvertible key, so absent
            // keys reset fields rather than keep them: {"mSize":4} yields size 4 and color 0.
            this.mEnable = jsonObject.optBoolean("mEnable");
            this.mSize = jsonObject.optInt("mSize");
            this.mColor = jsonObject.optInt("mColor");
            this.mAlpha = jsonObject.optInt("mAlpha");
            this.mBlurRadius = jsonObject.optInt("mBlurRadius");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact same class, so an instance of a subclass never equals a plain
        // TextBorder.
        if (obj == null || getClass() != obj.getClass()) return false;
        TextBorder other = (TextBorder)obj;
        if (other.mEnable != this.mEnable){
            return false;
        }
        if (other.mAlpha != this.mAlpha){
            return false;
        }
        if (other.mBlurRadius != this.mBlurRadius){
            return false;
        }
        if (other.mColor != this.mColor){
            return false;
        }
        if (other.mSize != this.mSize){
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mEnable, mSize, mColor, mAlpha, mBlurRadius);
    }

    @Override
    public String toString() {
        return "TextBorder{" +
                "mEnable=" + mEnable +
                ", mSize=" + mSize +
                ", mColor=" + mColor +
                ", mAlpha=" + mAlpha +
                ", mBlurRadius=" + mBlurRadius +
                '}';
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject jsonObject = new JSONObject();
        // If an exception is caught, the partly filled object is still returned.
        try {
            jsonObject.put("mEnable", this.mEnable);
            jsonObject.put("mSize", this.mSize);
            jsonObject.put("mColor", this.mColor);
            jsonObject.put("mAlpha", this.mAlpha);
            jsonObject.put("mBlurRadius", this.mBlurRadius);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonObject;
    }
}
