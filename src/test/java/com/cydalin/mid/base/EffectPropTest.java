/*
 * Checks that deserialising a saved point-type property overwrites a copy whose min, default and
 * current values were changed afterwards. This includes the min value, which the saved property
 * left unset. The saved serialised form is applied to the copy, and the two are then compared with
 * equals.
 */
package com.cydalin.mid.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Saving an effect property and reading it back into a property that held other values.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectPropTest {
    @Test
    public void pointPropWithNullValueReadsBackAsSaved() {
        EffectProp saved = new EffectProp();
        saved.mEffectType = EffectProp.NLE_FILTER_PROPERTY_TYPE_FPOINT;
        saved.mEffectLabel = "center";
        saved.mEffectMaxValue = new PointF(1, 1);
        saved.mEffectDefaultValue = new PointF(0.5, 0.5);
        saved.mEffectValue = new PointF(0.2, 0.8);

        EffectProp read = new EffectProp(saved);
        read.mEffectMinValue = new PointF(0, 0);
        read.mEffectDefaultValue = new PointF(0.1, 0.1);
        read.mEffectValue = new PointF(0.9, 0.9);
        read.deSerializer(saved.toSerializer());

        assertEquals(saved, read);
    }
}
