/*
 * Handles a failed project-detail load by logging it with the project and video ids and passing
 * the status and message to the model's detail result.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.http.CustomHttpException
import java.util.concurrent.CancellationException

class ProjectDetailErrorHandler(
    private val projId: Long,
    private val videoId: Long,
    private val model: VideoListModel
) : (Throwable?) -> Unit {
    override fun invoke(ex: Throwable?) {
        // A null or CancellationException returns early, so cancellation is never reported as a
        // failure.
        val fatal = ex?.takeIf { it !is CancellationException } ?: return
        val message = fatal.message.orEmpty()
        val status = if (fatal is CustomHttpException) fatal.code else -1
        Creative.Log.d("video projectDetail failure->code:$status, msg:$message, projID:$projId, videoID:$videoId")
        model.setDetailResult(1, projId, videoId, status, message)
    }
}
