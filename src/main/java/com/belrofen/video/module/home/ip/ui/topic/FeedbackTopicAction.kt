/*
 * Sends feedback of the given type for the current topic through the activity's view model, after
 * asking the activity to show loading with a 300 ms delay.
 */
package com.belrofen.video.module.home.ip.ui.topic

import com.belrofen.video.module.home.ip.databinding.ActivityTopicResultBinding

class FeedbackTopicAction(
    private val activity: TopicResultActivity,
    private val binding: ActivityTopicResultBinding
) : (String) -> Unit {
    override fun invoke(feedbackType: String) {
        activity.showLoading(delay = 300L)
        // A missing task id is sent as an empty string, and the title is sent trimmed.
        activity.viewModel.feedbackTopic(
            activity.currentTopicTaskId ?: "",
            false,
            binding.etTitle.text?.trim().toString(),
            activity.content,
            feedbackType
        )
    }
}
