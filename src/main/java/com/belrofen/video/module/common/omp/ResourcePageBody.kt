package com.belrofen.video.module.common.omp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body of the resource search/page call: categoryId is a comma list of category ids, or a keyword.
 */
data class ResourcePageBody @JvmOverloads constructor(
    @SerializedName("category_id") val categoryId: String = "",
    val page: Int = 1,
    @SerializedName("per_page") val size: Int = 20,
    val lang: String? = null,
    val ids: String? = null,
) : Serializable
