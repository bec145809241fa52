/*
 * Question record parsed from JSON where every field may be null; templateId is read from the
 * temple_id key.
 */
package com.belrofen.video.module.ai.dialogue.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QuestInfo(
    @SerializedName("quest_id") val questId: String?,
    val question: String?,
    @SerializedName("temple_id") val templateId: String?
) : Serializable
