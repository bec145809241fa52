/*
 * Gson model holding the nullable task id read from the task_id key.
 */
package com.belrofen.video.module.ai.dialogue.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GPTTaskResult(
    @SerializedName("task_id") val taskId: String?
) : Serializable
