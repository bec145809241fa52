/*
 * Request body carrying a human image string under the key human_image.
 */
package com.belrofen.video.module.edit.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FaceDetectionReq(
    @SerializedName("human_image")
    val image: String,
) : Serializable
