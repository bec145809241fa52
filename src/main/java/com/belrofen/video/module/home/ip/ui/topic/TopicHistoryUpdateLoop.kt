/*
 * Saves the topic's title and content through the history API while the coroutine is active, but
 * only when either text differs from the last saved pair. In normal mode it checks every 5 seconds
 * and calls the callback after each save. In finishing mode it makes one immediate pass, then
 * hides loading, calls the callback and stops.
 */
package com.belrofen.video.module.home.ip.ui.topic

import com.belrofen.video.module.common.api.UpdateTopicHistoryBody

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.updateTopicHistoryLoop(
    activity: TopicResultActivity,
    isFromFinish: Boolean,
    updateResultCallback: (() -> Unit)?
) {
    while (isActive) {
        if (!isFromFinish) {
            // In normal mode, the first check happens after 5 seconds, not immediately.
            delay(5000)
        }

        var title = activity.binding.etTitle.text.toString().trim()
        val content = activity.binding.etContent.text.toString().trim()

        // Both texts are compared after trimming, so edits that only add or remove surrounding
        // whitespace do not cause a save.
        if (activity.lastTitle != title || activity.lastContent != content) {
            activity.lastTitle = title
            activity.lastContent = content

            try {
                if (title.isEmpty()) {
                    // A blank title is sent as a fixed placeholder, but lastTitle keeps the empty
                    // value so later comparisons still use what the user typed.
                    title = "无标题"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val body = UpdateTopicHistoryBody(title, content)
            // A missing history id is sent as an empty string.
            activity.topicApi.updateTopicHistory(activity.topicHistoryId ?: "", body)
            // In finishing mode the callback runs once below instead, whether or not anything was
            // sent.
            if (!isFromFinish) {
                updateResultCallback?.invoke()
            }
        }

        // Finishing mode always stops after this single pass.
        if (isFromFinish) {
            activity.hideLoading()
            updateResultCallback?.invoke()
            break
        }
    }
}
