/*
 * Holds the fill settings for one kind of subtitle text, namely a style path, type, enable flag,
 * color, alpha, blur radius and effect. It also holds a nested TextTexture with its own enable
 * flag and file path. Serialization nests the texture as a JSON object under "mTextureInfo", and
 * deSerializer rebuilds it from that object. Copying is deep for the texture, so a copy can be
 * edited without changing the original. equals and hashCode include the texture through its own
 * equals and hashCode.
 */
package com.cydalin.mid.text;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.cydalin.mid.base.ICopying;
import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

public class SubtitleFace implements ICopying<SubtitleFace>, IDataSerializer {
    public static final String DEFAULT_STYLE_PATH = "";
    public String mStylePath = DEFAULT_STYLE_PATH;
    /**
     * A new instance starts at -1. deSerializer stores 0 when the key is absent.
     */
    public int mSubtitleType = -1;
    public boolean mEnable;
    public int mColor;
    public int mAlpha;
    public int mBlurRadius;
    public int mEffect; //字幕效果
    /**
     * This starts as a fresh texture, but the public constructor can store null here. The copy
     * constructor and toSerializer both check for null.
     */
    public TextTexture mTextureInfo = new TextTexture();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubtitleFace that = (SubtitleFace) o;
        // TextUtils.equals treats two null paths as equal. Objects.equals handles a null texture
        // and otherwise defers to TextTexture.equals.
        return mSubtitleType == that.mSubtitleType && TextUtils.equals(mStylePath, that.mStylePath) && mEnable == that.mEnable && mColor == that.mColor && mAlpha == that.mAlpha && mBlurRadius == that.mBlurRadius && mEffect == that.mEffect && Objects.equals(mTextureInfo, that.mTextureInfo);
    }

    @Override
    public void deSerializer(@Nullable JSONObject jsonObject) {
        // A null object leaves every field, including the texture, unchanged.
        if (jsonObject == null) {
            return;
        }
        mSubtitleType = jsonObject.optInt("mSubtitleType");
        // optString gives an empty string when "mStylePath" is absent.
        mStylePath = jsonObject.optString("mStylePath");
        mEnable = jsonObject.optBoolean("mEnable");
        mAlpha = jsonObject.optInt("mAlpha");
        mColor = jsonObject.optInt("mColor");
        mBlurRadius = jsonObject.optInt("mBlurRadius");
        mEffect = jsonObject.optInt("mEffect");

        // A new texture is built rather than filling the old one, so no value from a previous
        // texture carries over. If "mTextureInfo" is missing, optJSONObject returns null and
        // TextTexture.deSerializer returns early. That leaves a default texture (disabled, empty
        // path), so mTextureInfo is non-null after this method.
        TextTexture textureInfo = new TextTexture();
        textureInfo.deSerializer(jsonObject.optJSONObject("mTextureInfo"));
        mTextureInfo = textureInfo;
    }

    public SubtitleFace() {
    }

    @Keep
    private void set(int type, String stylePath, boolean enable, int color, int alpha, int blur, int effect, boolean textureEnable, String path) {
        mStylePath = stylePath;
        mSubtitleType = type;
        mEnable = enable;
        mColor = color;
        mAlpha = alpha;
        mBlurRadius = blur;
        mEffect = effect;
        mTextureInfo = new TextTexture();
        mTextureInfo.mEnable = textureEnable;
        mTextureInfo.mFilePath = path;
    }

    /**
     * The texture is stored by reference, not copied. Later changes the caller makes to it show up
     * in this face, and null is accepted.
     */
    public SubtitleFace(String mStylePath, int subtitleType, boolean enable, int color, int mAlpha, int blurRadius, int effect, TextTexture mTextureInfo) {
        this.mStylePath = mStylePath;
        mSubtitleType = subtitleType;
        this.mEnable = enable;
        mColor = color;
        this.mAlpha = mAlpha;
        mBlurRadius = blurRadius;
        mEffect = effect;
        this.mTextureInfo = mTextureInfo;
    }

    public SubtitleFace(SubtitleFace bean) {
        mStylePath = bean.mStylePath;
        mSubtitleType = bean.mSubtitleType;
        mEnable = bean.mEnable;
        mColor = bean.mColor;
        mAlpha = bean.mAlpha;
        mBlurRadius = bean.mBlurRadius;
        mEffect = bean.mEffect;
        // Deep-copies the texture so the two faces do not share it, and a null texture stays null.
        mTextureInfo = bean.mTextureInfo == null ? null : bean.mTextureInfo.copy();
    }

    @Override
    public SubtitleFace copy() {
        return new SubtitleFace(this);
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

    public int getEffect() {
        return mEffect;
    }

    public String getStylePath() {
        return mStylePath;
    }

    public int getSubtitleType() {
        return mSubtitleType;
    }

    /**
     * Returns the live texture, so changing it changes this face and its equals and hashCode
     * results.
     */
    public TextTexture getTextureInfo() {
        return mTextureInfo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSubtitleType, mStylePath, mEnable, mColor, mAlpha, mBlurRadius, mEffect, mTextureInfo);
    }

    public boolean isEnable() {
        return mEnable;
    }

    @Override
    public String toString() {
        return "SubtitleFace{" +
                "mStylePath='" + mStylePath + "'" +
                ", mSubtitleType=" + mSubtitleType +
                ", mEnable=" + mEnable +
                ", mColor=" + mColor +
                ", mAlpha=" + mAlpha +
                ", mBlurRadius=" + mBlurRadius +
                ", mEffect=" + mEffect +
                ", mTextureInfo=" + mTextureInfo +
                '}';
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("mSubtitleType", mSubtitleType);
            jsonObject.put("mStylePath", mStylePath);
            jsonObject.put("mEnable", mEnable);
            jsonObject.put("mAlpha", mAlpha);
            jsonObject.put("mColor", mColor);
            jsonObject.put("mBlurRadius", mBlurRadius);
            jsonObject.put("mEffect", mEffect);
            // A null texture is written as an empty object. Reading that back gives a default
            // texture, so a face with a null texture does not equal the face read from its own
            // JSON.
            jsonObject.put("mTextureInfo", mTextureInfo == null ? new JSONObject() : mTextureInfo.toSerializer());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Holds the texture enable flag and file path. It uses the same equals, hashCode, copy and
     * JSON pattern as the outer class, with keys "mEnable" and "mFilePath".
     */
    public static class TextTexture implements ICopying<TextTexture>, IDataSerializer {
        private boolean mEnable;
        private String mFilePath = "";

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TextTexture that = (TextTexture) o;
            // TextUtils.equals is null-safe, so two null paths compare equal.
            return mEnable == that.mEnable && TextUtils.equals(mFilePath, that.mFilePath);
        }

        @Override
        public void deSerializer(@Nullable JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }

            mEnable = jsonObject.optBoolean("mEnable");
            // An absent "mFilePath" reads as an empty string, and an absent "mEnable" reads as
            // false.
            mFilePath = jsonObject.optString("mFilePath");
        }

        public TextTexture() {
        }

        @Keep
        private void set(boolean enable, String filePath) {
            mEnable = enable;
            mFilePath = filePath;
        }

        public TextTexture(boolean enable, String filePath) {
            mEnable = enable;
            mFilePath = filePath;
        }

        /**
         * The String is shared, and because strings are immutable the copy is still independent of
         * bean.
         */
        public TextTexture(TextTexture bean) {
            mEnable = bean.mEnable;
            mFilePath = bean.mFilePath;
        }

        @Override
        public TextTexture copy() {
            return new TextTexture(this);
        }

        public String getFilePath() {
            return mFilePath;
        }

        @Override
        public int hashCode() {
            return Objects.hash(mEnable, mFilePath);
        }

        public boolean isEnable() {
            return mEnable;
        }

        @Override
        public String toString() {
            return "TextTexture{" +
                    "mEnable=" + mEnable +
                    ", mFilePath='" + mFilePath + '\'' +
                    '}';
        }

        @Override
        public JSONObject toSerializer() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mEnable", mEnable);
                // JSONObject.put removes the key when the value is null, so a null mFilePath is
                // written as no key and reads back as an empty string.
                jsonObject.put("mFilePath", mFilePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    }

}
