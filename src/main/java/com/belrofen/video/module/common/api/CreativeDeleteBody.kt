/*
 * Serializable body holding nullable projects and videos strings; neither field has a default.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class CreativeDeleteBody(
    val projects: String?,
    val videos: String?,
) : Serializable
