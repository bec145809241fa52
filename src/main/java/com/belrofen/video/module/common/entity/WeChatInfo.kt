package com.belrofen.video.module.common.entity

import java.io.Serializable

/** The fields of a WeChat payment request. */
data class WeChatInfo(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val timestamp: Long,
    val sign: String
) : Serializable
