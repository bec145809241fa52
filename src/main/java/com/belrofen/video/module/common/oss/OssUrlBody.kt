package com.belrofen.video.module.common.oss

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Asks for a readable URL of an uploaded object.
 */
data class OssUrlBody(
    @SerializedName("oss_obj_path") val ossObjPath: String,
) : Serializable
