/*
 * Same shape as WSClientFunctionData but with non-null fields, and params is a
 * WSClientParamsNPSData that defaults to a new instance.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class WSClientNPSFunctionData(
    val mode: String = "",
    val session_id: String = "",
    val action: String = "",
    val params: WSClientParamsNPSData = WSClientParamsNPSData()
) : Serializable
