package com.belrofen.video.module.common.entity

import java.io.Serializable

/**
 * 剪辑额外字段
 */
data class EditExtraEntity(
    val mainTitle: String? = null,
    val subTitle: String? = null,
    val smartMixClipTaskId: String? = null,
    val warningMessage: String? = null

) : Serializable
