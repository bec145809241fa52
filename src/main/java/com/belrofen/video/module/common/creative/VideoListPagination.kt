/*
 * Paging counters for video lists, each nullable and defaulting to 0.
 */
package com.belrofen.video.module.common.creative

import java.io.Serializable

data class VideoListPagination(
    val total: Int? = 0,
    val page: Int? = 0,
    val per_page: Int? = 0
) : Serializable
