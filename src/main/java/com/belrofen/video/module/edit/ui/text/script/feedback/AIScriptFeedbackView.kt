package com.belrofen.video.module.edit.ui.text.script.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.databinding.ItemAiScriptFeedbackBinding
import com.belrofen.video.module.res.R

/**
 * The star rating of the AI script, shown on the result screen once the AI script has been used
 * often enough and not yet rated. The arrow opens the written feedback; the stars alone are sent
 * when the screen is left.
 */
class AIScriptFeedbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = ItemAiScriptFeedbackBinding.inflate(LayoutInflater.from(context), this)

    private val ratingTexts = listOf(
        R.string.evaluate_1, R.string.evaluate_2, R.string.evaluate_3, R.string.evaluate_4, R.string.evaluate_5
    )

    init {
        isVisible = false
        binding.tvRating.visibility = View.INVISIBLE
        binding.ratingBar.setOnRatingChangeListener { _, rating, _ ->
            binding.tvRating.visibility = if (rating <= 0) View.INVISIBLE else View.VISIBLE
            ratingTexts.getOrNull(rating.toInt() - 1)?.let { binding.tvRating.setText(it) }
        }
        binding.ivClose.setOnClickListener { isVisible = false }
        val openFeedback = OnClickListener {
            AIScriptFeedbackActivity.startActivity(context, binding.ratingBar.rating)
            isVisible = false
        }
        binding.ivArrowRight.setOnClickListener(openFeedback)
        binding.tvArrowRight.setOnClickListener(openFeedback)
    }

    fun checkAiScriptFeedbackShow() {
        if (isVisible || !AIScriptFeedbackHelper.showAiScriptFeedback()) return
        isVisible = true
        TrackCommon.aiScriptRatingShow(1)
    }

    /** Sends the stars given here, once; nothing when the view is hidden or no star is given. */
    fun submitAiScriptFeedback() {
        val star = binding.ratingBar.rating.toInt()
        if (!isVisible || star <= 0) return
        AIScriptFeedbackHelper.aiScriptFeedBacked()
        AIScriptFeedbackHelper.submitAiScriptFeedback(star, "", 1)
        isVisible = false
    }
}
