/*
 * Timed text segment with its list of per-word SubtitleInfo entries.
 */
package com.belrofen.video.module.edit.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * SerializedName maps begin_time and end_time for Gson; words alone is non-nullable.
 */
data class DocumentInfo(
    @SerializedName("begin_time")
    val beginTime: Long?,
    @SerializedName("end_time")
    val endTime: Long?,
    val text: String?,
    val length: Int?,
    val keywords: List<String>?,
    val words: List<SubtitleInfo>
) : Serializable
