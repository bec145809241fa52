/*
 * One subtitle line: nullable text plus begin and end times, mapped from the begin_time and
 * end_time keys.
 */
package com.belrofen.video.module.edit.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SubtitleInfo(
    @SerializedName("begin_time")
    val beginTime: Long?,
    @SerializedName("end_time")
    val endTime: Long?,
    val text: String?,
) : Serializable
