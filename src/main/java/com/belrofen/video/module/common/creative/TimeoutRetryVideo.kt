package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.http.CustomHttpException
import repository.CreativeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoListModel.timeoutRetry(id: Long) {
    if (id <= 0) {
        throw CustomHttpException(-1, "video retry invalid id:$id")
    }
    // A missing id gives -1, which the range check rejects.
    val index = indexOfVideoId(id)
    if (index !in videoNodes.indices) {
        throw CustomHttpException(-1, "video retry position out of range:$index")
    }
    val node = videoNodes[index]
    // The new video copies the old node's fields, but its id comes from the server response.
    val body = VideoCreateBody(
        title = node.title,
        project_id = node.project_id,
        thumb_file_id = node.thumb_file_id,
        thumb_source = node.thumb_source,
        width = node.width,
        height = node.height,
        video_duration = node.video_duration,
        extend = node.extend,
    )
    val ret = withContext(Dispatchers.IO) {
        CreativeRepository.getInstance().createVideo(body)
    }
    // The old entry goes only once the new video exists, so a failed create keeps it; its
    // thumbnail stays, as the new video shows the same one.
    accessRemoveVideo(node.video_file_id, id)
    accessSetProjectProgress(2, ret.video_id)
}
