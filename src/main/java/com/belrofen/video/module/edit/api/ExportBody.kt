/*
 * Holds the values for exporting a project: its id, title, duration, thumbnail reference and frame
 * size.
 */
package com.belrofen.video.module.edit.api

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ExportBody(
    val project_id: Long,
    val title: String,
    val video_duration: Long,
    val thumb_file_id: String,
    val thumb_source: Int,
    val width: Int,
    val height: Int,
    val extend: String? = null
) : Serializable
