package com.belrofen.video.module.ai.dialogue.model

import com.belrofen.video.module.common.creative.ProjectNode
import java.io.Serializable

/** What a dialogue task made: its draft and the id of the answer video. */
data class TaskExtraInfo(
    var projectInfo: ProjectNode? = null,
    var videoId: Long? = null,
) : Serializable
