/*
 * Completion handler for a retry: on a real failure it hides the loading indicator, logs, and
 * reports status 1 with code and message through updateEditResult.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.http.CustomHttpException
import java.util.concurrent.CancellationException

internal class RetryErrorHandler(
    private val context: BaseActivity,
    private val id: Long,
    private val model: VideoListModel,
    private val position: Int
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        throwable ?: return
        if (throwable is CancellationException)
            return

        // Loading is hidden only on a real failure, since null and cancellation return earlier.
        context.hideLoading()

        val msg = throwable.message.orEmpty()
        val code = if (throwable is CustomHttpException) throwable.code else -1

        Creative.Log.d("video retry failure->code:$code, msg:$msg, id:$id")

        model.updateEditResult(1, id, position, code, msg)
    }
}
