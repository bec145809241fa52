/*
 * Handles a failed page fetch by logging the cause with the current page, recording the error on
 * the model and posting an empty list to the video list LiveData.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.http.CustomHttpException
import java.util.concurrent.CancellationException

class FetchMoreErrorHandler(private val model: VideoListModel) : (Throwable?) -> Unit {
    override fun invoke(ex: Throwable?) {
        // A null or CancellationException returns early, so a cancelled fetch leaves the model
        // untouched.
        val fatal = ex?.takeIf { it !is CancellationException } ?: return
        val message = fatal.message.orEmpty()
        val status = if (fatal is CustomHttpException) fatal.code else -1
        Creative.Log.d("video fetch failure->code:$status, msg:$message, page:${model.listState.page}")
        model.setListError(1, status, message)
        model.videoListLiveData.postValue(emptyList())
    }
}
