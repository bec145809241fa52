/*
 * Passes an export error, unchanged, on to the failure lambda it wraps.
 */
package com.belrofen.video.module.ai.dialogue

internal class ExportFailureHandler(
	private val failure: (Throwable) -> Unit
) : (Throwable) -> Unit {

	override fun invoke(exception: Throwable) {
		failure(exception)
	}
}
