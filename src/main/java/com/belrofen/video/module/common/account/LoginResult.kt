/*
 * Carries the outcome of an account request; each field is nullable and stays null when absent.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class LoginResult(
    val login: TokenData? = null,
    val deleteUrl: String? = null,
    val sendCaptcha: Int? = null,
    val logout: Int? = null,
    val error: Int? = null,
):Serializable
