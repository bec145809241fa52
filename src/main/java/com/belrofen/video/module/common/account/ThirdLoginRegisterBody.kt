package com.belrofen.video.module.common.account

import com.belrofen.video.module.common.lang.LanguageInstance
import java.io.Serializable

/**
 * 第三方注册参数
 */
data class ThirdLoginRegisterBody(
    val access_token: String = "",
    val oauth_id: String = "",
    val platform_id: Int = 1,
    val country: String = "CN",
    val lang: String = LanguageInstance.lang(),
    val region_type: Int = LanguageInstance.regionType(),
    val register_type: Int = 2
) : Serializable
