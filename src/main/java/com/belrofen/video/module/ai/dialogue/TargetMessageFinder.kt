/*
 * Finds the first message whose taskId equals the given id, returning null when none matches or
 * the list is empty.
 */
package com.belrofen.video.module.ai.dialogue

import com.belrofen.video.module.ai.dialogue.model.AIDialogueMessage

internal class TargetMessageFinder(
	private val messages: List<AIDialogueMessage>
) : (String) -> AIDialogueMessage? {

	override fun invoke(taskId: String): AIDialogueMessage? {
		return messages.firstOrNull { it.taskId == taskId }
	}
}
