/*
 * Request body linking a question id to a project id, both required and sent as quest_id and
 * project_id.
 */
package com.belrofen.video.module.ai.dialogue.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReqQuestionVideo(
    @SerializedName("quest_id") val questId: String,
    @SerializedName("project_id") val projectId: Long
) : Serializable
