/*
 * Retries a video's export through the repository, then replaces the list entry with the given
 * detail and sets its edit progress to 2, carrying the detail's fail type and reason.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.http.CustomHttpException
import repository.CreativeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoListModel.retryExport(
    id: Long,
    detail: VideoDetailNode,
) {
    val ret = withContext(Dispatchers.IO) {
        CreativeRepository.getInstance().retryExport(id)
    }
    // A mismatched returned ID aborts before the list changes.
    if (ret.video_id != id) {
        throw CustomHttpException(-1, "video retry return video_id error:${ret.video_id} - $id")
    }
    val index = indexOfVideoId(id)
    if (index < 0) {
        throw CustomHttpException(-1, "video id not find in list! id:$id")
    }
    accessUpdateVideoNode(index, detail)
    accessSetEditProgress(
        2,
        id,
        index,
        detail.fail_type,
        detail.fail_reason,
    )
}
