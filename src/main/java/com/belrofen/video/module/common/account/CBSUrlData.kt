/*
 * Pairs a version string with one URL, both defaulting to empty strings.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class CBSUrlData(
        val version: String = "",
        val url: String = ""
): Serializable
