package com.belrofen.video.module.common.omp

import java.io.Serializable

/**
 * 获取token返回 Bean
 */
data class TempTokenVo(
    val access_token: String? = "",
    val expires_in: Int? = 0,
    val scope: String? = "",
    val token_type: String? = ""
) : Serializable
