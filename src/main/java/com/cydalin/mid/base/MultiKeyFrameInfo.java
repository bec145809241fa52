/*
 * Holds one key frame's timeline position, its original frame, the set of types it keys, and the
 * value for each type: alpha, filter value, volume, six colour adjust values and an optional
 * adjust list. Instances are deep-copied with copy and written to and read from JSON through
 * toSerializer and deSerializer. They are compared field by field; equals and hashCode use the
 * same fields, and compareTo orders by that hash.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.media.AdjustInfo;
import com.cydalin.mid.project.IDataSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One key frame of a media clip that can key several things at once. Its types say which: 0 alpha,
 * 1 filter value, 2 colour adjust, 3 audio volume, 4 adjust list.
 */
public class MultiKeyFrameInfo implements ICopying<MultiKeyFrameInfo>, IDataSerializer, Comparable<MultiKeyFrameInfo> {
    private double timeLinePos;
    private int originalFrame;
    /**
     * Starts empty; addType keeps it free of duplicates, but deSerializer fills it exactly as
     * stored.
     */
    private ArrayList<Integer> types = new ArrayList<>();
    /**
     * Alpha and volume default to 1.0, and deSerializer falls back to 1.0 when either key is
     * missing, so a new frame and a frame read without these keys agree.
     */
    private double alpha = 1.0;
    private int filterValue;
    private double volume = 1.0;
    private double colorBrightness;
    private double colorConstrast;
    private double autoWhiteTemperature;
    private double vignette;
    private double colorSaturation;
    private double colorVibrance;
    /**
     * This list is null until deSerializer finds an adjustList array; copy and toSerializer keep
     * null as null rather than turning it into an empty list.
     */
    private ArrayList<AdjustInfo> adjustList;
    private boolean skipAdjust;

    public MultiKeyFrameInfo() {
    }

    public MultiKeyFrameInfo(double timeLinePos, int originalFrame) {
        this.timeLinePos = timeLinePos;
        this.originalFrame = originalFrame;
    }

    public double getTimeLinePos() {
        return timeLinePos;
    }

    public int getOriginalFrame() {
        return originalFrame;
    }

    /**
     * Returns the live list, so changes made through it change this key frame and its hash.
     */
    public List<Integer> getTypes() {
        return types;
    }

    /**
     * A type already present is not added twice.
     */
    public void addType(int type) {
        if (!types.contains(type)) {
            types.add(type);
        }
    }

    public double getAlpha() {
        return alpha;
    }

    public void setAlpha(double alpha) {
        this.alpha = alpha;
    }

