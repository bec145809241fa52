/*
 * Pairs a required text with a required status; neither field has a default.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class TTSBody(
    val text: String,
    val status: Int
) : Serializable
