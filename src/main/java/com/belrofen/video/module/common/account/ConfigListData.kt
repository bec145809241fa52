package com.belrofen.video.module.common.account

import java.io.Serializable

/** One entry of the server's config list. */
data class ConfigListData(
    val key: String? = null,
    val value: String? = null
) : Serializable
