/*
 * Describes one adjustable property of a filter effect: a type code, a display-type code, a label
 * and four values (max, min, default, current) held as Object. The type code decides which Java
 * class deSerializer puts into the value fields. toSerializer instead works from each value's
 * runtime class, nesting IDataSerializer values as JSON objects and writing numbers and strings
 * directly. The copy constructor deep-copies values that implement ICopying, and compareTo sorts
 * by display type alone.
 */
package com.cydalin.mid.base;

import android.text.TextUtils;

import com.cydalin.mid.project.IDataSerializer;

import java.util.Objects;

import org.json.JSONObject;

public class EffectProp implements ICopying<EffectProp>, IDataSerializer, Comparable<EffectProp> {
    /**
     * Value type codes read by deSerializer. DOUBLE is 3 although it is listed later, and INVALID
     * (0) leaves the values untouched.
     */
    public static final int NLE_FILTER_PROPERTY_TYPE_INT    = 1;
    public static final int NLE_FILTER_PROPERTY_TYPE_INVALID = 0;
    public static final int NLE_FILTER_PROPERTY_TYPE_FLOAT  = 2;
    public static final int NLE_FILTER_PROPERTY_TYPE_WSTRING = 4;
    public static final int NLE_FILTER_PROPERTY_TYPE_FPOINT = 5;
    public static final int NLE_FILTER_PROPERTY_TYPE_FSIZE = 6;

    public static final int NLE_FILTER_PROPERTY_TYPE_FRECT = 7;
    public static final int NLE_FILTER_PROPERTY_TYPE_DOUBLE = 3;
    public static final int NLE_FILTER_PROPERTY_TYPE_COLORF = 8;
    public static final int NLE_FILTER_PROPERTY_TYPE_ARRYF = 9;

    /**
     * Display type codes. compareTo orders by these numbers, so NOSHOW (-1) sorts first, DEFAULT
     * (0) next, then 1 to 15, and TABCTRL (0x7F000001) last.
     */
    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_BOOLEAN = 1;	///< display as a checkbox(boolean value)
    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_OPTION = 2;	///< display as a option(list view)
    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_SLIDE_HORZ = 3;	///< display as a horizontal slide bar
    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_SLIDE_VERT = 4;	///< display as a vertical slide bar
    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_LIST_TEXT = 5;	///< display as a text list
    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_LIST_IMAGE = 6;	///< display as a image list
    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_LIST_MOSAIC = 7;	///< display as a mosaic list(with scroll)
    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_LIST_MASK = 8;	///< display as a path list(with scroll)
    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_PATH = 9;	///< display as a path picker(with scroll)

    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_COLOR = 10;	///< display as a color
    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_COLOR_START = 11;	///< display as a color start
    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_COLOR_END = 12;	///< display as a color end
    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_9DIRECTION = 13;	///< display as a 9 direction
    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_LIST_FACEOFF = 14;	///< display as a face off

    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_DEFAULT = 0;

    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_TABCTRL = 0x7F000001;

    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_NOSHOW = -1;	///< no show

    public static final int NLE_FILTER_PROPERTY_DISPLAYTYPE_Show100 = 15;

    /**
     * After deSerializer the four value fields hold Integer for INT, Double for FLOAT and DOUBLE,
     * String for WSTRING, and PointF, SizeF, RectF or ColorF for FPOINT, FSIZE, FRECT and COLORF.
     * For ARRYF only mEffectValue is set, to an ArrayF.
     */
    public int mEffectType;
    public int mEffectDisplayType;
    public String mEffectLabel;
    /**
     * Declared Object because the class varies with mEffectType, so readers must cast to the class
     * that matches the type code.
     */
    public Object mEffectMaxValue;
    public Object mEffectMinValue;
    public Object mEffectDefaultValue;
    public Object mEffectValue;

