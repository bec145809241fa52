/*
 * Prints non-cancellation failures for task updates; cancellations and null throwables are
 * silently dropped.
 */
package com.belrofen.video.module.ai.dialogue

import java.util.concurrent.CancellationException

private val updateAiDialogueTaskExceptionHandler = { throwable: Throwable? ->
    val safeThrowable = if (throwable is CancellationException) null else throwable
    safeThrowable?.printStackTrace()
}
