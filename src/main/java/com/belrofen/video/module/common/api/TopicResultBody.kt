/*
 * Request for getAIAgentResult, where stream defaults to true and all the other fields may be
 * null.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class TopicResultBody(
    val task_type: String? = null,
    val stream: Boolean = true,
    val params: String? = null,
    val content: String? = null,
): Serializable
