/*
 * Holds an integer width and height, starting at 0 by 0. It uses JSON keys "mWidth" and "mHeight",
 * compares both fields for equality, and its copy() returns a new instance with the same two
 * values.
 */
package com.cydalin.mid.base;

import androidx.annotation.Keep;

import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

public class Size implements ICopying<Size>, IDataSerializer {

    public int mWidth;
    public int mHeight;

    /**
     * 构造函数
     *
     * @param width  宽
     * @param height 高
     */
    public Size(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    private Size(Size copy) {
        this.mWidth = copy.mWidth;
        this.mHeight = copy.mHeight;
    }

    public Size() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Size size = (Size) o;
        return this.mWidth == size.mWidth &&
                this.mHeight == size.mHeight;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.mWidth, this.mHeight);
    }

    @Override
    public String toString() {
        return "Size{" +
                "mWidth=" + this.mWidth +
                ", mHeight=" + this.mHeight +
                '}';
    }

    @Override
    public void deSerializer(JSONObject obj) {
        if (null == obj) {
            return;
        }
        try {
            // optInt returns 0 for a missing key, so a partial object such as {"mWidth":1920}
            // loads as 1920 by 0.
            this.mWidth = obj.optInt("mWidth");
            this.mHeight = obj.optInt("mHeight");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置宽高
     *
     * @param width  宽
     * @param height 高
     */
    @Keep
    public void set(int width, int height) {
        // @Keep stops code shrinking from removing or renaming this method, so it stays callable
        // by its name.
        this.mHeight = height;
        this.mWidth = width;
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject obj = new JSONObject();
        try {
            // Both ints always serialize, so the written object always has both keys and reloads
            // to the same size.
            obj.put("mWidth", this.mWidth);
            obj.put("mHeight", this.mHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 复制自身
     *
     * @return 复制后的自身
     */
    @Override
    public Size copy() {
        return new Size(this);
    }
}
