package com.xiaocydx.sample

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/** Exceptions caught by launchSafely, kept by the job that raised them until it is collected. */
private val failures: MutableMap<Job, Throwable> = Collections.synchronizedMap(WeakHashMap())

/**
 * Launches like [launch], but an exception thrown by [block] does not crash the app or cancel the
 * scope: it is logged and kept for [invokeOnException], and the job completes normally.
 * Cancellation stays cancellation.
 */
fun CoroutineScope.launchSafely(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context, start) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Log.w("launchSafely", "coroutine failed", e)
        failures[coroutineContext.job] = e
    }
}

/**
 * Calls [handler] with the exception (as receiver and as argument) that ended a [launchSafely] job
 * or a failed job, once it completes; at once when it already has. A cancelled or successful job
 * never calls it.
 */
fun Job.invokeOnException(handler: Throwable.(Throwable) -> Unit): DisposableHandle = invokeOnCompletion { cause ->
    val error = failures[this] ?: cause
    if (error != null && error !is CancellationException) error.handler(error)
}