    public int getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(int filterValue) {
        this.filterValue = filterValue;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setAdjust(double brightness, double constrast, double temperature, double vignette,
                          double saturation, double vibrance) {
        colorBrightness = brightness;
        colorConstrast = constrast;
        autoWhiteTemperature = temperature;
        this.vignette = vignette;
        colorSaturation = saturation;
        colorVibrance = vibrance;
    }

    public List<AdjustInfo> getAdjustList() {
        return adjustList;
    }

    public boolean isSkipAdjust() {
        return skipAdjust;
    }

    @Override
    public MultiKeyFrameInfo copy() {
        MultiKeyFrameInfo info = new MultiKeyFrameInfo(timeLinePos, originalFrame);
        info.types = new ArrayList<>(types);
        info.alpha = alpha;
        info.filterValue = filterValue;
        info.volume = volume;
        // Passing the six colour fields through setAdjust keeps them in the same order as the
        // serialized adjust array.
        info.setAdjust(colorBrightness, colorConstrast, autoWhiteTemperature, vignette, colorSaturation, colorVibrance);
        // Each AdjustInfo goes through its own copy into a fresh list; a null list stays null in
        // the copy.
        if (adjustList != null) {
            info.adjustList = new ArrayList<>(adjustList.size());
            for (AdjustInfo adjustInfo : adjustList) {
                info.adjustList.add(adjustInfo.copy());
            }
        }
        info.skipAdjust = skipAdjust;
        return info;
    }

    /**
     * Ordered by hash, so equal key frames meet in a sorted diff.
     */
    @Override
    public int compareTo(MultiKeyFrameInfo o) {
        // Sorts by hash, not by timeline position: frames at 1.0 and 2.0 can sort either way, and
        // frames whose hashes coincide compare as 0 even when equals says they differ.
        return Integer.compare(hashCode(), o.hashCode());
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("timeLinePos", timeLinePos);
            obj.put("originalFrame", originalFrame);
            obj.put("types", new JSONArray(types));
            obj.put("alpha", alpha);
            obj.put("filterValue", filterValue);
            obj.put("volume", volume);
            // The six colour values go out as one array in the order brightness, constrast,
            // temperature, vignette, saturation, vibrance, which deSerializer reads back by
            // position.
            obj.put("adjust", new JSONArray(new double[]{colorBrightness, colorConstrast,
                    autoWhiteTemperature, vignette, colorSaturation, colorVibrance}));
            // A null adjust list writes no key, so reading the JSON back leaves the list null.
            if (adjustList != null) {
                JSONArray array = new JSONArray();
                for (AdjustInfo adjustInfo : adjustList) {
                    array.put(adjustInfo.toSerializer());
                }
                obj.put("adjustList", array);
            }
            obj.put("skipAdjust", skipAdjust);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void deSerializer(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // Missing keys fall back to the org.json defaults: NaN for timeLinePos, 0 for
        // originalFrame and filterValue, and false for skipAdjust.
        timeLinePos = obj.optDouble("timeLinePos");
        originalFrame = obj.optInt("originalFrame");
        types = new ArrayList<>();
        JSONArray typeArray = obj.optJSONArray("types");
        for (int i = 0; typeArray != null && i < typeArray.length(); i++) {
            types.add(typeArray.optInt(i));
        }
        alpha = obj.optDouble("alpha", 1.0);
        filterValue = obj.optInt("filterValue");
        volume = obj.optDouble("volume", 1.0);
        JSONArray adjust = obj.optJSONArray("adjust");
        // Only an array of exactly six entries is read; any other length leaves the six colour
        // fields as they were, which is 0 on a fresh instance.
        if (adjust != null && adjust.length() == 6) {
            setAdjust(adjust.optDouble(0), adjust.optDouble(1), adjust.optDouble(2),
                    adjust.optDouble(3), adjust.optDouble(4), adjust.optDouble(5));
        }
        JSONArray adjustArray = obj.optJSONArray("adjustList");
        // When the key is absent, the current adjust list is kept rather than cleared.
        if (adjustArray != null) {
            adjustList = new ArrayList<>(adjustArray.length());
            for (int i = 0; i < adjustArray.length(); i++) {
                AdjustInfo adjustInfo = new AdjustInfo();
                adjustInfo.deSerializer(adjustArray.optJSONObject(i));
                adjustList.add(adjustInfo);
            }
        }
        skipAdjust = obj.optBoolean("skipAdjust");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MultiKeyFrameInfo)) return false;
        MultiKeyFrameInfo that = (MultiKeyFrameInfo) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so a frame
        // read with a missing timeLinePos still equals its copy.
        return Double.compare(timeLinePos, that.timeLinePos) == 0 && originalFrame == that.originalFrame
                && Double.compare(alpha, that.alpha) == 0 && filterValue == that.filterValue
                && Double.compare(volume, that.volume) == 0
                && Double.compare(colorBrightness, that.colorBrightness) == 0
                && Double.compare(colorConstrast, that.colorConstrast) == 0
                && Double.compare(autoWhiteTemperature, that.autoWhiteTemperature) == 0
                && Double.compare(vignette, that.vignette) == 0
                && Double.compare(colorSaturation, that.colorSaturation) == 0
                && Double.compare(colorVibrance, that.colorVibrance) == 0
                && skipAdjust == that.skipAdjust && types.equals(that.types)
                && Objects.equals(adjustList, that.adjustList);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, and compareTo relies on this hash for its order.
        return Objects.hash(timeLinePos, originalFrame, types, alpha, filterValue, volume, colorBrightness,
                colorConstrast, autoWhiteTemperature, vignette, colorSaturation, colorVibrance, adjustList, skipAdjust);
    }
}
