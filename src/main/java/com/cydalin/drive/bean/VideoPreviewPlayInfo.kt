/*
 * Bundles a preview's category, live transcoding task list and video metadata.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class VideoPreviewPlayInfo(
    val category: String,
    val live_transcoding_task_list: List<LiveTranscodingTask>,
    val meta: VideoPreviewMeta
) : Serializable
