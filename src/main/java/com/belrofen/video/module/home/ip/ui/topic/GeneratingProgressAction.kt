/*
 * When regenerating, this cancels the view model's running topic job and returns the screen to the
 * success state. Otherwise it closes the activity.
 */
package com.belrofen.video.module.home.ip.ui.topic

class GeneratingProgressAction(
    private val isRegenerate: Boolean,
    private val activity: TopicResultActivity
) : () -> Unit {
    override fun invoke() {
        if (isRegenerate) {
            activity.viewModel.topicResultJob?.cancel()
            // Clearing this flag lets TitleInputCallback show the word counter and enable the
            // create button again.
            activity.isTextGenerating = false
            activity.updateUIState(TopicResultActivity.GenerateState.GENERATE_SUCCESS)
        } else {
            activity.finish()
        }
    }
}
