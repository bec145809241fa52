/*
 * Looks up a preview URL for the video at a list position after checking the input and the file's
 * punishment flag, then reports it to the model with state 2.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.http.CustomHttpException
import com.cydalin.drive.CydalinDriveApi
import drive.DriveErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoListModel.preview(fileId: String, position: Int) {
    if (fileId.isEmpty()) {
        throw CustomHttpException(-1, "video file id is empty")
    }
    // The position must index videoNodes; with 5 nodes, only 0 to 4 pass.
    if (position !in videoNodes.indices) {
        throw CustomHttpException(-1, "video preview position out of range:$position")
    }

    val punished = withContext(Dispatchers.Default) { CydalinDriveApi.isBePunished(fileId) }
    if (punished) {
        setRenderResult(1, fileId, position, -1, "punished failed")
        return
    }

    val info = withContext(Dispatchers.Default) { CydalinDriveApi.getVideoPreviewPlayInfo(fileId) }
    if (info.code != DriveErrorCode.SUCCESS.code) {
        throw CustomHttpException(
            -1,
            "code:${info.code ?: -1}, msg:${info.msg.orEmpty()}"
        )
    }

    // Only the first transcoding task's URL is used; a missing list, task or url becomes an empty
    // string and throws.
    val url = info.data?.live_transcoding_task_list?.firstOrNull()?.url.orEmpty()
    if (url.isEmpty()) {
        throw CustomHttpException(-1, "preview url is empty")
    }
    setRenderProgress(2, fileId, position, url)
}
