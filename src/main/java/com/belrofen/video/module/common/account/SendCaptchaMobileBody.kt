/*
 * Mobile captcha request body; captcha_type defaults to 8 and app_secret to
 * LanguageInstance.appSecret() unless the caller passes them.
 */
package com.belrofen.video.module.common.account

import com.belrofen.video.module.common.lang.LanguageInstance
import java.io.Serializable

data class SendCaptchaMobileBody(
    //手机号
    val mobile: String = "",
    val app_secret: String = LanguageInstance.appSecret(),
    val captcha_type: Int = 8,
) : Serializable
