package com.belrofen.video.module.personal.entity

import com.belrofen.video.module.common.account.CBSI18n

import java.io.Serializable

/**
 * 个人中心 列表实体类
 */
data class MeItemEntity(
    val key: String? = null,
    val icon: String? = null,
    val text: CBSI18n? = null,
    val url: String? = null,
    val isVisible: Boolean? = null,
    val clickTrack: String? = null
) : Serializable
