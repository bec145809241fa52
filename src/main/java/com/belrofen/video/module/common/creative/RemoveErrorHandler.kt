/*
 * Completion handler for a removal: on a real failure it logs and reports status 1 with the error
 * code and message to the model.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.http.CustomHttpException
import java.util.concurrent.CancellationException

internal class RemoveErrorHandler(
    private val id: Long,
    private val model: VideoListModel,
    private val position: Int
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // Null means success and cancellation is not a failure, so both exit silently.
        throwable ?: return
        if (throwable is CancellationException)
            return

        val msg = throwable.message.orEmpty()
        val code = if (throwable is CustomHttpException) throwable.code else -1

        Creative.Log.d("video remove failure->code:$code, msg:$msg, id:$id")

        model.updateExportStatus(1, id, position, code, msg)
    }
}
