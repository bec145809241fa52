/*
 * Serializable pair of optional main and sub titles, both defaulting to null.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class GenerateTitleInfo(
    val main_title: String? = null,
    val sub_title: String? = null,
) : Serializable
