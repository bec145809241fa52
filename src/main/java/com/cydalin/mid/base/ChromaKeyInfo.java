/*
 * Holds chroma key settings: a packed int color, separate red, green and blue floats, and strength
 * and shadow, which both start at 10. It offers a field-by-field copy, value equality over all six
 * fields, and writing to and reading from JSON under keys named after each field.
 */
package com.cydalin.mid.base;

import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

/**
 * desc   : Model for cutout parameters
 */

public class ChromaKeyInfo implements ICopying<ChromaKeyInfo>, IDataSerializer {

    /**
     * Serialized and compared alongside the float channels. Nothing in this class derives one from
     * the other.
     */
    public int color;   //int color is old type

    public float red;

    public float green;

    public float blue;

    public float strength = 10.0f;

    public float shadow = 10.0f;

    public ChromaKeyInfo() {
    }

    /**
     * Copies all six fields. data must not be null, or the first read throws NullPointerException.
     */
    public ChromaKeyInfo(ChromaKeyInfo data) {
        this.color = data.color;
        this.red = data.red;
        this.green = data.green;
        this.blue = data.blue;
        this.strength = data.strength;
        this.shadow = data.shadow;
    }

    @Override
    public ChromaKeyInfo copy() {
        return new ChromaKeyInfo(this);
    }

    @Override
    public void deSerializer(JSONObject obj) {
        if (obj == null) {
            return;
        }
        try {
            // getInt throws when "color" is missing or not numeric. The catch then skips every
            // later line, so red through shadow keep their previous values.
            this.setColor(obj.getInt("color"));
            // optDouble gives NaN for a missing key, so a missing "strength" or "shadow" is read
            // with the current value as its fallback and keeps it.
            this.setRed((float) obj.optDouble("red"));
            this.setGreen((float) obj.optDouble("green"));
            this.setBlue((float) obj.optDouble("blue"));
            // For example, on a fresh object with no "strength" key this stores 10.0, and with
            // "strength": 4 it stores 4.0.
            this.setStrength((float) obj.optDouble("strength", this.getStrength()));
            this.setShadow((float) obj.optDouble("shadow", this.getShadow()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChromaKeyInfo that = (ChromaKeyInfo) o;
        return this.color == that.color
                && this.red == that.red
                && this.green == that.green
                && this.blue == that.blue
                && this.strength == that.strength
                && this.shadow == that.shadow;
    }

    public float getBlue() {
        return blue;
    }

    public int getColor() {
        return color;
    }

    public float getGreen() {
        return green;
    }

    public float getRed() {
        return red;
    }

    public float getShadow() {
        return shadow;
    }

    public float getStrength() {
        return strength;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each field, so the hash covers the same six fields that equals
        // compares.
        return Objects.hash(color, red, green, blue, strength, shadow);
    }

    public void setBlue(float blue) {
        this.blue = blue;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setGreen(float green) {
        this.green = green;
    }

    public void setRed(float red) {
        this.red = red;
    }

    public void setShadow(float shadow) {
        this.shadow = shadow;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    @Override
    public JSONObject toSerializer() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("color", this.getColor());
            // A float argument widens to put(String, double). A NaN channel makes put throw
            // JSONException, which is printed, and the later keys are left unwritten.
            obj.put("red", this.getRed());
            obj.put("green", this.getGreen());
            obj.put("blue", this.getBlue());
            obj.put("strength", this.getStrength());
            obj.put("shadow", this.getShadow());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
