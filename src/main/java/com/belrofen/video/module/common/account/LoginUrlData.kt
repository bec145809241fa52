/*
 * Wraps one login URL string, empty by default.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class LoginUrlData(
    val login_url: String = ""
) : Serializable
