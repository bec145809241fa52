/*
 * Checks MMKVManger's config storage. A value stored with an ip rebuild key is kept apart from the
 * plain value under the same key and is read back only with that key. A value stored with validity
 * -1 reads as null. The second test writes the privacy consent through one accessor and reads it
 * through the other, expecting both to share one stored value.
 */
package com.belrofen.video.module.common.mmkv

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MMKVMangerTest {

    @Test
    fun configValuesExpireAndIpRebuildKeysStandApart() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        MMKVManger.setConfigByKey("tips", data = "plain")
        MMKVManger.setConfigByKey("tips", isIpRebuildKey = 7L, data = "for ip 7")
        // The test expects a validity of -1 to make the entry count as expired at once.
        MMKVManger.setConfigByKey("old", validity = -1L, data = "stale")
        assertEquals("plain", MMKVManger.getConfigByKey("tips"))
        assertEquals("for ip 7", MMKVManger.getConfigByKey("tips", 7L))
        // Nothing was stored for ip key 8, so the read is null even though the plain value and the
        // one for 7 exist.
        assertNull(MMKVManger.getConfigByKey("tips", 8L))
        assertNull(MMKVManger.getConfigByKey("old"))
    }

    @Test
    fun privacyConsentReadsTheSameUnderBothNames() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        MMKVManger.privacyAgree = true
        assertTrue(MMKVManger.getPrivacyAgree())
        MMKVManger.setPrivacyAgree(false)
        assertFalse(MMKVManger.privacyAgree)
    }
}
