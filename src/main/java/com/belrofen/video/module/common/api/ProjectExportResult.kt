/*
 * Export response: the video id plus an estimate that may be null.
 */
package com.belrofen.video.module.common.api

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ProjectExportResult(
    val video_id: Long,
    val estimate_export_time: Float?
) : Serializable
