/*
 * Wraps one required code string as a serializable request body.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class IpValidateBody(
    val code: String
) : Serializable
