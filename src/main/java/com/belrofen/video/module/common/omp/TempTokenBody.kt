package com.belrofen.video.module.common.omp

import com.belrofen.video.module.common.lang.LanguageInstance
import java.io.Serializable

/**
 * 获取token传参 Bean
 */
data class TempTokenBody(
    val app_secret: String? = LanguageInstance.appSecret(),
    val grant_type: String? = "client_credentials",
) : Serializable
