/*
 * Records one adjustment as public fields: a property name, its value and a position on the
 * timeline. It converts to and from a JSONObject under the keys propName, value and timelinePos,
 * and copy duplicates all three fields. Equality and hashing use those same three fields. Ordering
 * compares hash codes, so the sort order follows hash values rather than value or timeline
 * position.
 */
package com.cydalin.mid.media;

import com.cydalin.mid.base.ICopying;
import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

public class AdjustInfo implements ICopying<AdjustInfo>, IDataSerializer,
        Comparable<AdjustInfo> {

    public String propName;
    public double  value;
    public double  timelinePos;
    public AdjustInfo() {
    }

    @Override
    public void deSerializer(JSONObject data) {
        // A null object leaves every field as it was.
        if (data == null ) {
            return;
        }
        try {
            // optDouble does not throw for a missing or non-numeric key and yields NaN instead.
            propName =  data.optString("propName");
            value = data.optDouble("value");
            timelinePos = data.optDouble("timelinePos");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdjustInfo)) return false;
        AdjustInfo that = (AdjustInfo) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the boxed doubles that hashCode hashes.
        return Double.compare(that.value, value) == 0
                && Objects.equals(propName, that.propName) && Double.compare(that.timelinePos,
                timelinePos) == 0;
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject data = new JSONObject();
        try {
            // JSONObject.put throws JSONException for a NaN or infinite double; the exception is
            // caught and printed, and that key and any later keys are left out.
            data.put("propName", propName);
            data.put("value",value);
            data.put("timelinePos",timelinePos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * With this constructor timelinePos stays at 0.0.
     */
    public AdjustInfo(String propName, double value) {
        this.propName = propName;
        this.value = value;
    }

    @Override
    public int compareTo(AdjustInfo o) {
        // Two objects with different fields can share a hash code and then compare as 0.
        return Integer.compare(this.hashCode(), o.hashCode());
    }

    @Override
    public AdjustInfo copy() {
        return new AdjustInfo(propName, value, timelinePos);
    }

    public AdjustInfo(String propName, double value, double timelinePos) {
        this.propName = propName;
        this.value = value;
        this.timelinePos = timelinePos;
    }

    public String getPropName() {
        return propName;
    }

    public double getTimelinePos() {
        return timelinePos;
    }

    public double getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(propName, value, timelinePos);
    }
}
