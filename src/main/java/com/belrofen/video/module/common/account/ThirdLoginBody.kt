package com.belrofen.video.module.common.account

import java.io.Serializable

/**
 * 第三方登录参数
 */
data class ThirdLoginBody(
    val access_token: String = "",
    val oauth_id: String = "",
    val platform_id: Int = 48,
    val reg_source: Int = 78,
    val register_type: Int = 2,
    val id_token: String? = null
) : Serializable
