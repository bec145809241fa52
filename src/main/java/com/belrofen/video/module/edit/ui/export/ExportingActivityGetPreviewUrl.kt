/*
 * Fetches preview playback info for an exported video and passes the last transcoding URL, with
 * its width and height, to the activity. An empty ID, a failed response or an empty URL throws
 * CustomHttpException with code -1; a punished file sends the user to the creation list instead.
 */
package com.belrofen.video.module.edit.ui.export

import com.belrofen.video.module.common.http.CustomHttpException
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.defined.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取合成后视频的预览信息
 */
suspend fun getPreviewUrl(videoFileId: String, activity: ExportingActivity) {
    if(videoFileId.isEmpty()) {
        throw CustomHttpException(-1, "video file id is empty")
    }

    val isBePunished = withContext(Dispatchers.Default) {
        CydalinDriveApi.isBePunished(videoFileId)
    }
    if(isBePunished) {
        activity.toCreationList(activity.id)
        "getPreviewUrl:${videoFileId}"
        return
    }

    // 获取视频的预览信息
    val response = withContext(Dispatchers.Default) {
        CydalinDriveApi.getVideoPreviewPlayInfo(videoFileId)
    }

    // 根据返回结果判断
    val code = response.code
    // A null code fails just like any code other than ERR_OK.
    if(code == null || code != ErrorCode.ERR_OK) {
        val tmpCode = code ?: -1
        val msg = response.msg ?: ""
        throw CustomHttpException(-1, "code:${tmpCode}, msg:${msg}")
    }

    // 获取视频url
    val url = response.data?.live_transcoding_task_list?.lastOrNull()?.url ?: ""
    if(url.isEmpty()) {
        throw CustomHttpException(-1, "preview url is empty")
    }
    // Missing size metadata becomes 0.
    val width = response.data?.meta?.width ?: 0
    val height = response.data?.meta?.height ?: 0

    // 获取视频url成功, 进行后续操作
    activity.onPreviewUrlSuccess(url, width, height)
}
