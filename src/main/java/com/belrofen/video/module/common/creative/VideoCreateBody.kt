/*
 * Serializable values for creating a video; every field has a default, so any may be omitted.
 */
package com.belrofen.video.module.common.creative

import java.io.Serializable

data class VideoCreateBody(
    val title: String = "",
    val project_id: Long = 0,
    val thumb_file_id: String = "",
    val thumb_source: Int = 1,
    val width: Int = 0,
    val height: Int = 0,
    val video_duration: Int = 0,
    val extend: String = ""
) : Serializable
