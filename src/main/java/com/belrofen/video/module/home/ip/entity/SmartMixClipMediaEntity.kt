/*
 * Serializable record describing one media file for a smart mix clip, with optional dimensions and
 * tag.
 */
package com.belrofen.video.module.home.ip.entity

import java.io.Serializable

data class SmartMixClipMediaEntity(
    val file_link: String?,
    val file_type: Int?,
    val media_type: String?,
    val file_id: String?,
    val source_type: String?,
    val width: Int? = null,
    val height: Int? = null,
    val tag: String? = null
) : Serializable
