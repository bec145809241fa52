/*
 * Gson-mapped reply holding a task id and a waiting time, which defaults to 35 when built in code.
 */
package com.belrofen.video.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AITopicResultEntity(
    @SerializedName("task_id") val taskId: String? = null,
    @SerializedName("waiting_time") val waitingTime: Int? = 35
) : Serializable
