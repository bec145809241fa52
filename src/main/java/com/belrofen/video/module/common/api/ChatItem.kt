package com.belrofen.video.module.common.api

import java.io.Serializable

//消息体
data class ChatItem(
    val role: String? = null,
    val content: String? = null,
    val chat_type: Int? = null,
) : Serializable
