/*
 * Fetches the next twenty-item page of videos on the IO dispatcher, logs each item and appends
 * them to the model under that page number.
 */
package com.belrofen.video.module.common.creative

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.CreativeRepository

internal suspend fun VideoListModel.fetchNextPage() {
    // Nothing is fetched once endFlag is positive; otherwise, with page at 2, page 3 is requested.
    if (listState.endFlag > 0) return
    val page = listState.page + 1
    val list = withContext(Dispatchers.IO) {
        CreativeRepository.getInstance().fetchVideoList(page, 20)
    }

    for (video in list) {
        Creative.Log.d("video page[$page]->id:${video.id}," +
                "title:${video.title},status:${video.status},video_file_id:${video.video_file_id}," +
                "fail_type:${video.fail_type},fail_reason:${video.fail_reason}," +
                "project_id:${video.project_id}"
        )
    }
    appendVideos(list, page)
}
