/*
 * Reports a voice mismatch by building an ExportException with code MATCH_VOICE_ERROR and a fixed
 * message, then handing it to the failure lambda.
 */
package com.belrofen.video.module.ai.dialogue

import com.belrofen.video.module.export.ExportErrorCode
import com.belrofen.video.module.export.ExportException

internal class NoMatchVoiceFailure(
	private val failure: (Throwable) -> Unit
) : () -> Unit {

	override fun invoke() {
		val exception = ExportException(
			ExportErrorCode.MATCH_VOICE_ERROR,
			"配音不匹配"
		)
		failure(exception)
	}
}