    /**
     * 反序列化
     */
    @Override
    public void deSerializer(JSONObject json) {
        if (json == null) {
            return;
        }

        try {
            // The type is read first because the switch below must branch on the newly loaded
            // code, not the previous one.
            mEffectType = json.optInt("mEffectType");
            mEffectDisplayType = json.optInt("mEffectDisplayType");
            // A null label was saved without its key, so it reads back as "", which equals does
            // not treat as equal to null.
            mEffectLabel = json.optString("mEffectLabel");

            JSONObject iDataJson;

            switch (this.mEffectType) {
                case NLE_FILTER_PROPERTY_TYPE_INT:
                    // optInt gives 0 for a missing key, so an INT value saved as null comes back
                    // as 0 rather than null.
                    mEffectMaxValue = json.optInt("mEffectMaxValue");
                    mEffectMinValue = json.optInt("mEffectMinValue");
                    mEffectDefaultValue = json.optInt("mEffectDefaultValue");
                    mEffectValue = json.optInt("mEffectValue");
                    break;
                case NLE_FILTER_PROPERTY_TYPE_FLOAT:
                case NLE_FILTER_PROPERTY_TYPE_DOUBLE:
                    // These become Double even for FLOAT, so a value first set as a Float no
                    // longer equals its round-tripped copy. A key left out because it held null,
                    // NaN or infinity reads back as NaN. Example: a max of
                    // Double.POSITIVE_INFINITY is saved without its key and restored as NaN.
                    mEffectMaxValue = json.optDouble("mEffectMaxValue");
                    mEffectMinValue = json.optDouble("mEffectMinValue");
                    mEffectDefaultValue = json.optDouble("mEffectDefaultValue");
                    mEffectValue = json.optDouble("mEffectValue");
                    break;
                case NLE_FILTER_PROPERTY_TYPE_WSTRING:
                    // optString gives "" for a missing key, so a null string value is restored as
                    // "".
                    mEffectMaxValue = json.optString("mEffectMaxValue");
                    mEffectMinValue = json.optString("mEffectMinValue");
                    mEffectDefaultValue = json.optString("mEffectDefaultValue");
                    mEffectValue = json.optString("mEffectValue");
                    break;
                case NLE_FILTER_PROPERTY_TYPE_FPOINT:
                    // A missing key is a value that was null when saved, so it is restored as null.
                    iDataJson = json.optJSONObject("mEffectMaxValue");
                    PointF maxValuePoint = new PointF();
                    maxValuePoint.deSerializer(iDataJson);
                    mEffectMaxValue = iDataJson != null ? maxValuePoint : null;

                    iDataJson = json.optJSONObject("mEffectMinValue");
                    PointF minValuePoint = new PointF();
                    minValuePoint.deSerializer(iDataJson);
                    mEffectMinValue = iDataJson != null ? minValuePoint : null;

                    iDataJson = json.optJSONObject("mEffectDefaultValue");
                    PointF defaultValuePoint = new PointF();
                    defaultValuePoint.deSerializer(iDataJson);
                    mEffectDefaultValue = iDataJson != null ? defaultValuePoint : null;

                    iDataJson = json.optJSONObject("mEffectValue");
                    PointF valuePoint = new PointF();
                    valuePoint.deSerializer(iDataJson);
                    mEffectValue = iDataJson != null ? valuePoint : null;
                    break;
                case NLE_FILTER_PROPERTY_TYPE_FSIZE:
                    iDataJson = json.optJSONObject("mEffectMaxValue");
                    SizeF maxValueSizeF = new SizeF();
                    maxValueSizeF.deSerializer(iDataJson);
                    mEffectMaxValue = iDataJson != null ? maxValueSizeF : null;

                    iDataJson = json.optJSONObject("mEffectMinValue");
                    SizeF minValueSizeF = new SizeF();
                    minValueSizeF.deSerializer(iDataJson);
                    mEffectMinValue = iDataJson != null ? minValueSizeF : null;

                    iDataJson = json.optJSONObject("mEffectDefaultValue");
                    SizeF defaultValueSizeF = new SizeF();
                    defaultValueSizeF.deSerializer(iDataJson);
                    mEffectDefaultValue = iDataJson != null ? defaultValueSizeF : null;

                    iDataJson = json.optJSONObject("mEffectValue");
                    SizeF valueSizeF = new SizeF();
                    valueSizeF.deSerializer(iDataJson);
                    mEffectValue = iDataJson != null ? valueSizeF : null;
                    break;
                case NLE_FILTER_PROPERTY_TYPE_FRECT:
                    iDataJson = json.optJSONObject("mEffectMaxValue");
                    RectF maxValueRectF = new RectF();
                    maxValueRectF.deSerializer(iDataJson);
                    mEffectMaxValue = iDataJson != null ? maxValueRectF : null;

                    iDataJson = json.optJSONObject("mEffectMinValue");
                    RectF minValueRectF = new RectF();
                    minValueRectF.deSerializer(iDataJson);
                    mEffectMinValue = iDataJson != null ? minValueRectF : null;

                    iDataJson = json.optJSONObject("mEffectDefaultValue");
                    RectF defaultValueRectF = new RectF();
                    defaultValueRectF.deSerializer(iDataJson);
                    mEffectDefaultValue = iDataJson != null ? defaultValueRectF : null;

                    iDataJson = json.optJSONObject("mEffectValue");
                    RectF valueRectF = new RectF();
                    valueRectF.deSerializer(iDataJson);
                    mEffectValue = iDataJson != null ? valueRectF : null;
                    break;
                case NLE_FILTER_PROPERTY_TYPE_COLORF:
                    iDataJson = json.optJSONObject("mEffectMaxValue");
                    ColorF maxValueColorF = new ColorF();
                    maxValueColorF.deSerializer(iDataJson);
                    mEffectMaxValue = iDataJson != null ? maxValueColorF : null;

                    iDataJson = json.optJSONObject("mEffectMinValue");
                    ColorF minValueColorF = new ColorF();
                    minValueColorF.deSerializer(iDataJson);
                    mEffectMinValue = iDataJson != null ? minValueColorF : null;

                    iDataJson = json.optJSONObject("mEffectDefaultValue");
                    ColorF defaultValueColorF = new ColorF();
                    defaultValueColorF.deSerializer(iDataJson);
                    mEffectDefaultValue = iDataJson != null ? defaultValueColorF : null;

                    iDataJson = json.optJSONObject("mEffectValue");
                    ColorF valueColorF = new ColorF();
                    valueColorF.deSerializer(iDataJson);
                    mEffectValue = iDataJson != null ? valueColorF : null;
                    break;
                case NLE_FILTER_PROPERTY_TYPE_ARRYF:
                    // Only the current value is read for ARRYF; max, min and default keep whatever
                    // this object held before, and all four values keep their old contents under
                    // INVALID or an unknown code.
                    iDataJson = json.optJSONObject("mEffectValue");
                    ArrayF valueArrayF = new ArrayF();
                    valueArrayF.deSerializer(iDataJson);
                    mEffectValue = iDataJson != null ? valueArrayF : null;
                    break;
                case NLE_FILTER_PROPERTY_TYPE_INVALID:
                default:
                    break;
            }
        } catch (Exception ex) {
            // A failure part-way leaves the fields read so far updated and the rest unchanged.
            ex.printStackTrace();
        }
    }

