/*
 * Runs a feedback screen for AI video translation with two groups of toggle chips, one for video
 * type and one for dissatisfaction reasons, plus a free-text suggestion box. Each chip click
 * updates its group's list, shows that group's "other" text field while the "other" label is
 * selected, and re-checks whether submit is allowed. Edits in either "other" field re-run the same
 * check. On submit, each list is joined into a comma-separated string with "other" replaced by its
 * typed text, then logged and sent to TrackCommon before the screen closes.
 */
package com.belrofen.video.module.home.ui.video_translate.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.logging.AppLogger
import com.google.android.flexbox.FlexboxLayout
import com.noober.background.drawable.DrawableCreator
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.toImmersive
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.extensions.afterTextChange
import com.belrofen.video.module.common.opt.ViewBackgroundHelper
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.utils.EmojiFilter
import com.belrofen.video.module.home.databinding.ActivityAiVideoTranslateFeedbackBinding
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.getDp
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.corners
import kotlin.collections.joinToString
import kotlin.text.trim
import com.belrofen.video.module.res.R

@SuppressLint("ClickableViewAccessibility", "SetTextI18n")
class AIVideoTranslateFeedbackActivity : BaseActivity() {

    /**
     * Registered with setViewProvider while the activity is constructed, so it exists before
     * initView runs; getBinding simply reads its value.
     */
    private val bindingDelegate =
        ViewBindingProvider(ActivityAiVideoTranslateFeedbackBinding::class.java).also { setViewProvider(it) }
    /**
     * Holds the selected chip labels in click order. A label is added only when toggled on and
     * removed when toggled off, so each appears at most once.
     */
    private val selectedTypeList = mutableListOf<String>()
    private val selectedNoSatisfiedList = mutableListOf<String>()

