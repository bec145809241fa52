/*
 * Groups a sequence number that defaults to 0 with an optional list of results and a reqid.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class STTStreamData(
    val sequence: Int = 0,
    val result: List<STTStreamResult>? = null,
    val reqid: String? = null,
) : Serializable
