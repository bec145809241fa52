/*
 * Serializable pair of a mobile number and captcha, both defaulting to empty.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class BindMobileBody(
    val mobile: String = "",
    val captcha: String = "",
) : Serializable
