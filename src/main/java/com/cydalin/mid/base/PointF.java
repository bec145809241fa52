/*
 * Holds a 2D point of doubles that starts at (0.5, 0.5) when built with no arguments, and converts
 * to and from a JSONObject with keys "x" and "y". Equality and hashing use both coordinates
 * through Double.compare and Double boxing, so NaN equals NaN and 0.0 differs from -0.0. copy()
 * returns a new instance with the same values.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

public class PointF implements IDataSerializer, ICopying<PointF> {

    /**
     * 构造函数
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    public PointF(double x, double y) {
        this.x = x;
        this.y = y;
    }

    private PointF(PointF copy) {
        this.x = copy.x;
        this.y = copy.y;
    }

    public PointF() {

    }

    public double x = 0.5;
    public double y = 0.5;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PointF pointF = (PointF) o;
        return Double.compare(pointF.x, x) == 0 &&
                Double.compare(pointF.y, y) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y);
    }

    @Override
    public String toString() {
        return "PointF{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }

    @Override
    public void deSerializer(JSONObject obj) {
        if (null == obj) {
            return;
        }
        try {
            // optDouble yields NaN for a missing key, so {"x":1} loads as x=1.0 and y=NaN instead
            // of keeping the 0.5 default.
            this.x = obj.optDouble("x");
            this.y = obj.optDouble("y");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject obj = new JSONObject();
        // Each key has its own try, so if put rejects one value, such as a NaN, the other key is
        // still written.
        try {
            obj.put("x", this.x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            obj.put("y", this.y);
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
    public PointF copy() {
        return new PointF(this);
    }
}
