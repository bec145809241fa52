/*
 * Checks that getFileSuffix keeps only the text after a path's last dot.
 */
package com.ws.libs.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class FileUtilsTest {

    @Test
    fun aNameWithSeveralDotsGivesItsLastSuffix() {
        assertEquals("mp4", FileUtils.getFileSuffix("/sdcard/DCIM/trip.day1.mp4"))
    }
}
