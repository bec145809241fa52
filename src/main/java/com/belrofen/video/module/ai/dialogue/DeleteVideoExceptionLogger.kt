/*
 * Prints the stack trace of a video-deletion failure; null input and CancellationException are
 * dropped without output.
 */
package com.belrofen.video.module.ai.dialogue

import java.util.concurrent.CancellationException

object DeleteVideoExceptionLogger : (Throwable?) -> Unit {
	override fun invoke(exception: Throwable?) {
		val target = if (exception is CancellationException) null else exception
		target?.printStackTrace()
	}
}
