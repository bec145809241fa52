/*
 * Token refresh request body; grant_type defaults to "refresh_token" and app_secret to
 * LanguageInstance.appSecret(), which is read again for each new instance.
 */
package com.belrofen.video.module.common.account

import com.belrofen.video.module.common.lang.LanguageInstance
import java.io.Serializable

data class RefreshTokenBody(
    val refresh_token: String = "",
    val grant_type: String = "refresh_token",
    val app_secret: String = LanguageInstance.appSecret()
) : Serializable
