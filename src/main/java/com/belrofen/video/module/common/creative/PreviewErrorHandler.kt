/*
 * Handles a failed preview load for one video by logging it with the file id and reporting it to
 * the model at the same list position.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.http.CustomHttpException
import java.util.concurrent.CancellationException

class PreviewErrorHandler(
    private val fileId: String,
    private val model: VideoListModel,
    private val position: Int
) : (Throwable?) -> Unit {
    override fun invoke(ex: Throwable?) {
        val fatal = ex?.takeIf { it !is CancellationException } ?: return
        val message = fatal.message.orEmpty()
        // Errors other than CustomHttpException are reported with status -1.
        val status = if (fatal is CustomHttpException) fatal.code else -1
        Creative.Log.d("video preview failure->code:$status, msg:$message, fileID:$fileId")
        model.setRenderResult(1, fileId, position, status, message)
    }
}
