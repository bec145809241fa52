package com.belrofen.video.module.ai.dialogue.service

import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.ai.dialogue.AIDialogueTaskManager
import com.belrofen.video.module.common.services.AiDialogueService

/** Marks the chat's answers whose draft or video the creations tab deleted. */
@Route(path = "/module_ai_dialogue/ai_dialogue_service")
class AiDialogueServiceImpl : AiDialogueService {
    override fun deleteProject(projectId: Long) = AIDialogueTaskManager.cancelTask(projectId)

    override fun deleteVideo(videoId: Long) = AIDialogueTaskManager.retryTask(videoId)
}
