/*
 * Paged topic list response; Gson maps the traceid key to traceId, and pagination and list may
 * both be null.
 */
package com.belrofen.video.module.common.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TopicListResultEntity(
    @SerializedName("traceid")
    val traceId: String? = null,
    val pagination: PaginationEntity? = null,
    val list: MutableList<TopicListEntity>? = null,
) : Serializable
