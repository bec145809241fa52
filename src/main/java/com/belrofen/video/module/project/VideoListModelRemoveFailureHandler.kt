/*
 * Acts as a callback for a video removal's ending cause. For a real error, it logs the code and
 * message and posts a failure status to the model's _removeStatus, tagged with the id and position
 * it was built with.
 */
package com.belrofen.video.module.project

import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.creative.VideoModifyStatus
import com.belrofen.video.module.common.http.CustomHttpException
import java.util.concurrent.CancellationException

internal class VideoListModelRemoveFailureHandler(
    private val id: Long,
    private val model: VideoListModel,
    private val position: Int
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // A null or cancellation cause posts nothing, so only genuine failures reach observers.
        if (cause == null || cause is CancellationException) return
        val msg = cause.message.orEmpty()
        // Errors other than CustomHttpException report code -1.
        val code = (cause as? CustomHttpException)?.code ?: -1
        Creative.Log.d("video remove failure->code:$code, msg:$msg, id:$id")
        val status = VideoModifyStatus().also {
            it.status = 1
            it.id = id
            it.position = position
            it.err.code = code
            it.err.msg = msg
        }
        model._removeStatus.postValue(status)
    }
}
