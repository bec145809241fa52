package com.belrofen.video.module.common.omp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * TTS语音传参
 */
data class TTSConfigInfo(
    val lang: String? = null,
    @SerializedName("language_code")
    val languageCode: String? = null,
    @SerializedName("speech_rate")
    val speechRate: Float? = null
) : Serializable
