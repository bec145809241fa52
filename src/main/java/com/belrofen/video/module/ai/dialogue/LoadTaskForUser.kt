/*
 * Fills parsed extra info into the given tasks and messages in place. Each task's JSON extra is
 * parsed into the two fields of its taskExtraInfo. Then each message is linked to its task and its
 * content JSON is parsed the same way.
 */
package com.belrofen.video.module.ai.dialogue

import com.belrofen.video.module.ai.dialogue.model.AIDialogueMessage
import com.belrofen.video.module.ai.dialogue.model.AIDialogueTask

import extra.ContentExtraInfo
import extra.TaskExtraInfo

internal suspend fun loadTaskForUser(
	taskList: List<AIDialogueTask>,
	messageList: List<AIDialogueMessage>,
	processor: AiDialogueTaskProcessor
) {
	val gson = processor.gson
	taskList.forEach { task ->
		// Gson yields null for empty input; fall back to defaults like on a parse error
		val taskExtra = try {
			gson.fromJson(
				task.taskExtra,
				TaskExtraInfo::class.java
			)
		} catch (e: Exception) {
			TaskExtraInfo()
		} ?: TaskExtraInfo()
		task.taskExtraInfo.second = taskExtra.second
		task.taskExtraInfo.first = taskExtra.first
	}
	// A message takes the first task with an equal taskId; with no match, taskInfo becomes null.
	messageList.forEach { message ->
		message.taskInfo = taskList.firstOrNull { item ->
			item.taskId == message.taskId
		}
		// Uses the same fallback as for tasks: bad or empty JSON yields default ContentExtraInfo
		// values.
		val contentExtra = try {
			gson.fromJson(
				message.contentExtra,
				ContentExtraInfo::class.java
			)
		} catch (e: Exception) {
			ContentExtraInfo()
		} ?: ContentExtraInfo()
		message.contentInfo.first = contentExtra.first
		message.contentInfo.second = contentExtra.second
	}
}
