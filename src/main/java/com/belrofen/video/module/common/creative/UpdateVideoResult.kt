/*
 * Fetches a video's result detail on the IO dispatcher, copies it into the matching list node and
 * reports its status and failure fields with status 2; invalid ids and fetch failures throw to the
 * caller.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.http.CustomHttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateVideoResult(model: VideoListModel, id: Long) {
    if (id <= 0) {
        throw CustomHttpException(-1, "video result invalid id:${id}")
    }

    val resultDetail = withContext(Dispatchers.IO) {
        fetchResultDetail(id)
    }

    Creative.Log.d(
        "video result detail->id:${resultDetail.id}, status:${resultDetail.status}," +
                "fail_type:${resultDetail.fail_type}, fail_reason:${resultDetail.fail_reason}"
    )

    // The index is looked up by id after the fetch; if the video is no longer listed, only a log
    // line is written.
    val index = model.indexOfVideoId(id)
    if (index >= 0 && index < model.videoNodes.size) {
        model.updateVideoNode(index, resultDetail)
        model.updateUploadProgress(
            2, id,
            resultDetail.status,
            resultDetail.fail_type,
            resultDetail.fail_reason
        )
    } else {
        Creative.Log.d("updateResultStatus->invalid position for video id:${id}")
    }
}
