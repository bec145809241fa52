/*
 * Holds one audio key frame, made of a timeline position, a volume and an original frame number.
 * It can be copied, compared by value over all three fields, and written to and read from JSON
 * under the keys timeLinePos, volume and originalFrame.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

/**
 * desc   : Audio key frame information
 */

public class AudioKeyFrameInfo implements ICopying<AudioKeyFrameInfo>, IDataSerializer, Comparable<AudioKeyFrameInfo> {

    private double timeLinePos;
    private double volume;
    private int originalFrame;

    public AudioKeyFrameInfo() {
    }

    public AudioKeyFrameInfo(double timeLinePos, double volume, int originalFrame) {
        this.timeLinePos = timeLinePos;
        this.volume = volume;
        this.originalFrame = originalFrame;
    }

    @Override
    public int compareTo(AudioKeyFrameInfo data) {
        // Compares the two hashCode values, which are built from all three fields. Equal frames
        // therefore compare as 0, and the resulting order does not follow timeLinePos or any
        // single field.
        return Integer.compare(this.hashCode(), data.hashCode());
    }

    @Override
    public AudioKeyFrameInfo copy() {
        return new AudioKeyFrameInfo(this.timeLinePos, this.volume, this.originalFrame);
    }

    @Override
    public void deSerializer(JSONObject obj) {
        // A null object leaves every field unchanged. For a missing key, optDouble gives NaN and
        // optInt gives 0, so absent fields are overwritten rather than kept.
        if (obj == null) {
            return;
        }
        try {
            this.timeLinePos = obj.optDouble("timeLinePos");
            this.volume = obj.optDouble("volume");
            this.originalFrame = obj.optInt("originalFrame");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AudioKeyFrameInfo that = (AudioKeyFrameInfo) o;
        // Double.compare treats NaN values as equal. A frame read from JSON without timeLinePos or
        // volume therefore still equals its own copy.
        return Double.compare(that.timeLinePos, timeLinePos) == 0
                && Double.compare(that.volume, volume) == 0
                && originalFrame == that.originalFrame;
    }

    public int getOriginalFrame() { return originalFrame; }

    public double getTimeLinePos() {
        return timeLinePos;
    }

    public double getVolume() {
        return volume;
    }

    @Override
    public int hashCode() { return Objects.hash(timeLinePos, volume, originalFrame); }

    public void setOriginalFrame(int originalFrame) { this.originalFrame = originalFrame; }

    public void setTimeLinePos(double timeLinePos) {
        this.timeLinePos = timeLinePos;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject obj = new JSONObject();
        try {
            // org.json's put(String, double) throws JSONException for NaN or infinity. The
            // exception is printed, and the keys after the failing one are not written.
            obj.put("timeLinePos", timeLinePos);
            obj.put("volume", volume);
            obj.put("originalFrame", originalFrame);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
