/*
 * Serializable login request carrying a login token and carrier, with fixed defaults for token
 * type, country and registration source.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class NvsLoginBody(
    val login_token: String,
    val carrier: String,
    val token_type: Int = 4,
    val country: String = "CN",
    val reg_source: Int = 78
) : Serializable
