/*
 * Every field is nullable, yet the defaults are empty strings and a new WSClientParamsData, so a
 * default-built instance holds no nulls.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class WSClientFunctionData(
    val mode: String? = "",
    val session_id: String? = "",
    val action: String? = "",
    val params: WSClientParamsData? = WSClientParamsData()
) : Serializable
