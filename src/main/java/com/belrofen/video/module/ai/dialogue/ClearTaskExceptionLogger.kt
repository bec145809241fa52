/*
 * Prints the stack trace of a clear-task failure, but skips null and CancellationException so that
 * cancellations are never logged.
 */
package com.belrofen.video.module.ai.dialogue

import java.util.concurrent.CancellationException

object ClearTaskExceptionLogger : (Throwable?) -> Unit {
	override fun invoke(exception: Throwable?) {
		val target = if (exception is CancellationException) null else exception
		target?.printStackTrace()
	}
}