    /**
     * 序列化
     */
    @Override
    public JSONObject toSerializer() {
        JSONObject json = new JSONObject();
        try {
            json.put("mEffectType", mEffectType);
            json.put("mEffectDisplayType", mEffectDisplayType);
            json.put("mEffectLabel", mEffectLabel);

            //检查是否实现了IDataSerializer接口的对象，如果实现了，则调
            //IDataSerializer.toSerializer转换成JSONObject
            IDataSerializer iDataSerializer = null;

            // Struct values are nested as JSON objects, which deSerializer reads back with
            // optJSONObject. Numbers and strings are put in as they are. A null value removes the
            // key, and so does a NaN or infinite number, which JSON cannot hold.
            iDataSerializer = mEffectMaxValue instanceof IDataSerializer ?
                    (IDataSerializer) mEffectMaxValue : null;
            json.put("mEffectMaxValue", iDataSerializer != null
                    ? iDataSerializer.toSerializer() : finiteOrNull(mEffectMaxValue));

            iDataSerializer = mEffectMinValue instanceof IDataSerializer ?
                    (IDataSerializer) mEffectMinValue : null;
            json.put("mEffectMinValue", iDataSerializer != null
                    ? iDataSerializer.toSerializer() : finiteOrNull(mEffectMinValue));

            iDataSerializer = mEffectDefaultValue instanceof IDataSerializer ?
                    (IDataSerializer) mEffectDefaultValue : null;
            json.put("mEffectDefaultValue", iDataSerializer != null
                    ? iDataSerializer.toSerializer() : finiteOrNull(mEffectDefaultValue));

            iDataSerializer = mEffectValue instanceof IDataSerializer ?
                    (IDataSerializer) mEffectValue : null;
            json.put("mEffectValue", iDataSerializer != null
                    ? iDataSerializer.toSerializer() : finiteOrNull(mEffectValue));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return json;
    }

    /**
     * Any Number whose double value is NaN or infinite, Float as well as Double, becomes null.
     * Integers, strings and everything else pass through unchanged.
     */
    private static Object finiteOrNull(Object value) {
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return null;
            }
        }
        return value;
    }

    /**
     * Both codes start at 0 (INVALID type, DEFAULT display); label and values start null.
     */
    public EffectProp() {
    }

    @Override
    public EffectProp copy() {
        return new EffectProp(this);
    }

    /**
     * Values that implement ICopying get their own copy; other values, such as boxed numbers and
     * strings, are shared by reference and cannot be changed in place.
     */
    public EffectProp(EffectProp effectProp) {
        mEffectType = effectProp.mEffectType;
        mEffectDisplayType = effectProp.mEffectDisplayType;
        mEffectLabel = effectProp.mEffectLabel;

        mEffectMaxValue = effectProp.mEffectMaxValue instanceof ICopying
                ? ((ICopying) effectProp.mEffectMaxValue).copy() : effectProp.mEffectMaxValue;
        mEffectMinValue = effectProp.mEffectMinValue instanceof ICopying
                ? ((ICopying) effectProp.mEffectMinValue).copy() : effectProp.mEffectMinValue;
        mEffectDefaultValue = effectProp.mEffectDefaultValue instanceof ICopying
                ? ((ICopying) effectProp.mEffectDefaultValue).copy() : effectProp.mEffectDefaultValue;
        mEffectValue = effectProp.mEffectValue instanceof ICopying
                ? ((ICopying) effectProp.mEffectValue).copy() : effectProp.mEffectValue;
    }

    @Override
    public int compareTo(EffectProp prop) {
        // This instance counts as greater than null.
        if (prop == null) {
            return 1;
        }
        // Subtraction cannot overflow for the declared display codes: the widest gap, 0x7F000001 -
        // (-1) = 0x7F000002, is below Integer.MAX_VALUE. Example: BOOLEAN (1) against SLIDE_HORZ
        // (3) gives -2, so BOOLEAN sorts first. A result of 0 means only equal display types, not
        // that equals holds.
        return this.mEffectDisplayType - prop.mEffectDisplayType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EffectProp that = (EffectProp) obj;
        if (mEffectType != that.mEffectType) {
            return false;
        }
        if (mEffectDisplayType != that.mEffectDisplayType) {
            return false;
        }
        // Exits early when exactly one label is empty; the exact comparison below still tells null
        // from "", so those two labels differ.
        if (TextUtils.isEmpty(mEffectLabel) != TextUtils.isEmpty(that.mEffectLabel)) {
            return false;
        }
        if (mEffectLabel == null) {
            if (that.mEffectLabel != null) {
                return false;
            }
        } else if (!mEffectLabel.equals(that.mEffectLabel)) {
            return false;
        }
        // Each value is compared with its own class's equals, so an Integer 1 and a Double 1.0
        // differ, and struct values match by content only if their class overrides equals.
        if (mEffectMaxValue == null && that.mEffectMaxValue != null) {
            return false;
        }
        if (mEffectMaxValue != null && that.mEffectMaxValue == null) {
            return false;
        }
        if (mEffectMaxValue != null && that.mEffectMaxValue != null) {
            if (!mEffectMaxValue.equals(that.mEffectMaxValue)) {
                return false;
            }
        }

        if (mEffectMinValue == null && that.mEffectMinValue != null) {
            return false;
        }
        if (mEffectMinValue != null && that.mEffectMinValue == null) {
            return false;
        }
        if (mEffectMinValue != null && that.mEffectMinValue != null) {
            if (!mEffectMinValue.equals(that.mEffectMinValue)) {
                return false;
            }
        }

        if (mEffectDefaultValue == null && that.mEffectDefaultValue != null) {
            return false;
        }
        if (mEffectDefaultValue != null && that.mEffectDefaultValue == null) {
            return false;
        }
        if (mEffectDefaultValue != null && !mEffectDefaultValue.equals(that.mEffectDefaultValue)) {
            return false;
        }
        // Objects.equals covers in one call the same null cases handled by the blocks above.
        return Objects.equals(mEffectValue, that.mEffectValue);
    }

    @Override
    public String toString() {
        return "TimelineProp {" +
                "    mEffectType " + mEffectType +
                "    mEffectDisplayType " + mEffectDisplayType  +
                "    mEffectLabel " + (mEffectLabel != null ? mEffectLabel : "null") +
                "    mEffectMaxValue " + (mEffectMaxValue != null ? mEffectMaxValue : "null") +
                "    mEffectMinValue " + (mEffectMinValue != null ? mEffectMinValue : "null")  +
                "    mEffectDefaultValue " + (mEffectDefaultValue != null ? mEffectDefaultValue : "null") +
                "    mEffectValue " + (mEffectValue != null ? mEffectValue : "null") +
                "}";
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so props that are equal share a hash.
        return Objects.hash(mEffectType, mEffectDisplayType, mEffectLabel, mEffectMaxValue, mEffectMinValue, mEffectDefaultValue, mEffectValue);
    }
}
