/*
 * Holds optional audio data as a string, with a status that defaults to 1.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class STTBody(
    val audio_data: String? = null,
    val status: Int = 1,
) : Serializable
