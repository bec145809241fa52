/*
 * Shows a feedback screen for AI-generated scripts that opens with a star rating taken from the
 * launching Intent. The rating bar drives the submit button's enabled state and a text label. A
 * 500-character question box shows a live counter. Submit first marks feedback as given through
 * AIScriptFeedbackHelper, then hands it the whole-star rating and the trimmed text, shows a toast
 * and closes without waiting for the request.
 */
package com.belrofen.video.module.edit.ui.text.script.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.afterTextChange
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.EmojiFilter
import com.belrofen.video.module.edit.databinding.ActivityAiScriptFeedbackBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.corners

class AIScriptFeedbackActivity : BaseActivity() {

    private val provider = ViewBindingProvider(ActivityAiScriptFeedbackBinding::class.java)
    /**
     * Resolved through provider, which init hands to the base class with setViewProvider.
     */
    private val binding: ActivityAiScriptFeedbackBinding by provider

    /**
     * Single limit shared by the EmojiFilter and by both counter texts, so changing it here
     * updates all three.
     */
    private val inputLimits = 500

    companion object {

        private const val PARAMS_RATING = "rating"
        /**
         * The rating travels as a Float extra under PARAMS_RATING and is read back in initView.
         */
        fun startActivity(context: Context, rating: Float) {
            val intent = Intent(context, AIScriptFeedbackActivity::class.java)
            intent.putExtra(PARAMS_RATING, rating)
            context.startActivity(intent)
        }
    }

    init {
        setViewProvider(provider)
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initView() {
        binding.root.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@AIScriptFeedbackActivity)
        }

        // This listener is registered before setRating below, so if the bar reports programmatic
        // changes, the launch rating also sets the button and label.
        binding.ratingBar.setOnRatingChangeListener { ratingCount, rating, _ ->
            binding.btnSubmit.isEnabled = rating > 0
            binding.tvRating.visibility = if (rating <= 0) View.INVISIBLE else View.VISIBLE
            // Only exact whole values match, so a rating such as 2.5 leaves the label visible with
            // whatever text it already had.
            when (rating) {
                1.0f -> binding.tvRating.setText(R.string.evaluate_1)
                2.0f -> binding.tvRating.setText(R.string.evaluate_2)
                3.0f -> binding.tvRating.setText(R.string.evaluate_3)
                4.0f -> binding.tvRating.setText(R.string.evaluate_4)
                5.0f -> binding.tvRating.setText(R.string.evaluate_5)
            }
        }
        // A null intent or a missing extra both give 0.
        val rating  = intent?.getFloatExtra(PARAMS_RATING, 0f) ?: 0f
        binding.ratingBar.setRating(rating)

        // Assigning a new array replaces any filters set in the layout, so EmojiFilter is the
        // field's only input filter.
        binding.etQuestion.filters = arrayOf(
            EmojiFilter(inputLimits)
        )

        // On touch-down the parent is asked not to intercept, so dragging scrolls the field's own
        // text. The request is released on up or cancel. Returning false leaves normal EditText
        // handling intact.
        binding.etQuestion.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.parent.requestDisallowInterceptTouchEvent(true);
            }

            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                v.parent.requestDisallowInterceptTouchEvent(false);
            }
            return@setOnTouchListener false
        }

        binding.etQuestion.afterTextChange {
            // The counter only changes while the length is within the limit, so longer text keeps
            // the last value shown.
            if (it.length <= inputLimits) {
                binding.tvSuggestionLimit.text = "${it.length} / $inputLimits"
            }
        }

        // Initial counter text, before any typing triggers afterTextChange.
        binding.tvSuggestionLimit.text = "0 / $inputLimits"
        binding.btnSubmit.corners()
        // The flag is saved before the asynchronous submit, so a failed request still marks
        // feedback as given. The success toast also appears whatever the network outcome. toInt
        // truncates, so 3.5 stars is sent as 3.
        binding.btnSubmit.setOnClickListener {
            // 保存AI脚本反馈状态
            AIScriptFeedbackHelper.aiScriptFeedBacked()
             AIScriptFeedbackHelper.submitAiScriptFeedback(
                 binding.ratingBar.rating.toInt(),
                 binding.etQuestion.text.toString().trim(),
                 2
             )
            showToast(R.string.ai_script_feedback_success)
            finish()
        }

        binding.btnBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@AIScriptFeedbackActivity)
            finish()
        }
        // Reports the screen as shown, with the same source value 2 that the submit call passes.
        TrackCommon.aiScriptRatingShow(2)
    }

    override fun getStatusBarColor(): Int = com.belrofen.video.module.common.R.color.black

    override fun getNavBarColor(): Int = com.belrofen.video.module.common.R.color.black
}
