package com.xiaocydx.sample

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Launches like [launch], but an exception thrown by [block] does not crash the app or cancel the
 * scope: the job ends with it (so invokeOnCompletion and [invokeOnException] see it) under a
 * supervisor of its own, and it is logged. Cancellation stays cancellation.
 */
fun CoroutineScope.launchSafely(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    val supervisor = SupervisorJob(coroutineContext[Job])
    val logger = CoroutineExceptionHandler { _, e -> Log.w("launchSafely", "coroutine failed", e) }
    return launch(logger + context + supervisor, start, block).also { job -> job.invokeOnCompletion { supervisor.complete() } }
}

/**
 * Calls [handler] with the exception (as receiver and as argument) that ended a failed job, once it
 * completes; at once when it already has. A cancelled or successful job never calls it.
 */
fun Job.invokeOnException(handler: Throwable.(Throwable) -> Unit): DisposableHandle = invokeOnCompletion { cause ->
    if (cause != null && cause !is CancellationException) cause.handler(cause)
}
