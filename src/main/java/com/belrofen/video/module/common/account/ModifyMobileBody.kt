/*
 * Serializable request body pairing the new and the old mobile number, each with its own captcha;
 * every field defaults to an empty string.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class ModifyMobileBody(
    val new_mobile: String = "",
    val new_captcha: String = "",
    val old_mobile: String = "",
    val old_captcha: String = ""
) : Serializable
