/*
 * Stores one keyframe: a timeline position, an x/y position, x and y scale, a rotation and an
 * integer frame number. Instances order by timeline position first. equals, hashCode and compareTo
 * all weigh the same seven fields, with doubles compared through Double.compare, so NaN matches
 * NaN while 0.0 and -0.0 differ. The fields round-trip through JSON: NaN values are left out on
 * writing and come back as NaN on reading.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 关键帧信息类
 */
public class KeyFrameInfo implements ICopying<KeyFrameInfo>, IDataSerializer, Comparable<KeyFrameInfo> {
    /**
     * 在时间线上的位置
     */
    private double timeLinePos;
    /**
     * X坐标
     */
    private double x;
    /**
     * Y坐标
     */
    private double y;
    /**
     * 缩放X
     */
    private double scaleX;
    /**
     * 缩放Y
     */
    private double scaleY;
    /**
     * 旋转角度
     */
    private double rotate;
    private int originalFrame;

    @Override
    public int compareTo(KeyFrameInfo keyFrameInfo) {
        // Ordering follows timeLinePos, then the remaining fields, consistent with equals, so
        // changing a frame while it sits in a sorted collection breaks that collection's order. A
        // null argument throws.
        int c = Double.compare(timeLinePos, keyFrameInfo.timeLinePos);
        if (c == 0) c = Double.compare(x, keyFrameInfo.x);
        if (c == 0) c = Double.compare(y, keyFrameInfo.y);
        if (c == 0) c = Double.compare(scaleX, keyFrameInfo.scaleX);
        if (c == 0) c = Double.compare(scaleY, keyFrameInfo.scaleY);
        if (c == 0) c = Double.compare(rotate, keyFrameInfo.rotate);
        if (c == 0) c = Integer.compare(originalFrame, keyFrameInfo.originalFrame);
        return c;
    }

    @Override
    public KeyFrameInfo copy() {
        // Passes every field, including timeLinePos and originalFrame, which the five-argument
        // constructor leaves out.
        return new KeyFrameInfo(timeLinePos, x, y, scaleX, scaleY, rotate, originalFrame);
    }

    /**
     * All fields start at 0.
     */
    public KeyFrameInfo() {
    }

    /**
     * timeLinePos and originalFrame stay 0, so such frames sort before any frame with a positive
     * timeline position until a position is set.
     */
    public KeyFrameInfo(double x, double y, double scaleX, double scaleY, double rotate) {
        this.x = x;
        this.y = y;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotate = rotate;
    }

    public KeyFrameInfo(double timeLinePos, double x, double y, double scaleX, double scaleY, double rotate, int originalFrame) {
        this.timeLinePos = timeLinePos;
        this.x = x;
        this.y = y;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotate = rotate;
        this.originalFrame = originalFrame;
    }

    public int getOriginalFrame() {
        return originalFrame;
    }

    public double getRotate() {
        return rotate;
    }

    public double getScaleX() {
        return scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public double getTimeLinePos() {
        return timeLinePos;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Mixes the same seven fields that equals compares, so frames equal under equals hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(timeLinePos, x, y, scaleX, scaleY, rotate, originalFrame);
    }

    public void setOriginalFrame(int originalFrame) {
        this.originalFrame = originalFrame;
    }

    public void setRotate(double rotate) {
        this.rotate = rotate;
    }

    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    /**
     * This and the other setters change fields used by equals and hashCode, so a frame kept in a
     * hash-based set or map must be taken out before the change and put back after it.
     */
    public void setTimeLinePos(double timeLinePos) {
        this.timeLinePos = timeLinePos;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        KeyFrameInfo that = (KeyFrameInfo) obj;
        // Double.compare rather than == makes NaN equal NaN, so a frame whose NaN fields were left
        // out of its JSON equals its restored copy.
        if (Double.compare(that.timeLinePos, timeLinePos) != 0) return false;
        if (Double.compare(that.x, x) != 0) return false;
        if (Double.compare(that.y, y) != 0) return false;
        if (Double.compare(that.scaleX, scaleX) != 0) return false;
        if (Double.compare(that.scaleY, scaleY) != 0) return false;
        if (Double.compare(that.rotate, rotate) != 0) return false;
        return originalFrame == that.originalFrame;
    }

    /**
     * 反序列化
     */
    @Override
    public void deSerializer(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            // A missing key reads as NaN for the double fields but as 0 for originalFrame.
            // Example: {"x": 5} gives x = 5.0, originalFrame 0, and NaN for timeLinePos, y, both
            // scales and rotate.
            timeLinePos = json.optDouble("timeLinePos");
            x = json.optDouble("x");
            y = json.optDouble("y");
            scaleX = json.optDouble("scaleX");
            scaleY = json.optDouble("scaleY");
            rotate = json.optDouble("rotate");
            originalFrame = json.optInt("originalFrame");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 序列化
     */
    @Override
    public JSONObject toSerializer() {
        JSONObject json = new JSONObject();
        try {
            // A NaN field is left out, which reads back as NaN. An infinite field makes put throw;
            // the keys after it are skipped and the partial object is returned.
            putUnlessNaN(json, "timeLinePos", timeLinePos);
            putUnlessNaN(json, "x", x);
            putUnlessNaN(json, "y", y);
            putUnlessNaN(json, "scaleX", scaleX);
            putUnlessNaN(json, "scaleY", scaleY);
            putUnlessNaN(json, "rotate", rotate);
            // An int can always be written, so originalFrame is lost only when an earlier infinite
            // field aborts the remaining writes.
            json.put("originalFrame", originalFrame);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Declared to throw because JSONObject.put throws on infinite values; toSerializer's catch
     * absorbs it.
     */
    private static void putUnlessNaN(JSONObject json, String key, double value) throws Exception {
        if (!Double.isNaN(value)) {
            json.put(key, value);
        }
    }
}
