/*
 * Serializable record pairing an Int code with msg and type strings, defaulting to 0 and empty
 * text.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class ValidateErrorData(
    val code: Int = 0,
    val msg: String = "",
    val type: String = ""
) : Serializable
