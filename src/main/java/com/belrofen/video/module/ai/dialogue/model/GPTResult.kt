/*
 * Models a polled generation result whose status code decides whether polling continues.
 */
package com.belrofen.video.module.ai.dialogue.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GPTResult(
    val choices: String? = null,
    @SerializedName("chat_id")
    val chatId: String? = null,
    val status: Int = 0,
) : Serializable {
    fun isFailed() = status == 3
    fun isSuccess() = status == 1
    fun isGenerating() = status == 0
    fun isExceededTimes() = status == 5
    fun isIllegalText() = status == 6
}
