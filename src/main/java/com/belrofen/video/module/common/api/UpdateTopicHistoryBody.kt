package com.belrofen.video.module.common.api

import java.io.Serializable

/**
 * Title and content are both required and non-null; neither has a default.
 */
data class UpdateTopicHistoryBody(
    val title: String,
    val content: String
) : Serializable
