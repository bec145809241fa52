/*
 * Serializable video config with optional video and thumbnail URLs, both null by default.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class TPVideoConfigEntity(
    val video_url: String? = null,
    val thumb_url: String? = null,
) : Serializable
