/*
 * Serializable entry with begin and end times, a length and mutable text.
 */
package com.belrofen.video.module.edit.di.sst

import java.io.Serializable

data class STTResultListEntity(
    val begin_time: Long,
    val end_time: Long,
    val length: Int,
    var text: String
) : Serializable
