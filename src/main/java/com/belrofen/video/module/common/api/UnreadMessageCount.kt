package com.belrofen.video.module.common.api

import java.io.Serializable

/**
 * Every count defaults to 0 when the object is constructed without arguments.
 */
data class UnreadMessageCount(
    val exist_unread: Int = 0,
    val total_unread_count: Int = 0,
    val unread_system_count: Int = 0,
    val unread_msg_count: Int = 0,
    val invite: Int = 0,
    val customization: Int = 0,
    val ip_helper: Int = 0
) : Serializable
