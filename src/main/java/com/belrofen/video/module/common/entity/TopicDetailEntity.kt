/*
 * Serializable topic detail with author metadata and an ordered content list; every field is
 * nullable and defaults to null.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class TopicDetailEntity(
    val id: String? = null,
    val title: String? = null,
    val contents: MutableList<TopicDetailContentEntity>? = null,
    val author: String? = null,
    val publish_time: Long? = null,
    val author_avatar: String? = null,
) : Serializable
