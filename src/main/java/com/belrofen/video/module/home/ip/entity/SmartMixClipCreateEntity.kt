/*
 * Carries a title, description and media list for creating a smart mix clip, with defaults of 9:16
 * ratio, duration 30 and zh-CN.
 */
package com.belrofen.video.module.home.ip.entity

import java.io.Serializable

data class SmartMixClipCreateEntity(
    val title: String?,
    val description: String,
    val medias: ArrayList<SmartMixClipMediaEntity> = ArrayList(),
    val ratio: String = "9:16",
    val duration: Int = 30,
    val lang_code: String = "zh-CN",
    val video_type: String = "mobile_ai_avatar_v3"
) : Serializable
