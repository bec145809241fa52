/*
 * Prints the stack trace of an edit-task failure, passing over null and CancellationException so
 * cancellations produce no log.
 */
package com.belrofen.video.module.ai.dialogue

import java.util.concurrent.CancellationException

object EditTaskExceptionLogger : (Throwable?) -> Unit {
	override fun invoke(exception: Throwable?) {
		val target = if (exception is CancellationException) null else exception
		target?.printStackTrace()
	}
}
