/*
 * Holds access token fields; each defaults to empty or zero, and none is nullable.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class TokenData(
    val access_token: String = "",
    val expires_in: Int = 0,
    val scope: String = "",
    val token_type: String = ""
) : Serializable
