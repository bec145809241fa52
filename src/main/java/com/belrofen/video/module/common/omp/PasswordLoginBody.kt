/*
 * Carries credentials for a password login; when omitted, app_secret comes from LanguageInstance
 * at construction and grant_type is "password".
 */
package com.belrofen.video.module.common.omp

import com.belrofen.video.module.common.lang.LanguageInstance
import java.io.Serializable

data class PasswordLoginBody(
    val username: String? = "",
    val password: String? = "",
    val app_secret: String? = LanguageInstance.appSecret(),
    val grant_type: String? = "password"
) : Serializable
