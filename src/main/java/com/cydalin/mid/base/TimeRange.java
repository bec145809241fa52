/*
 * Represents a span of long timestamps whose ends are both inclusive, as isInRange and length
 * show. The setters return this so calls can chain, and offset shifts both ends together. JSON
 * round trips use the keys "mStart" and "mEnd", and equality compares both ends exactly.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 表示一个时间范围
 */
public class TimeRange implements ICopying<TimeRange>, IDataSerializer {

    public long mStart;
    public long mEnd;

    /**
     * 构造函数
     *
     * @param start 区间起点
     * @param end   区间终点
     */
    public TimeRange(long start, long end) {
        mStart = start;
        mEnd = end;
    }

    private TimeRange(TimeRange copy) {
        this.mStart = copy.mStart;
        this.mEnd = copy.mEnd;
    }

    public TimeRange() {

    }

    /**
     * 判断区间是否无效（终点早于起点）
     *
     * @return true 该区间是无效的
     */
    public boolean isValid() {
        // Returns true only when the end precedes the start. A range with start equal to end gives
        // false and counts as length 1.
        return mEnd < mStart;
    }

    /**
     * 获取区间长度
     *
     * @return 区间长度
     */
    public long length() {
        if (isValid()) {
            return 0L;
        } else {
            // Both ends count: start 10 and end 19 give 19 - 10 + 1 = 10.
            return mEnd - mStart + 1;
        }
    }

    /**
     * 设置起始时间戳
     * @param start 起始时间戳
     */
    public TimeRange setStart(long start) {
        mStart = start;
        return this;
    }

    /**
     * 获取起始时间戳
     *
     * @return 起始时间戳
     */
    public long getStart() {
        return mStart;
    }

    /**
     * 获取结束时间戳
     *
     * @return 结束时间戳
     */
    public long getEnd() {
        return mEnd;
    }

    /**
     * 设置结束时间戳
     * @param end 结束时间戳
     */
    public TimeRange setEnd(long end) {
        mEnd = end;
        return this;
    }

    /***
     * 时间戳是否在这个范围内
     * @param timestamp 时间戳
     * @return true在范围内
     */
    public boolean isInRange(long timestamp) {
        // Inclusive on both ends, so with start 10 and end 19 both 10 and 19 are in range; when
        // end is less than start, no timestamp is.
        return mStart <= timestamp && timestamp <= mEnd;
    }

    public void offset(long offset) {
        // Adds the same amount to both ends, so length is unchanged; a negative offset moves the
        // range earlier.
        mStart += offset;
        mEnd += offset;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeRange range = (TimeRange) o;
        return mStart == range.mStart &&
                mEnd == range.mEnd;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mStart, mEnd);
    }

    @Override
    public String toString() {
        return "TimeRange{" +
                "mStart=" + mStart +
                ", mEnd=" + mEnd +
                '}';
    }

    @Override
    public void deSerializer(JSONObject obj) {
        if (null == obj) {
            return;
        }
        try {
            // optLong yields 0 for a missing key, so an absent key loads that end as 0.
            setStart(obj.optLong("mStart"));
            setEnd(obj.optLong("mEnd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mStart", getStart());
            obj.put("mEnd", getEnd());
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
    public TimeRange copy() {
        return new TimeRange(this);
    }
}
