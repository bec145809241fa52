/*
 * A feedback screen where the user toggles label chips, can type a custom type when the "other"
 * label is picked, and writes an optional suggestion of up to 300 characters. Chip clicks add or
 * remove labels in selectedTypes, show or hide etType, and re-evaluate whether submit is enabled.
 * On submit, the chosen labels and custom text are folded into one comma-joined string and sent
 * with the suggestion to TrackCommon, after which a toast is shown and the screen closes.
 */
package com.belrofen.video.module.ai.dialogue.ui

import com.ws.libs.utils.getDp
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.noober.background.drawable.DrawableCreator
import com.belrofen.video.module.ai.dialogue.R
import com.belrofen.video.module.ai.dialogue.databinding.ActivityAiDialogueFeedbackBinding
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.track.TrackCommon
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.ClickUtils
import com.gyf.immersionbar.ImmersionBar
import com.ws.libs.utils.ToastUtils
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.afterTextChange

class AIDialogueFeedbackActivity : BaseActivity() {

    /**
     * The provider is handed to the base class at construction through setViewProvider, and
     * binding delegates to it.
     */
    private val bindingProvider = ViewBindingProvider(ActivityAiDialogueFeedbackBinding::class.java).also { setViewProvider(it) }
    val binding by bindingProvider

    /**
     * Chip labels in the order they were selected; may contain the collect_other label, which is
     * treated specially when enabling submit and building the submitted text.
     */
    private val selectedTypes = mutableListOf<String>()

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnSubmit.setOnClickListener {
            submitFeedback()
        }

        // Needed because when "other" is the only selection, submit depends on this field being
        // non-blank.
        binding.etType.afterTextChange {
            updateSubmitState()
        }

