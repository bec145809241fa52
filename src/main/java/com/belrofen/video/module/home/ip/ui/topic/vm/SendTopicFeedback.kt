/*
 * Sends a like or dislike for a generated topic script, then publishes a FeedbackResult keyed by
 * topicId.
 */
package com.belrofen.video.module.home.ip.ui.topic.vm

import com.belrofen.video.module.common.api.TopicFeedbackEntity

/**
 * user_reviews is 1 for a like and 2 otherwise; unlikeContent travels as the comment.
 */
internal suspend fun TopicViewModel.submitTopicFeedback(
    isLike: Boolean,
    unlikeContent: String,
    title: String,
    content: String,
    topicId: String,
) {
    TopicFeedbackEntity(
        user_comment_content = unlikeContent,
        mark_script_title = title,
        mark_script_content = content,
        user_reviews = if (isLike) 1 else 2,
    ).let {
        api.feedBackTopic(it)
    }.apply {
        // Reached only if feedBackTopic returns without throwing, so the success flag is always
        // true; the call's return value is not examined.
        _topicFeedbackLiveData.value = FeedbackResult(topicId, isLike, true)
    }
}
