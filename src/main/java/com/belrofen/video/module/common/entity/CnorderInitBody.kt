package com.belrofen.video.module.common.entity

import java.io.Serializable

/** Opens a store session from a once-login code. */
data class CnorderInitBody(
    val channel: String,
    val once_code: String,
    val app_id: Long,
    val app_key: String
) : Serializable
