package com.belrofen.video.module.common.api

import java.io.Serializable

/**
 * step is nullable despite defaulting to 1, so callers may pass null explicitly.
 */
data class TopicResultParams(
    val step: Int? = 1,
    val word_length: Int = 300,
    val task_id: String? = null
) : Serializable
