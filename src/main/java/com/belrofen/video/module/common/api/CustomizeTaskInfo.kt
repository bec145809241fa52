/*
 * Holds one customisation task as the server returns it, and derives its state from status and its
 * kind from taskType.
 */
package com.belrofen.video.module.common.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One avatar or voice customisation task: status 1 training, 2 trained, any other failed (see
 * reason).
 */
data class CustomizeTaskInfo(
    val id: Long? = null,
    @SerializedName("task_type") val taskType: String? = null,
    val name: String? = null,
    val title: String? = null,
    val reason: String? = null,
    val status: Int? = null,
    @SerializedName("cover_image_file_id") val coverImageFileId: String? = null,
) : Serializable {
    val isTraining get() = status == 1
    val isTrainSuccess get() = status == 2
    /**
     * Any status other than 1 or 2 counts as failure, null included, and every field defaults to
     * null.
     */
    val isTrainFailure get() = !isTraining && !isTrainSuccess
    val isLiteAvatar get() = taskType == CustomizeApi.LITE_AVATAR
    val isProAvatar get() = taskType == CustomizeApi.PRO_AVATAR
}
