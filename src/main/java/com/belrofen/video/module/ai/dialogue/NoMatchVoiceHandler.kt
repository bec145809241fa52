/*
 * Runs the wrapped no-match action when invoked, adding no logic of its own.
 */
package com.belrofen.video.module.ai.dialogue

internal class NoMatchVoiceHandler(
	private val noMatchVoice: () -> Unit
) : () -> Unit {

	override fun invoke() {
		noMatchVoice()
	}
}
