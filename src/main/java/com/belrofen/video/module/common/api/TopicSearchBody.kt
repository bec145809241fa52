package com.belrofen.video.module.common.api

import java.io.Serializable

/**
 * Paging starts at page 1 with 20 results per page unless overridden.
 */
data class TopicSearchBody(
    val keyword: String,
    val page: Int = 1,
    val limit: Int = 20,
) : Serializable
