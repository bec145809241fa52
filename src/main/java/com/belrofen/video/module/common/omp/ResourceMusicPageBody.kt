package com.belrofen.video.module.common.omp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body of the music list call: a page of background music resources.
 */
data class ResourceMusicPageBody(
    @SerializedName("category_id") val categoryId: String = "",
    val page: Int = 1,
    @SerializedName("per_page") val size: Int = 20,
    val type: Int = ResourceType.MUSIC.value,
) : Serializable
