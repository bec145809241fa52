/*
 * Writes several value types into the "Common" store and removes one key. It then initialises
 * again and reopens the store, so every value is read back through a different instance. The
 * checks cover boolean, int, long, string and Parcelable values, a removed key, a read of the
 * wrong type that falls back to its default, and a second store id that holds none of the first
 * store's keys.
 */
package com.tencent.mmkv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MMKVTest {
    @Test
    public void valuesOutliveTheInstanceThatWroteThem() {
        Context context = RuntimeEnvironment.getApplication();
        MMKV.initialize(context);
        MMKV common = MMKV.mmkvWithID("Common");
        common.encode("privacy", true);
        common.encode("showRatingDialogCount", 3);
        common.encode("skuBenefitUpdateTime", 1_700_000_000_000L);
        common.encode("SkuData", "{\"id\":1}");
        common.encode("bounds", new Rect(1, 2, 3, 4));
        common.encode("removed", "x");
        common.remove("removed");

        // Initialising again and reopening by id gives a new instance, so the reads below use
        // stored data rather than the writer's object.
        MMKV.initialize(context);
        MMKV reopened = MMKV.mmkvWithID("Common");
        assertNotSame(common, reopened);
        assertTrue(reopened.decodeBool("privacy"));
        assertEquals(3, reopened.decodeInt("showRatingDialogCount"));
        assertEquals(1_700_000_000_000L, reopened.decodeLong("skuBenefitUpdateTime"));
        assertEquals("{\"id\":1}", reopened.decodeString("SkuData"));
        assertEquals(new Rect(1, 2, 3, 4), reopened.decodeParcelable("bounds", Rect.class));
        assertFalse(reopened.containsKey("removed"));
        assertNull(reopened.decodeString("removed"));
        // Reading the string-valued key as an int returns the supplied default, 7.
        assertEquals(7, reopened.decodeInt("SkuData", 7));
        assertFalse(MMKV.mmkvWithID("UserData").containsKey("privacy"));
    }
}