    override fun initView() {
        with(getBinding()) {
            toImmersive()
            btnBack.setOnClickListener {
                finish()
            }
            btnSubmit.corners()
            btnSubmit.setOnClickListener {
                submitClick()
            }
            etType.afterTextChange {
                checkSubmitBtn()
            }
            etNoSatisfied.afterTextChange {
                checkSubmitBtn()
            }
            // Hides the keyboard on any press inside the container. Returning false lets the touch
            // still reach the views beneath.
            clContainer.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(this@AIVideoTranslateFeedbackActivity)
                }
                false
            }
            etProductSuggestion.apply {
                filters = arrayOf<InputFilter>(EmojiFilter(SUGGESTION_LIMIT))
                // Keep the parent from stealing touches so the suggestion box can scroll itself
                setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    // Releasing on UP or CANCEL hands scrolling back to the parent once the
                    // gesture inside the box ends.
                    if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    false
                }
                afterTextChange {
                    // The counter changes only while the length is at most 300, so longer text
                    // leaves the last shown count in place.
                    if (it.length <= SUGGESTION_LIMIT) {
                        tvSuggestionLimit.text = "${it.length} / $SUGGESTION_LIMIT"
                    }
                }
            }
            // Chips are built once here. Each group gets its own list and its own "other" field,
            // and the lambdas below capture both.
            addView(getTypeList(), fbLType, selectedTypeList, etType)
            addView(getNoSatisfied(), fblNoSatisfied, selectedNoSatisfiedList, etNoSatisfied)
        }
    }

    private fun addView(
        data: List<String>,
        parent: FlexboxLayout,
        selectedList: MutableList<String>,
        editText: EditText,
    ) {
        data.forEach { msg ->
            val itemView = CheckedTextView(this)
            itemView.text = msg
            ViewBackgroundHelper.applyBackground(itemView, ContextCompat.getDrawable(this, R.drawable.bg_item_feedback))
            itemView.setOnClickListener {
                // The new state comes from the view's current check, but isChecked is set only
                // after checkSubmitBtn runs. This order is harmless because that check reads the
                // lists, not the views.
                val checked = !itemView.isChecked
                if (checked) {
                    selectedList.add(msg)
                } else {
                    selectedList.remove(msg)
                }
                // Matching uses the localized "other" string, so it works in any language. Hiding
                // the field does not clear its text.
                editText.visibility = when (getString(R.string.collect_other)) {
                    in selectedList -> View.VISIBLE
                    else -> View.GONE
                }
                checkSubmitBtn()
                itemView.isChecked = checked
            }
            // Builds a colour list that shows #FF6940 when the chip is pressed or checked and the
            // primary dark text colour otherwise.
            val textColor = DrawableCreator.Builder()
                .setPressedTextColor(Color.parseColor("#FF6940"))
                .setCheckedTextColor(Color.parseColor("#FF6940"))
                .setUnPressedTextColor(
                    ContextCompat.getColor(this, com.belrofen.video.module.common.R.color.darkTextIconPrimary)
                )
                .buildTextColor()
            itemView.isSingleLine = true
            itemView.setPadding(12.getDp(), 10.getDp(), 12.getDp(), 10.getDp())
            itemView.textSize = 12f
            itemView.setTextColor(textColor)
            itemView.isClickable = true
            val params = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Margins are 8dp on the left and 12dp on top, with none on the right or bottom.
            params.setMargins(8.getDp(), 12.getDp(), 0, 0)
            itemView.layoutParams = params
            parent.addView(itemView)
        }
    }

    private fun checkSubmitBtn() {
        with(getBinding()) {
            // Submit stays disabled until each group has at least one selection.
            if (selectedTypeList.isEmpty() || selectedNoSatisfiedList.isEmpty()) {
                btnSubmit.isEnabled = false
                return
            }

            val other = getString(R.string.collect_other)
            // Blocks submit only when "other" is the single choice and its field is blank. For
            // example, types ["other"] with a blank field disables the button, while ["Festivals",
            // "other"] with a blank field enables it.
            if (selectedTypeList.size == 1 && selectedTypeList.first() == other && etType.text.toString().trim()
                    .isEmpty()
            ) {
                btnSubmit.isEnabled = false
            } else if (selectedNoSatisfiedList.size == 1 && selectedNoSatisfiedList.first() == other && etNoSatisfied.text.toString().trim()
                    .isEmpty()
            ) {
                btnSubmit.isEnabled = false
            } else {
                btnSubmit.isEnabled = true
            }
        }
    }

    private fun getBinding(): ActivityAiVideoTranslateFeedbackBinding {
        return bindingDelegate.value
    }

    private fun getTypeList(): List<String> {
        return arrayListOf(
            getString(R.string.collect_product_introduction),
            getString(R.string.collect_advertising_promotion),
            getString(R.string.collect_festivals),
            getString(R.string.collect_amway_grass_planting),
            getString(R.string.collect_cross_border_e_commerce),
            getString(R.string.collect_discount_promotion),
            getString(R.string.explain_video),
            getString(R.string.speak_video),
            getString(R.string.collect_other)
        )
    }

    private fun getNoSatisfied(): List<String> {
        return arrayListOf(
            getString(R.string.translate_dub_effect),
            getString(R.string.video_speed_effect),
            getString(R.string.translate_result_content),
            getString(R.string.translate_subtitle_effect),
            getString(R.string.collect_other)
        )
    }

    private fun submitClick() {
        // Drops rapid repeat taps so the event is not tracked twice.
        if (ClickUtils.isFastClick()) return

        val types = getVideoTypes()
        val noSatisfied = getVideoNoSatisfied()
        val advice = getAdvice()
        AppLogger.debug(
            "AIVideoTranslateFeedbackActivity",
            "getVideoTypes: $types getVideoNoSatisfied: $noSatisfied getAdvice: $advice"
        )

        TrackCommon.aiTranslationFeedback(
            types,
            noSatisfied,
            advice
        )
        showToast(R.string.collect_submit_success)
        finish()
    }

    private fun getAdvice(): String {
        // Returns an empty string when the field has no text, and otherwise the trimmed text.
        return getBinding().etProductSuggestion.text?.toString()?.trim().orEmpty()
    }

    // The "other" option is replaced by the text the user typed for it
    private fun getVideoTypes(): String {
        val other = getString(R.string.collect_other)
        // remove both reports whether "other" was selected and deletes it from the list itself, so
        // the list stops matching the chips. submitClick finishes the activity right after these
        // calls.
        val otherSelected = selectedTypeList.remove(other)
        val types = selectedTypeList.joinToString(",")
        val otherText = getBinding().etType.text.toString().trim()

        // For ["Festivals", "other"] with the text "cats", the result is "Festivals,cats". For
        // ["other"] alone, ",cats" becomes "cats" after removePrefix. If the text is blank,
        // "other" is dropped entirely.
        return if (otherSelected && otherText.isNotEmpty()) {
            "$types,$otherText".removePrefix(",")
        } else {
            types
        }
    }

    // The "other" option is replaced by the text the user typed for it
    private fun getVideoNoSatisfied(): String {
        val other = getString(R.string.collect_other)
        val otherSelected = selectedNoSatisfiedList.remove(other)
        val noSatisfied = selectedNoSatisfiedList.joinToString(",")
        val otherText = getBinding().etNoSatisfied.text.toString().trim()

        // Follows the same rule as getVideoTypes: a blank "other" text drops the entry, and a lone
        // "other" leaves only the typed text with no leading comma.
        return if (otherSelected && otherText.isNotEmpty()) {
            "$noSatisfied,$otherText".removePrefix(",")
        } else {
            noSatisfied
        }
    }

    companion object {
        /**
         * This single limit is used both by the suggestion field's input filter and by the "n /
         * 300" counter.
         */
        private const val SUGGESTION_LIMIT = 300
        /**
         * Starts the screen with no extras, because all of its content is built from string
         * resources.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, AIVideoTranslateFeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }
}
