/*
 * A RoundProgressBar measured with AT_MOST 100 in both directions must fill the full 100 x 100 it
 * is offered, not shrink.
 */
package com.belrofen.video.module.common.widget

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoundProgressBarTest {

    @Test
    fun aWrapContentRingTakesTheRoomItIsGiven() {
        val bar = RoundProgressBar(RuntimeEnvironment.getApplication())
        val atMost100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST)
        bar.measure(atMost100, atMost100)
        assertEquals(100 to 100, bar.measuredWidth to bar.measuredHeight)
    }
}
