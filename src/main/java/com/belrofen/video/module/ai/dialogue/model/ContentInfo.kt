package com.belrofen.video.module.ai.dialogue.model

import com.belrofen.video.module.common.creative.VideoDetailNode
import java.io.Serializable

/** What a dialogue message shows: its text and, once exported, the answer video. */
data class ContentInfo(
    var content: String? = null,
    var videoInfo: VideoDetailNode? = null,
) : Serializable
