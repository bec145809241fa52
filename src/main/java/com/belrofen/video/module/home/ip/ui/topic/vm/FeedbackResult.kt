/*
 * Serializable holder of a topic id, a like flag and a boolean result.
 */
package com.belrofen.video.module.home.ip.ui.topic.vm

import java.io.Serializable

data class FeedbackResult(
    val topicId: String,
    val isLike: Boolean,
    val result: Boolean
) : Serializable
