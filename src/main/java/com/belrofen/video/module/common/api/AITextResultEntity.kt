/*
 * Gson-mapped result with a nullable task id and waiting time, read from the task_id and
 * waiting_time keys.
 */
package com.belrofen.video.module.common.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AITextResultEntity(
    @SerializedName("task_id")
    val taskId: String?=null,
    @SerializedName("waiting_time")
    val waitingTime: Int? = 35,
) : Serializable
