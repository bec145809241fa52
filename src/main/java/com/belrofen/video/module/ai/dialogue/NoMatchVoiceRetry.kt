/*
 * Calls the wrapped no-match action on invoke and does nothing else.
 */
package com.belrofen.video.module.ai.dialogue

internal class NoMatchVoiceRetry(
	private val noMatchVoice: () -> Unit
) : () -> Unit {

	override fun invoke() {
		noMatchVoice()
	}
}
