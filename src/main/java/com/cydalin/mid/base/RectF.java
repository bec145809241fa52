/*
 * Describes a rectangle by its origin and size as doubles, plus two int fields formatX and
 * formatY, and moves it through JSON and Android Parcels. equals and hashCode look only at x, y,
 * width and height, so two rects that differ just in formatX or formatY are equal. copy() and both
 * serial forms carry all six fields.
 */
package com.cydalin.mid.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

public class RectF implements ICopying<RectF>, IDataSerializer, Parcelable {

    public double x;
    public double y;
    public double width;
    public double height;
    /**
     * This class only stores and transfers these two values; they start at 0 in both public
     * non-Parcel constructors.
     */
    public int formatX;
    public int formatY;

    /**
     * 构造函数
     *
     * @param x      横坐标
     * @param y      纵坐标
     * @param width  矩形宽
     * @param height 矩形高
     */
    public RectF(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public RectF() {
    }

    private RectF(RectF copy) {
        this.x = copy.x;
        this.y = copy.y;
        this.width = copy.width;
        this.height = copy.height;
        this.formatX = copy.formatX;
        this.formatY = copy.formatY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RectF rectF = (RectF) o;
        return Double.compare(rectF.x, this.x) == 0 &&
                Double.compare(rectF.y, this.y) == 0 &&
                Double.compare(rectF.width, this.width) == 0 &&
                Double.compare(rectF.height, this.height) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.x, this.y, this.width, this.height);
    }

    @Override
    public String toString() {
        return "RectF{" +
                "x=" + this.x +
                ", y=" + this.y +
                ", width=" + this.width +
                ", height=" + this.height +
                ", formatX=" + this.formatX +
                ", formatY=" + this.formatY +
                '}';
    }

    @Override
    public void deSerializer(JSONObject obj) {
        if (null == obj) {
            return;
        }
        try {
            // Missing double keys read as NaN through optDouble and missing int keys as 0. This
            // pairs with toSerializer dropping NaN fields: a NaN width is omitted on write and
            // comes back as NaN on read.
            this.width = obj.optDouble("width");
            this.height = obj.optDouble("height");
            this.x = obj.optDouble("x");
            this.y = obj.optDouble("y");
            this.formatX = obj.optInt("formatX");
            this.formatY = obj.optInt("formatY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject obj = new JSONObject();
        try {
            // NaN values are skipped because JSONObject.put rejects them with an exception. That
            // exception would end this block early and lose the fields written after it, including
            // formatX and formatY.
            if (!Double.isNaN(this.width)) obj.put("width", this.width);
            if (!Double.isNaN(this.height)) obj.put("height", this.height);
            if (!Double.isNaN(this.x)) obj.put("x", this.x);
            if (!Double.isNaN(this.y)) obj.put("y", this.y);
            obj.put("formatX", this.formatX);
            obj.put("formatY", this.formatY);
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
    public RectF copy() {
        return new RectF(this);
    }

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor, as Parcelable requires.
     */
    public static final Creator<RectF> CREATOR = new Creator<RectF>() {
        @Override
        public RectF createFromParcel(Parcel source) {
            return new RectF(source);
        }

        @Override
        public RectF[] newArray(int size) {
            return new RectF[size];
        }
    };

    /**
     * Reads fields in the exact order writeToParcel writes them: four doubles x, y, width and
     * height, then the ints formatX and formatY. Changing either side alone shifts and corrupts
     * every later field.
     */
    public RectF(Parcel source) {
        this.x = source.readDouble();
        this.y = source.readDouble();
        this.width = source.readDouble();
        this.height = source.readDouble();
        this.formatX = source.readInt();
        this.formatY = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.x);
        dest.writeDouble(this.y);
        dest.writeDouble(this.width);
        dest.writeDouble(this.height);
        dest.writeInt(this.formatX);
        dest.writeInt(this.formatY);
    }
}
