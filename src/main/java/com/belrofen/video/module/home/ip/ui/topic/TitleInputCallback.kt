/*
 * Reacts to each title change by showing the trimmed length against a 1200-character limit and
 * enabling or disabling the create button.
 */
package com.belrofen.video.module.home.ip.ui.topic

import android.view.View

import com.belrofen.video.module.home.ip.databinding.ActivityTopicResultBinding

class TitleInputCallback(
    private val binding: ActivityTopicResultBinding,
    private val activity: TopicResultActivity
) : (String) -> Unit {
    override fun invoke(text: String) {
        val textLength = text.trim().length
        binding.tvWordLimit.text = "$textLength/1200"
        // Whitespace-only text counts as zero. For example, "  " shows 0/1200 and disables the
        // button, even while text is generating.
        if (textLength == 0) {
            binding.tvCreate.isEnabled = false
        }

        // While text is generating, the counter's visibility is left as it is and the button is
        // never enabled here.
        if (!activity.isTextGenerating) {
            binding.tvWordLimit.visibility = View.VISIBLE
            if (text.trim().isNotEmpty()) {
                binding.tvCreate.isEnabled = true
            }
        }
    }
}
