/*
 * Time range taken from a clip; Gson reads and writes begin and end as "in" and "out".
 */
package com.belrofen.video.module.common.project

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TrimInfo(
    // 截取的开始时间
    @SerializedName("in") val begin: Float,
    // 截取的结束时间
    @SerializedName("out") val end: Float,
) : Serializable {
    fun deepCopy() = TrimInfo(begin, end)
}
