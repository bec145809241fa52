package com.belrofen.video.module.edit.di

/**
 * The outcome of asking the server to make a video from a project: the export task (video) id, -1
 * when no task was made, the cover file id sent with it, and the server's estimate of the export
 * time, if any.
 */
data class CreateVideoResult(
    val taskId: Long,
    val coverId: String,
    val estimateExportTime: Float?,
)
