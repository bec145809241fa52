/*
 * Serializable text record with id, title, content and two timestamps.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class MineTextEntity(
    val id: Long? = null,
    val title: String? = null,
    val content: String? = null,
    val create_timestamp: Long? = null,
    val update_timestamp: Long? = null,
    @Transient
    var isSelect: Boolean = false,
) : Serializable
