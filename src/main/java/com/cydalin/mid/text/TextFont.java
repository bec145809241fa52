/*
 * Holds the font settings for a piece of text (size, bold and italic flags, rotation, font name,
 * and vertical and horizontal sizes) and converts them to and from a flat JSON object. Values come
 * in either through deSerializer, which reads the plain keys written by toSerializer, or through
 * the private set method, which @Keep preserves through code shrinking. Both paths overwrite all
 * seven fields. Apart from a no-argument constructor, the only public members are read-only
 * getters.
 */
package com.cydalin.mid.text;

import androidx.annotation.Keep;

import com.cydalin.mid.project.IDataSerializer;

import org.json.JSONObject;

public class TextFont implements IDataSerializer {

  public double getSize() {
    return mSize;
  }

  public boolean isBold() {
    return mBold;
  }

  public boolean isItalic() {
    return mItalic;
  }

  public double getRotation() {
    return mRotation;
  }

  public String getFontName() {
    return mFontName;
  }

  public int getVerticalSize() {
    return mVerticalSize;
  }

  public int getHorizontalSize() {
    return mHorizontalSize;
  }

  public TextFont() {
  }

  @Keep
  private void set(double mSize, boolean mBold, boolean mItalic, double mRotation, String mFontName, int mVerticalSize, int mHorizontalSize) {
    this.mSize = mSize;
    this.mBold = mBold;
    this.mItalic = mItalic;
    this.mRotation = mRotation;
    this.mFontName = mFontName;
    this.mVerticalSize = mVerticalSize;
    this.mHorizontalSize = mHorizontalSize;
  }

  /**
   * Every field is overwritten. A missing key yields 0, false or "".
   */
  public void deSerializer(JSONObject jo) {
    // A null object leaves every current value in place, whereas an object that lacks a key resets
    // that field.
    if (jo == null) {
      return;
    }
    try {
      // The size and rotation keys pass an explicit default of 0, and the other keys rely on the
      // optX defaults.
      mSize = jo.optDouble("size", 0);
      mBold = jo.optBoolean("bold");
      mItalic = jo.optBoolean("italic");
      mRotation = jo.optDouble("rotation", 0);
      mFontName = jo.optString("fontName");
      mVerticalSize = jo.optInt("verticalSize");
      mHorizontalSize = jo.optInt("horizontalSize");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * put rejects NaN and infinite doubles. A NaN size throws
   * at the first put, so an empty object is returned. A null font name is left out and reads back
   * as "".
   */
  public JSONObject toSerializer() {
    JSONObject jo = new JSONObject();
    try {
      // The keys written here are the same plain names that deSerializer reads, so a round trip
      // keeps every finite value.
      jo.put("size", mSize);
      jo.put("bold", mBold);
      jo.put("italic", mItalic);
      jo.put("rotation", mRotation);
      jo.put("fontName", mFontName);
      jo.put("verticalSize", mVerticalSize);
      jo.put("horizontalSize", mHorizontalSize);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return jo;
  }

  private double mSize;
  private boolean mBold;
  private boolean mItalic;
  private double mRotation;
  private String mFontName;
  private int mVerticalSize;
  private int mHorizontalSize;
}
