/*
 * Wraps the watermark_infos list of ExtraMediaInfo entries; the list itself is nullable.
 */
package com.belrofen.video.module.common.creative

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExtraMediaInfos(
    @SerializedName("watermark_infos")
    val watermarkInfos: List<ExtraMediaInfo>?,
) : Serializable
