package com.belrofen.video.module.common.entity

import java.io.Serializable

/**
 * 通用抠图结果实体
 */
data class CutoutResult(val image_result: String, val status: Int) : Serializable
