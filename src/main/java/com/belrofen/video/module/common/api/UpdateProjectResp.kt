package com.belrofen.video.module.common.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UpdateProjectResp(
    val id: Long,
    @SerializedName("desc_file_id")
    val descFileId: String? = null,
) : Serializable
