package com.cydalin.mid.text;

import androidx.annotation.Keep;

import com.cydalin.mid.base.ICopying;
import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

public class TextShadow implements ICopying<TextShadow>, IDataSerializer {
  @Keep
  private void set(boolean mEnable, int mColor, int mAlpha, int mBlurRadius, int mDistance, int mDirection) {
    this.mEnable = mEnable;
    this.mColor = mColor;
    this.mAlpha = mAlpha;
    this.mBlurRadius = mBlurRadius;
    this.mDistance = mDistance;
    this.mDirection = mDirection;
  }

  public void deSerializer(JSONObject jo) {
    // A null object leaves the shadow unchanged. A missing key instead resets its field to false
    // or 0.
    if (jo == null) {
      return;
    }
    try {
      // The keys carry the field-name prefix, such as "mEnable", unlike the plain keys used by the
      // font data.
      mEnable = jo.optBoolean("mEnable");
      mColor = jo.optInt("mColor");
      mAlpha = jo.optInt("mAlpha");
      mBlurRadius = jo.optInt("mBlurRadius");
      mDistance = jo.optInt("mDistance");
      mDirection = jo.optInt("mDirection");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public JSONObject toSerializer() {
    JSONObject jo = new JSONObject();
    try {
      jo.put("mEnable", mEnable);
      jo.put("mColor", mColor);
      jo.put("mAlpha", mAlpha);
      jo.put("mBlurRadius", mBlurRadius);
      jo.put("mDistance", mDistance);
      jo.put("mDirection", mDirection);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return jo;
  }

  public TextShadow(boolean enable, int color, int alpha, int blurRadius, int distance,
      int direction) {
    mEnable = enable;
    mColor = color;
    mAlpha = alpha;
    mBlurRadius = blurRadius;
    mDistance = distance;
    mDirection = direction;
  }

  /**
   * All fields keep their Java defaults: disabled, with colour, alpha, blur, distance and
   * direction all 0.
   */
  public TextShadow() {
    super();
  }

  @Override
  public TextShadow copy() {
    return new TextShadow(this);
  }

  /**
   * Every field is a primitive, so the copy shares no state with the source, and later edits to
   * either one never reach the other.
   */
  private TextShadow(TextShadow source) {
    mEnable = source.mEnable;
    mColor = source.mColor;
    mAlpha = source.mAlpha;
    mBlurRadius = source.mBlurRadius;
    mDistance = source.mDistance;
    mDirection = source.mDirection;
  }

  public boolean isEnable() {
    return mEnable;
  }

  public int getColor() {
    return mColor;
  }

  public int getAlpha() {
    return mAlpha;
  }

  public int getBlurRadius() {
    return mBlurRadius;
  }

  public int getDistance() {
    return mDistance;
  }

  public int getDirection() {
    return mDirection;
  }


  @Override
  public String toString() {
    return "TextShadow{" +
        "mEnable=" + mEnable +
        ", mColor=" + mColor +
        ", mAlpha=" + mAlpha +
        ", mBlurRadius=" + mBlurRadius +
        ", mDistance=" + mDistance +
        ", mDirection=" + mDirection +
        '}';
  }

  /**
   * Public and mutable. hashCode reads this field and the five below it, so changing any of them
   * alters the hash of an object that is already stored in a hash-based collection.
   */
  public boolean mEnable;

  public int mColor;

  public int mAlpha;

  public int mBlurRadius;

  public int mDistance;

  public int mDirection;

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, in line with the equals/hashCode contract.
    return Objects.hash(mEnable, mColor, mAlpha, mBlurRadius, mDistance, mDirection);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The exact-class check means an instance of a subclass never equals a plain TextShadow, even
    // when all six fields match.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    com.cydalin.mid.text.TextShadow other = (com.cydalin.mid.text.TextShadow) obj;
    // Each of the six fields must match. The order of the checks only affects how soon a mismatch
    // returns false.
    if (other.mEnable != this.mEnable) {
      return false;
    }
    if (other.mAlpha != this.mAlpha) {
      return false;
    }
    if (other.mBlurRadius != this.mBlurRadius) {
      return false;
    }
    if (other.mColor != this.mColor) {
      return false;
    }
    if (other.mDirection != this.mDirection) {
      return false;
    }
    if (other.mDistance != this.mDistance) {
      return false;
    }
    return true;
  }
}
