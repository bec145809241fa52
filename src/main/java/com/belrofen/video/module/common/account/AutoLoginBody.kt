/*
 * Serializable auto-login payload carrying a user id and token.
 */
package com.belrofen.video.module.common.account

import com.belrofen.video.module.common.lang.LanguageInstance
import java.io.Serializable

/**
 * app_secret defaults to LanguageInstance.appSecret(), called at each construction that omits it.
 */
data class AutoLoginBody(
    val uid: Long = 0L,
    val auto_login_token: String = "",
    val app_secret: String = LanguageInstance.appSecret()
) : Serializable
