package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.http.CustomHttpException

internal suspend fun removeItem(model: VideoListModel, id: Long, position: Int) {
    if (id > 0L) {
        if (position >= 0 && position < model.videoNodes.size) {
            // Position is used only to read the two file ids, after its bounds check.
            val videoFileId = model.videoNodes[position].video_file_id
            val thumbFileId = model.videoNodes[position].thumb_file_id

            model.removeVideo(videoFileId, id)
            model.deleteThumbFile(thumbFileId)

            // The node is looked up again by id instead of reusing position; if the id is gone
            // this throws and the list stays unchanged.
            val index = model.indexOfVideoId(id)
            if (index < 0) throw CustomHttpException(-1, "video id not find in list! id:${id}")
            model.videoNodes.removeAt(index)
            model.updateExportStatus(2, id, index)
        } else {
            throw CustomHttpException(-1, "video remove position out of range:${position}")
        }
    } else {
        throw CustomHttpException(-1, "video remove invalid id:${id}")
    }
}
