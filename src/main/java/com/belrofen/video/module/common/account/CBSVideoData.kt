/*
 * Pairs a version string with a video URL and its optional per-locale variants.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class CBSVideoData(
        val version: String = "",
        val videoUrl: String = "",
        val videoUrlI18n: CBSI18n? = null,
): Serializable
