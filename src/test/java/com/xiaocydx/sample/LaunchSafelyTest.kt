/*
 * Checks launchSafely together with invokeOnException. A failure in the block reaches the handler,
 * which gets the throwable both as argument and as receiver, and the scope stays active.
 * Cancellation and normal completion never reach the handler. Unconfined runs each block at once
 * on the calling thread, so assertions can follow the launch directly.
 */
package com.xiaocydx.sample

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchSafelyTest {

    @Test
    fun exceptionReachesHandlerAndScopeSurvives() {
        val scope = CoroutineScope(Job() + Dispatchers.Unconfined)
        var caught: Throwable? = null
        var receiver: Throwable? = null
        // With Unconfined the block has already thrown when the handler is attached, so the
        // handler still receives a failure that came before it.
        scope.launchSafely { throw IllegalStateException("boom") }
            .invokeOnException { caught = it; receiver = this }
        assertEquals("boom", caught?.message)
        assertTrue(receiver === caught)
        // The failure neither crashed nor cancelled the scope.
        assertTrue(scope.isActive)
    }

    @Test
    fun cancellationAndSuccessDoNotReachHandler() {
        val scope = CoroutineScope(Job() + Dispatchers.Unconfined)
        var caught: Throwable? = null
        // UNDISPATCHED runs the block up to awaitCancellation before launchSafely returns, so the
        // cancel below hits a suspended coroutine.
        val job = scope.launchSafely(start = CoroutineStart.UNDISPATCHED) { awaitCancellation() }
        job.invokeOnException { caught = it }
        job.cancel()
        scope.launchSafely { }.invokeOnException { caught = it }
        assertNull(caught)
    }
}
