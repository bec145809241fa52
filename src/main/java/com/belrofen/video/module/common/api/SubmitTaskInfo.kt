/*
 * Describes a task submission in which taskType is the only required field; every other field is
 * nullable or has a default, and isBackgroundReplacement is false unless set.
 */
package com.belrofen.video.module.common.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubmitTaskInfo(
    @SerializedName("task_type")
    val taskType: String,
    @SerializedName("avatar_name")
    val avatarName: String? = null,
    val mobile: String? = null,
    @SerializedName("train_voice_file_id")
    val trainVoiceFileId: String? = null,
    @SerializedName("train_video_file_id")
    val trainVideoFileId: String? = null,
    @SerializedName("auth_video_file_id")
    val authVideoFileId: String? = null,
    @SerializedName("cover_image_file_id")
    val coverImageFileId: String? = null,
    val tags: List<String>? = null,
    @SerializedName("is_background_replacement")
    val isBackgroundReplacement: Boolean = false,
    val ext: String? = null
) : Serializable
