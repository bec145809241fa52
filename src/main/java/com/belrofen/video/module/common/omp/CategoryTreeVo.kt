/*
 * Gson reads the category list from the "en" key or any of the alternate language keys, and writes
 * it back as "en".
 */
package com.belrofen.video.module.common.omp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CategoryTreeVo(
    @SerializedName(alternate = ["zh-cn", "ja", "de", "pt"], value = "en") val name: ArrayList<CategoryNode>? = ArrayList()
):Serializable
