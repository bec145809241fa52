/*
 * Reply holding the nullable task id of a dynamic subtitle request.
 */
package com.belrofen.video.module.edit.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DynamicSubtitleResp(
    @SerializedName("task_id")
    val taskId: String?,
) : Serializable
