package com.cydalin.mid.text;

/**
 * The background shape of a text clip, stored on the clip by its type number.
 */
public enum Shape {
    RoundRect(4);

    private final int mType;

    Shape(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
