/*
 * Holds a width and height as doubles, starting at 0.0 by 0.0, and serializes them under "mWidth"
 * and "mHeight". equals uses Double.compare, so NaN matches NaN and 0.0 differs from -0.0, in line
 * with the Double-based hashCode.
 */
package com.cydalin.mid.base;

import androidx.annotation.Keep;

import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

public class SizeF implements ICopying<SizeF>, IDataSerializer {

    public double mWidth;
    public double mHeight;

    /**
     * 构造函数
     *
     * @param width  宽
     * @param height 高
     */
    public SizeF(double width, double height) {
        this.mHeight = height;
        this.mWidth = width;
    }

    private SizeF(SizeF copy) {
        this.mWidth = copy.mWidth;
        this.mHeight = copy.mHeight;
    }

    public SizeF() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SizeF sizeF = (SizeF) o;
        return Double.compare(sizeF.mWidth, this.mWidth) == 0 &&
                Double.compare(sizeF.mHeight, this.mHeight) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.mWidth, this.mHeight);
    }

    @Override
    public String toString() {
        return "SizeF{" +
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
            // optDouble returns NaN for a missing key, so {"mWidth":2.5} loads as 2.5 by NaN.
            this.mWidth = obj.optDouble("mWidth");
            this.mHeight = obj.optDouble("mHeight");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 设置宽高
     * @param width 宽
     * @param height 高
     */
    @Keep
    public void set(double width, double height) {
        // @Keep protects this setter from code shrinking. It writes height, then width, with no
        // checks, so negative or NaN values are stored as given.
        this.mHeight = height;
        this.mWidth = width;
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject obj = new JSONObject();
        // A NaN or infinite width makes put throw, which skips mHeight as well; the partly filled
        // object is still returned.
        try {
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
    public SizeF copy() {
        return new SizeF(this);
    }

    private static final String TAG = "diff & SizeF";
}
