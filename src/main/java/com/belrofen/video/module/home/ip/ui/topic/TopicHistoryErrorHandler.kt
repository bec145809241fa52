/*
 * Handles a failed topic history update. Only a non-null error that is not a cancellation is acted
 * on.
 */
package com.belrofen.video.module.home.ip.ui.topic

import java.util.concurrent.CancellationException

class TopicHistoryErrorHandler(
    private val isFromFinish: Boolean,
    private val activity: TopicResultActivity,
    private val updateResultCallback: (() -> Unit)?
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // Ignoring cancellation means cancelling the update job triggers neither the callback nor
        // another update.
        if (error != null && error !is CancellationException) {
            if (isFromFinish) activity.hideLoading()
            updateResultCallback?.invoke()
            // Outside the finishing path, the activity's history update is called again with false
            // and the same callback.
            if (!isFromFinish) activity.updateTopicHistory(false, updateResultCallback)
        }
    }
}
