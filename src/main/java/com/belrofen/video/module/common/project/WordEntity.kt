/*
 * Holds one serializable text segment with begin and end times, which Gson reads from snake_case
 * keys.
 */
package com.belrofen.video.module.common.project

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WordEntity(
    @SerializedName("begin_time")
    val beginTime: Long = 0,
    @SerializedName("end_time")
    val endTime: Long = 0,
    val text: String? = null
) : Serializable {
    /**
     * Returns a new instance with equal values.
     */
    fun deepCopy(): WordEntity = WordEntity(
        beginTime,
        endTime,
        text
    )
}
