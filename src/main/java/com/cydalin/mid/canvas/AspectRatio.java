/*
 * Holds an immutable width:height pair, either built directly or parsed from text such as "16:9".
 * Equality compares the w/h quotients within a tolerance of 0.0001, so 16:9 equals 32:18, and
 * hashCode stays constant so that equal ratios always share a hash.
 */
package com.cydalin.mid.canvas;

import java.util.Objects;

/**
 * Aspect ratio.
 */
public class AspectRatio {

    public final int w;
    public final int h;

    public AspectRatio(int w, int h) {
        // A zero in either part is rejected, which also keeps the divisions in equals free of zero
        // divisors; negative values are accepted.
        if (w == 0 || h == 0) {
            throw new IllegalArgumentException("w: " + w + ", h:" + h);
        }
        this.w = w;
        this.h = h;
    }

    /**
     * Creates a new instance based on {@code string}.
     *
     * @param string the string representation.
     * @return a new instance.
     */
    public static AspectRatio parse(String string) {
        Objects.requireNonNull(string, "string must not be null");
        // The split is at the first colon, so "4:3:1" sends "3:1" to parseInt, and the resulting
        // NumberFormatException is rethrown below as IllegalArgumentException.
        int index = string.indexOf(':');
        if (index < 0) {
            throw new IllegalArgumentException("string: " + string);
        }

        try {
            return new AspectRatio(Integer.parseInt(string.substring(0, index)),
                    Integer.parseInt(string.substring(index + 1)));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("string: " + string);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AspectRatio other = (AspectRatio) obj;
        // When this side has a negative part and the other side has a positive one in the same
        // place, the method returns false before any quotients are compared.
        if (this.w < 0 && other.w > 0 || this.h < 0 && other.h > 0) {
            return false;
        }
        // Quotients closer than 0.0001 count as equal: 16/9 and 32/18 both give about 1.7778, so
        // they match.
        return !(Math.abs((float) this.w / this.h - (float) other.w / other.h) >= 0.0001);
    }

    @Override
    public int hashCode() {
        // equals() compares quotients within a tolerance, so no finer hash agrees with it.
        return 1;
    }

    @Override
    public String toString() {
        return "" + this.w + ":" + this.h;
    }

}
