/*
 * Carries a code, a message and a string payload as one Serializable value.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class ErrorData(
    val code: Int = 0,
    val msg: String = "",
    val data: String = ""
):Serializable
