/*
 * Holds a last_one flag that defaults to false, plus optional session_id, connect_id and payload
 * strings.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class TTSStreamData(
    val last_one: Boolean = false,
    val session_id: String? = null,
    val connect_id: String? = null,
    val payload: String? = null,
) : Serializable
