/*
 * Requests the video for one question within one project. fetch builds a ReqQuestionVideo from the
 * stored question id and the project node's id. It then suspends on the processor's dialogue API
 * and returns its result.
 */
package com.belrofen.video.module.ai.dialogue

import com.belrofen.video.module.ai.dialogue.model.QuestionVideo
import com.belrofen.video.module.ai.dialogue.model.ReqQuestionVideo
import com.belrofen.video.module.common.creative.ProjectNode

internal class QuestionVideoFetcher(
	private val questId: String,
	private val projectNode: ProjectNode,
	private val processor: AiDialogueTaskProcessor
) {

	suspend fun fetch(): QuestionVideo {
		val request = ReqQuestionVideo(
			questId = questId,
			projectId = projectNode.getId()
		)
		return processor.aiDialogueApi.getQuestionVideo(request)
	}
}
