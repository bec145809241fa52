/*
 * Holds one entry of a MessageList page, and it can be built with no arguments because every
 * parameter has a default.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

/**
 * The sticky and is_read fields default to 0 and template_type defaults to 2, while every other
 * field defaults to null.
 */
data class MessageData(
    val id: String? = null,
    val expire_time: Long? = null,
    val title: String? = null,
    val remark: String? = null,
    val sticky: Int = 0,
    val sticky_expire: Int? = null,
    val icon_url: String? = null,
    val msg_type: String? = null,
    val is_read: Int = 0,
    val create_time: Long? = null,
    val user_msg_id: String? = null,
    val h5_url: String? = null,
    val mobile_img: String? = null,
    val mobile_url: String? = null,
    val template_type: Int = 2,
    val jump_type: String? = null,
    val template_category: Int? = null
) : Serializable
