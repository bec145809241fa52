package com.belrofen.video.module.home.ip.ui.topic.vm

import com.belrofen.video.module.common.api.TopicFeedbackEntity

/**
 * feedback_type is 1 for a like and 2 otherwise; unlikeContent travels as the comment.
 */
private suspend fun TopicViewModel.feedbackTopic(
    isLike: Boolean,
    unlikeContent: String,
    title: String,
    content: String,
    topicId: String,
) {
    TopicFeedbackEntity(
        comment = unlikeContent,
        title = title,
        content = content,
        feedback_type = if (isLike) 1 else 2,
    ).let {
        api.feedBackTopic(it)
    }.apply {
        // Reached only when feedBackTopic returns normally; a thrown error skips posting the
        // result.
        _topicFeedbackLiveData.value = FeedbackResult(topicId, isLike, true)
    }
}
