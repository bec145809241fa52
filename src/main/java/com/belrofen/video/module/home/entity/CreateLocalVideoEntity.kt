package com.belrofen.video.module.home.entity

import java.io.Serializable

/**
 * @Description 创建视频翻译任务
 */
data class CreateLocalVideoEntity(
    val sid: String? = null
) : Serializable
