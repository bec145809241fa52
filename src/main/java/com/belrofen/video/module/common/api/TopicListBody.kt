/*
 * Paging and channel filter for getTopicList, which by default asks for page 1 with a limit of 20
 * and recommendation enabled.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class TopicListBody(
    val page: Int = 1,
    val limit: Int = 20,
    val channels: List<Long>? = null,
    val enable_rec: Boolean = true,
): Serializable
