/*
 * Syncs the clip editor's word counter, hint and create controls with the current text on each
 * call.
 */
package com.belrofen.video.module.home.ip.ui.clip

import android.text.SpannableStringBuilder
import android.view.View

import com.belrofen.video.module.edit.ui.text.DragSpan
import com.belrofen.video.module.home.ip.databinding.ActivitySmartMixClipBinding

internal class InitEditContentCallback(
    private val binding: ActivitySmartMixClipBinding,
    private val spannableBuilder: SpannableStringBuilder,
    private val aiTextSpan: DragSpan<String>,
    private val activity: SmartMixClipActivity
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // Counts the trimmed length, so the input "  ab " shows 2/1200.
        binding.tvWordLimit.setText("${it.trim().length}/1200")
        val isContentEmpty = it.trim().isEmpty()
        binding.etContent.clearHintTouchSpan()
        if (isContentEmpty) {
            binding.tvCreate.isEnabled = false
            binding.groupAIText.visibility = View.GONE
            binding.etContent.hint = spannableBuilder
            // Whitespace-only input is blank after trimming but is not empty here, so the span is
            // re-added only when the field holds nothing.
            if (binding.etContent.text?.toString().isNullOrEmpty()) {
                binding.etContent.addHintTouchSpan(aiTextSpan)
            }
        } else {
            binding.etContent.hint = ""
        }
        // While text is generating, a non-empty input leaves the button and the AI group as they
        // were.
        if (!activity.isTextGenerating && !isContentEmpty) {
            binding.tvCreate.isEnabled = true
            binding.groupAIText.visibility = View.VISIBLE
        }
    }
}
