/*
 * Carries video-creation progress: a percent that starts at zero and optional estimate text, which
 * Gson reads from the estimated_info field.
 */
package com.belrofen.video.module.common.creative

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateVideoProcess(
    var percent: Float = 0F,
    @SerializedName("estimated_info")
    val estimatedInfo: String? = null,
): Serializable
