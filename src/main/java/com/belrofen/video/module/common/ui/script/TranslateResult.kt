/*
 * Holds choices text, a chat id and a nullable status, and every helper returns false while status
 * is null.
 */
package com.belrofen.video.module.common.ui.script

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TranslateResult(
    val choices: String? = null,
    @SerializedName("chat_id")
    val chatId: String? = null,
    val status: Int? = null
) : Serializable {
    fun isGenerating() = status != null && status == 0
    fun isGenerateSuccess() = status != null && status == 1
    fun isGenerateFail() = status != null && status == 3
    fun isIllegalText() = status != null && status == 6
}
