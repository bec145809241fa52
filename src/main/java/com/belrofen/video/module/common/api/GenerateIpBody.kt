/*
 * Builds a generation task request; stream defaults to true and every other field to null.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class GenerateIpBody(
    val task_type: String? = null,
    val stream: Boolean = true,
    val params: String? = null,
    val history: List<ChatItem>? = null,
    val content: String? = null,
    val last_content: String? = null
) : Serializable
