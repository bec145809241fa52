/*
 * Removes one video from the list model: it validates the id and position, deletes the video file
 * and thumbnail, drops the node and reports status 2. Each validation failure throws
 * CustomHttpException with code -1.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.http.CustomHttpException

internal suspend fun removeItem(model: VideoListModel, id: Long, position: Int) {
    if (id > 0L) {
        // Position is only range-checked; the node itself is always located by id.
        if (position >= 0 && position < model.videoNodes.size) {
            // The two file ids are read from the node found by id, so they belong to that video.
            val nodeIndex = model.indexOfVideoId(id)
            if (nodeIndex < 0) throw CustomHttpException(-1, "video id not find in list! id:${id}")
            val videoFileId = model.videoNodes[nodeIndex].video_file_id
            val thumbFileId = model.videoNodes[nodeIndex].thumb_file_id

            model.removeVideo(videoFileId, id)
            model.deleteThumbFile(thumbFileId)

            // The index is looked up again after the deletions rather than reusing nodeIndex, and
            // this fresh value is the one reported.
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
