/*
 * Request body carrying a prompt, with check_method sent as 3 unless the caller passes another
 * value.
 */
package com.belrofen.video.module.ai.dialogue.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GptTaskRequest(
    val prompt: String,
    @SerializedName("check_method") val checkMethod: Int = 3
) : Serializable
