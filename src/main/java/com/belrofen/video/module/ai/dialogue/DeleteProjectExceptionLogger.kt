/*
 * Prints the stack trace of a project-deletion failure, ignoring null and any
 * CancellationException so cancellations stay silent.
 */
package com.belrofen.video.module.ai.dialogue

import java.util.concurrent.CancellationException

object DeleteProjectExceptionLogger : (Throwable?) -> Unit {
	override fun invoke(exception: Throwable?) {
		val target = if (exception is CancellationException) null else exception
		target?.printStackTrace()
	}
}
