/*
 * Stores a fraction as two longs, defaulting to 1/1, and converts it to and from a JSONObject with
 * keys "num" and "den". Equality compares the stored numerator and denominator exactly, so 1/2 and
 * 2/4 are not equal.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

public class Rational implements ICopying<Rational>, IDataSerializer {

    /**
     * 初始化Rational实例,包含分子分母
     *
     * @param den 分母
     * @param num 分子
     */
    public Rational(int den, int num) {
        // The denominator comes first in the argument list: new Rational(30, 1) gives num=1 and
        // den=30.
        this.num = num;
        this.den = den;
    }

    private Rational(Rational copy) {
        this.den = copy.den;
        this.num = copy.num;
    }

    public Rational() {

    }

    public long num = 1;
    public long den = 1;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Rational rational = (Rational) o;
        return num == rational.num &&
                den == rational.den;
    }

    @Override
    public int hashCode() {
        return Objects.hash(num, den);
    }

    @Override
    public String toString() {
        return "Rational{" +
                "num=" + num +
                ", den=" + den +
                '}';
    }

    @Override
    public void deSerializer(JSONObject obj) {
        if (null == obj) {
            return;
        }
        try {
            // optLong returns 0 for a missing key, so an empty object loads as 0/0 instead of the
            // 1/1 default.
            this.num = obj.optLong("num");
            this.den = obj.optLong("den");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("num", this.num);
            obj.put("den", this.den);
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
    public Rational copy() {
        return new Rational(this);
    }
}
