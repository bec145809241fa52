/*
 * Holds a colour as four double channels (r, g, b, a) and moves it between three forms: a JSON
 * object keyed "r", "g", "b", "a", an Android Parcel that is written and read in that same channel
 * order, and independent copies. equals and hashCode go through Double.compare and boxed Doubles,
 * so NaN matches NaN while 0.0 and -0.0 differ.
 */
package com.cydalin.mid.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

public class ColorF implements ICopying<ColorF>, IDataSerializer, Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, which must read the four doubles in the
     * order writeToParcel writes them.
     */
    public static final Creator<ColorF> CREATOR = new Creator<ColorF>() {
        @Override
        public ColorF createFromParcel(Parcel in) {
            return new ColorF(in);
        }

        @Override
        public ColorF[] newArray(int size) {
            return new ColorF[size];
        }
    };

    public double r;
    public double g;
    public double b;
    public double a;

    private ColorF(ColorF o) {
        r = o.r;
        g = o.g;
        b = o.b;
        a = o.a;
    }

    public ColorF(double r, double g, double b, double a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public ColorF(Parcel in) {
        r = in.readDouble();
        g = in.readDouble();
        b = in.readDouble();
        a = in.readDouble();
    }

    /**
     * Leaves every channel at 0.0.
     */
    public ColorF() {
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
            // optDouble without a fallback gives NaN for a missing or non-numeric key, so an empty
            // object {} sets all four channels to NaN.
            r = json.optDouble("r");
            g = json.optDouble("g");
            b = json.optDouble("b");
            a = json.optDouble("a");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject json = new JSONObject();
        try {
            // put throws on a NaN or infinite double, and the catch then skips the keys after the
            // failing one. Example: with r set to NaN, the result is {}.
            json.put("r", r);
            json.put("g", g);
            json.put("b", b);
            json.put("a", a);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return json;
    }

    @Override
    public ColorF copy() {
        return new ColorF(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ColorF colorF = (ColorF) obj;
        if (Double.compare(colorF.r, r) != 0) {
            return false;
        }
        if (Double.compare(colorF.g, g) != 0) {
            return false;
        }
        if (Double.compare(colorF.b, b) != 0) {
            return false;
        }
        return Double.compare(colorF.a, a) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(r, g, b, a);
    }

    @Override
    public String toString() {
        return "ArrayF:" + toSerializer();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(r);
        dest.writeDouble(g);
        dest.writeDouble(b);
        dest.writeDouble(a);
    }
}
