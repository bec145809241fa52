/*
 * Reports a failed timeout retry to the video list model: null and cancellation are ignored, and
 * any other failure is logged and passed to accessSetProjectResult with status 1.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.http.CustomHttpException
import java.util.concurrent.CancellationException

class TimeoutRetryExceptionHandler(
    private val id: Long,
    private val model: VideoListModel,
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        val cause = throwable
            ?.let { if (it is CancellationException) null else it }
            ?: return
        val message = cause.message ?: ""
        // Only CustomHttpException carries a server code; any other failure reports -1.
        val code = if (cause is CustomHttpException) cause.code else -1
        Creative.Log.d("video timeoutRetry failure->code:$code, msg:$message, id:$id")
        model.accessSetProjectResult(1, id, code, message)
    }
}
