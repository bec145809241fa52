/*
 * Holds one media item's original and watermarked file ids, mapped by Gson from snake_case JSON
 * keys; either id may be null.
 */
package com.belrofen.video.module.common.creative

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExtraMediaInfo(
    @SerializedName("origin_file_id")
    val originFileId: String?,
    @SerializedName("watermark_file_id")
    val watermarkFileId: String?
) : Serializable
