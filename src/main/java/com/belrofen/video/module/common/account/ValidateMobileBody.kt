/*
 * Serializable record of mobile and captcha strings; captcha_type defaults to 1 and the other
 * fields default to empty text.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class ValidateMobileBody(
    val mobile: String = "",
    val captcha: String = "",
    val captcha_type: Int = 1
) : Serializable
