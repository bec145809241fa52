/*
 * Topic list item; Gson fills hotIndex from the hotlist_index key, and traceId is mutable so it
 * can be assigned after parsing.
 */
package com.belrofen.video.module.common.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TopicListEntity(
    val id: String? = null,
    val title: String? = null,
    @SerializedName("hotlist_index")
    val hotIndex: Int? = null,
    var traceId: String? = null,
) : Serializable
