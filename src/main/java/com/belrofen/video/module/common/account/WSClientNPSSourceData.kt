/*
 * Holds four string fields, each defaulting to empty, in a serializable value class.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class WSClientNPSSourceData(
    val system: String = "",
    val version: String = "",
    val base: String = "",
    val session: String = ""
) : Serializable
