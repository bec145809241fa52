/*
 * Checks UIStateHelper's delayed loading, built here with 300. A switch to loading calls its
 * callback only once that delay has passed, and a switch to another state before then drops it.
 * resumeState calls the current state's callback again.
 */
package com.belrofen.video.module.common.helper.uistate

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UIStateHelperTest {

    @Test
    fun loadingShowsOnlyAfterTheDelayAndALaterStateCancelsIt() {
        val shown = mutableListOf<String>()
        val helper = UIStateHelper(300).apply {
            setLoadingCallback { shown += "loading" }
            setSuccessCallback { shown += "success" }
            setEmptyCallback { shown += "empty" }
        }
        helper.switchState(UIState.STATE_LOADING)
        helper.switchState(UIState.STATE_SUCCESS)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // LOADING immediately followed by SUCCESS: a second later, only success has been shown.
        assertEquals(listOf("success"), shown)

        helper.switchState(UIState.STATE_LOADING)
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(listOf("success"), shown)
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        // The first check comes 200 ms in, under the delay, and the second 400 ms in, past it, so
        // loading arrives between the two checks.
        assertEquals(listOf("success", "loading"), shown)

        helper.switchState(UIState.STATE_EMPTY)
        helper.resumeState()
        // EMPTY is shown at once, and resumeState shows it a second time.
        assertEquals(listOf("success", "loading", "empty", "empty"), shown)
    }
}
