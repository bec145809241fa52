/*
 * Loads a preview for the video at a list position and posts the result to _previewStatus. It
 * first checks the file id and the position, so bad input throws before any network request. The
 * play info for the video and for its optional watermark file are then fetched in parallel on the
 * IO dispatcher. Any exception goes to the caller, and a failing child cancels the coroutineScope.
 */
package com.belrofen.video.module.project

import com.belrofen.video.module.common.creative.VideoPreviewStatus
import com.belrofen.video.module.common.http.CustomHttpException
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.defined.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

@Throws(Exception::class)
internal suspend fun VideoListModel.previewVideo(
    fileID: String,
    position: Int,
    watermarkFileId: String
) = coroutineScope {
    if (fileID.isEmpty()) {
        throw CustomHttpException(-1, "video file id is empty")
    }

    if (position !in dataFetch.indices) {
        throw CustomHttpException(-1, "video preview position out of range:$position")
    }

    //并发
    val one = async(Dispatchers.IO) {
        CydalinDriveApi.getVideoPreviewPlayInfo(fileID)
    }
    val two = async(Dispatchers.IO) {
        // With no watermark id, the watermark URL is empty rather than an error.
        if (watermarkFileId.isEmpty()) {
            return@async ""
        }
        withContext(Dispatchers.IO) {
            CydalinDriveApi.getVideoPreviewPlayInfo(watermarkFileId)
        }.data?.live_transcoding_task_list?.lastOrNull()?.url.orEmpty()
    }

    // Both requests are awaited before the video result's code is checked.
    val preview = one.await()
    val watermark = two.await()
    if (preview.code != ErrorCode.ERR_OK) {
        val errorCode = preview.code ?: -1
        val msg = preview.msg.orEmpty()
        throw CustomHttpException(-1, "code:$errorCode, msg:$msg")
    }
    // The URL of the last transcoding task is used. A missing task list or a blank URL counts as a
    // failure.
    val videoUrl = preview.data?.live_transcoding_task_list?.lastOrNull()?.url.orEmpty()
    if (videoUrl.isEmpty()) {
        throw CustomHttpException(-1, "preview url is empty")
    }

    // Missing metadata reports a size of 0.
    val width = preview.data?.meta?.width ?: 0
    val height = preview.data?.meta?.height ?: 0

    val previewStatus = VideoPreviewStatus().also {
        it.status = 2
        it.fileID = fileID
        it.watermarkFileId = watermarkFileId
        it.position = position
        it.url = videoUrl
        it.watermarkUrl = watermark
        it.width = width
        it.height = height
    }
    _previewStatus.postValue(previewStatus)
}
