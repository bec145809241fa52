/*
 * Completion handler for a result update: on a real failure it maps the error to a status, stores
 * it on the matching node and reports it to the model.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.http.CustomHttpException
import java.util.concurrent.CancellationException

internal class ResultErrorHandler(
    private val id: Long,
    private val model: VideoListModel
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        throwable ?: return
        if (throwable is CancellationException)
            return

        val msg = throwable.message.orEmpty()
        val code = if (throwable is CustomHttpException) throwable.code else -1

        Creative.Log.d("video result failure or ing->code:$code, msg:$msg, id:$id")

        // Code 601001 maps to status 1 and anything else to 3; e.g. an IOException gets code -1
        // and so status 3.
        val status =
            if (code == 601001) 1 else 3

        if (status == 3) {
            Creative.Log.d("video result failure!code:$code, msg:$msg, id:$id")
        }

        val index = model.indexOfVideoId(id)
        // If the id is no longer in the list, only a log line is written.
        if (index >= 0 && index < model.videoNodes.size) {
            model.videoNodes[index].status = status
            model.updateUploadStatus(1, id, status, code, msg)
        } else {
            Creative.Log.d("updateResultExceptionStatus->invalid position for video id:${id}")
        }
    }
}
