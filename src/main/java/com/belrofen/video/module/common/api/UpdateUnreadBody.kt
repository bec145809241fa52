package com.belrofen.video.module.common.api

import java.io.Serializable

/**
 * is_all and template_type default to null; the other three fields are required.
 */
data class UpdateUnreadBody(
    val wsid: String,
    val pid: Int,
    val user_msg_ids: List<String>,
    val is_all: Int? = null,
    val template_type: Int? = null,
) : Serializable
