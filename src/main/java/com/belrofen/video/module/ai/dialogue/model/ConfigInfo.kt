/*
 * Parsed config whose prompt template comes from JSON key gpt_tpl; every field may be null.
 */
package com.belrofen.video.module.ai.dialogue.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfigInfo(
    val tips: String?,
    @SerializedName("gpt_tpl")
    val gptTpl: String?,//提示词
    val questions: List<QuestInfo>?,
) : Serializable
