/*
 * Serializable video settings whose fields are all optional: url, duration, thumbnail and template
 * id.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class CreateVideoConfig(
    val url: String? = null,
    val duration: Int? = null,
    val thumb: String? = null,
    val templateId: String? = null
) : Serializable
