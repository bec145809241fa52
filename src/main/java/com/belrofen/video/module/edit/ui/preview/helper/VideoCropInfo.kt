package com.belrofen.video.module.edit.ui.preview.helper

/** One trim job of NLEVideoCropManager: the part startMs..endMs of videoPath, written to outPath. */
data class VideoCropInfo(
    val taskId: String,
    val videoPath: String,
    val outPath: String,
    val videoWidth: Int,
    val videoHeight: Int,
    val startMs: Long,
    val endMs: Long,
)
