/*
 * Keeps an editor canvas's background settings: an ARGB colour, a blur amount, a Size, an image
 * path and a mode number. Colour and size changes are pushed to lazily created LiveData holders,
 * but only once a caller has fetched them and only through the two matching setters. The state
 * round-trips through a JSON object and can be deep-copied; deSerializer and copy both need mSize
 * to be non-null.
 */
package com.cydalin.mid.base;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.cydalin.mid.project.IDataSerializer;

import org.json.JSONObject;

public class EditorCanvas implements IEditorCanvas, ICopying<EditorCanvas>, IDataSerializer {
    public static String TAG = "EditorCanvas";

    /**
     * 背景颜色
     */
    private int mColor = 0;
    /**
     * 背景虚化
     */
    private float mBlur = 0.0f;
    /**
     * 画布大小
     */
    private Size mSize = null;
    private String backgroundImg = null;
    private int mode = -1;

    /**
     * 背景颜色变化
     */
    private MutableLiveData<Integer> mColorMutableLiveData;
    /**
     * 画布大小变化
     */
    private MutableLiveData<Size> mSizeMutableLiveData;

    public EditorCanvas(Size size) {
        mSize = size;
    }

    /**
     * Created on first request; setBackgroundColor publishes to it only after this has been
     * called, so a colour set earlier is not held by the new holder.
     */
    public MutableLiveData<Integer> getColorMutableLiveData() {
        if (mColorMutableLiveData == null) {
            mColorMutableLiveData = new MutableLiveData<>();
        }
        return mColorMutableLiveData;
    }

    public MutableLiveData<Size> getSizeMutableLiveData() {
        if (mSizeMutableLiveData == null) {
            mSizeMutableLiveData = new MutableLiveData<>();
        }
        return mSizeMutableLiveData;
    }

    /**
     * 反序列化
     */
    @Override
    public void deSerializer(JSONObject json) {
        if (json == null) {
            return;
        }
        // Missing keys give 0 for mColor and mode (not the initial -1), 0 for mBlur, and ""
        // rather than null for backgroundImg.
        mColor = json.optInt("mColor");
        mBlur = (float) json.optDouble("mBlur", 0.0);
        // Fills the existing Size in place instead of replacing it, so observers of the size
        // LiveData are not notified; a null mSize throws here because this method has no try
        // block.
        mSize.deSerializer(json.optJSONObject("mSize"));

        mode = json.optInt("mode");
        backgroundImg = json.optString("backgroundImg");
    }

    /**
     * 画布颜色
     *
     * @param value 颜色ARGB
     */
    @Override
    public void setBackgroundColor(int value) {
        mColor = value;
        if (mColorMutableLiveData != null) {
            // LiveData.setValue must run on the main thread, so once the holder exists this setter
            // may only be called there.
            mColorMutableLiveData.setValue(value);
        }
    }

    @Override
    public int getBackgroundColor() {
        return mColor;
    }

    /**
     * 画布背景模糊
     */
    @Override
    public void setBlur(float value) {
        // Unlike colour and size, changes to blur, background image and mode reach no observer.
        mBlur = value;
    }

    @Override
    public float getBlur() {
        return mBlur;
    }

    /**
     * 设置画布大小
     */
    @Override
    public void setSize(Size value) {
        mSize = value;
        if (mSizeMutableLiveData != null) {
            mSizeMutableLiveData.setValue(value);
        }
    }

    @Override
    public Size getSize() {
        return mSize;
    }

    @Override
    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    @Override
    public String getBackgroundImg() {
        return backgroundImg;
    }

    @Override
    public int setBackgroundMode(int mode) {
        this.mode = mode;
        // Returns the value just stored, not the previous mode.
        return mode;
    }

    @Override
    public int getBackgroundMode() {
        return mode;
    }

    /**
     * 序列化
     */
    @Override
    public JSONObject toSerializer() {
        JSONObject json = new JSONObject();
        try {
            json.put("mColor", mColor);
            // A NaN or infinite blur makes put throw, which drops mSize, mode and backgroundImg
            // from the result; a null mSize drops mode and backgroundImg the same way through a
            // NullPointerException.
            json.put("mBlur", mBlur);
            json.put("mSize", mSize.toSerializer());
            json.put("mode", mode);
            json.put("backgroundImg", backgroundImg);
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
        }
        return json;
    }

    @Override
    public EditorCanvas copy() {
        return new EditorCanvas(this);
    }

    private EditorCanvas(EditorCanvas editorCanvas) {
        // Deep-copies the Size so edits to one canvas's size object do not reach the other; the
        // LiveData holders are not carried over, so the copy starts with no observers.
        mSize = editorCanvas.getSize().copy();
        mColor = editorCanvas.mColor;
        mBlur = editorCanvas.mBlur;
        mode = editorCanvas.mode;
        backgroundImg = editorCanvas.backgroundImg;
    }

    @Override
    public String toString() {
        return "EditorCanvas{" +
                "mColor=" + mColor +
                ", mBlur=" + mBlur +
                ", mSize=" + mSize +
                ", mode=" + mode +
                ", backgroundImg=" + backgroundImg +
                '}';
    }
}