        binding.clContainer.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                // Any tap on the container background dismisses the keyboard; returning false
                // below keeps the touch flowing to normal handling.
                KeyboardUtils.hideSoftInput(this) // 隐藏键盘
            }
            false // 继续分发事件
        }

        // The 300-character cap here matches the counter text updated below.
        binding.etProductSuggestion.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(300))
        binding.etProductSuggestion.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // 请求父view（即可滚动的控件，如ScrollView）不拦截触摸事件
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            // 寻找触摸事件停止后的处理
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                // 允许父view再次拦截触摸事件
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the EditText still handle the touch itself (cursor, scrolling)
            // after the parent interception flag is set.
            false
        }

        binding.etProductSuggestion.afterTextChange {
            val curText = it.toString()
            // The counter shows the current length, e.g. 45 typed characters gives "45 / 300".
            if (curText.length <= 300) {
                binding.tvSuggestionLimit.text = "${curText.length} / 300"
            }
        }

        addTypeItems(suggestionLabels, binding.fbLType, selectedTypes, binding.etType)
    }

    private fun addTypeItems(
        labels: List<String>,
        layout: FlexboxLayout,
        selectedList: MutableList<String>,
        editText: EditText
    ) {
        labels.forEach { content ->
            val checkedTextView = CheckedTextView(this).apply {
                text = content
                background = ContextCompat.getDrawable(this@AIDialogueFeedbackActivity, R.drawable.bg_item_feedback)

                setTextColor(Color.parseColor("#000000"))

                setOnClickListener {
                    // isChecked still holds the old state here, so the new state is its negation;
                    // the view is only flipped at the end, after the list, visibility and submit
                    // state are updated.
                    val isSelected = !isChecked
                    if (isSelected) {
                        selectedList.add(content)
                    } else {
                        selectedList.remove(content)
                    }
                    // The custom-type field is shown only while the collect_other label is among
                    // the selected labels.
                    val textCollectOther = getString(com.belrofen.video.module.res.R.string.collect_other)
                    editText.visibility =
                        if (selectedList.contains(textCollectOther)) View.VISIBLE else View.GONE
                    updateSubmitState()

                    isChecked = isSelected
                }

                // Pressed or checked chips render in orange, others in black; applying this state
                // list below replaces the plain colors set before it.
                val textColorStateList = DrawableCreator.Builder()
                    .setPressedTextColor(Color.parseColor("#F16C4F")) // 激活状态颜色
                    .setCheckedTextColor(Color.parseColor("#F16C4F"))
                    .setUnPressedTextColor(Color.parseColor("#000000")) // 未激活状态颜色
                    .buildTextColor()

                setSingleLine(true)
                setPadding(
                    getDp(12),
                    getDp(10),
                    getDp(12),
                    getDp(10)
                )

                setTextColor(Color.parseColor("#FFFFFF"))
                textSize = 12f
                setTextColor(textColorStateList)
                isClickable = true

                layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, // 根据内容宽度
                    FlexboxLayout.LayoutParams.WRAP_CONTENT  // 根据内容高度
                ).apply {
                    setMargins(
                        getDp(8),
                        getDp(12),
                        0,
                        0
                    )
                }
            }
            layout.addView(checkedTextView)
        }
    }

    /**
     * Rebuilt from string resources on every access; yields eight labels, which are turned into
     * chips once in initView.
     */
    private val suggestionLabels: List<String>
        get() = listOf(
            getString(com.belrofen.video.module.res.R.string.suggestion_for_products_label1),
            getString(com.belrofen.video.module.res.R.string.suggestion_for_products_label2),
            getString(com.belrofen.video.module.res.R.string.suggestion_for_products_label3),
            getString(com.belrofen.video.module.res.R.string.suggestion_for_products_label4),
            getString(com.belrofen.video.module.res.R.string.suggestion_for_products_label5),
            getString(com.belrofen.video.module.res.R.string.suggestion_for_products_label6),
            getString(com.belrofen.video.module.res.R.string.suggestion_for_products_label7),
            getString(com.belrofen.video.module.res.R.string.suggestion_for_products_label8)
        )

    /**
     * Trimmed suggestion text, or an empty string when the field has no text.
     */
    private val suggestionText: String
        get() = binding.etProductSuggestion.text?.toString()?.trim().orEmpty()

    private val selectedTypesText: String
        get() {
            val shouldRemoveType = getString(com.belrofen.video.module.res.R.string.collect_other)
            // remove both reports whether "other" was selected and drops it from selectedTypes, so
            // only the custom text stands in for it; this getter is read only in submitFeedback,
            // just before finish().
            val hasOther = selectedTypes.remove(shouldRemoveType)
            val typeText = selectedTypes.joinToString(",")
            val customText = if (hasOther) binding.etType.text.toString().trim() else ""
            // Example: selected [A, other] with etType " x " gives typeText "A", customText "x"
            // and result "A,x"; only "other" with blank text gives "".
            val combined = if (customText.isNotEmpty()) {
                if (typeText.isEmpty()) customText else "$typeText,$customText"
            } else {
                typeText
            }
            return combined
        }

    /**
     * Submit is disabled with no selection, enabled only if etType is non-blank when "other" is
     * the sole selection, and enabled otherwise; e.g. [other] with empty etType stays disabled,
     * [A, other] is enabled.
     */
    private fun updateSubmitState() {
        if (selectedTypes.isEmpty()) {
            binding.btnSubmit.isEnabled = false
            return
        }
        val otherLabel = getString(com.belrofen.video.module.res.R.string.collect_other)
        if (selectedTypes.size == 1 && selectedTypes.first() == otherLabel) {
            val etType = binding.etType.text.toString().trim()
            binding.btnSubmit.isEnabled = etType.isNotEmpty()
        } else {
            binding.btnSubmit.isEnabled = true
        }
    }

    private fun submitFeedback() {
        // Repeated quick taps are ignored so feedback is not tracked twice before finish() takes
        // effect.
        if (ClickUtils.isFastClick()) return
        // 提交反馈逻辑

        TrackCommon.trackFeedbackSubmit(selectedTypesText, suggestionText)

        ToastUtils.showShort(this, getString(com.belrofen.video.module.res.R.string.collect_submit_success))

        finish()
    }

    companion object {
        /**
         * Starts the screen with a plain intent carrying no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, AIDialogueFeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }

}
