/*
 * A bottom-sheet dialog collects free-text feedback, shows a live trimmed character count and
 * reports only non-empty input. initView sizes the window, wires the close and submit buttons,
 * focuses the input and sends a show event. Tapping submit runs submit(), which sends two tracking
 * events and hands the text to onFeedbackSubmit. submit() does not close the dialog itself, and
 * dismiss() hides the keyboard first.
 */
package com.belrofen.video.module.home.ip.ui.topic.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.belrofen.video.module.common.R
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.extensions.afterTextChange
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.home.ip.databinding.DialogTopicFeedbackBinding
import com.belrofen.video.module.res.R as ResR
import com.ws.libs.utils.DeviceUtils
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf
import kotlin.text.trim

class TopicFeedbackDialog(
    context: Context
) : BaseDialog(context, R.style.AppBottomSheetGray) {
    private val binding: DialogTopicFeedbackBinding by viewBinding()

    /**
     * Set by the caller before submit; it receives the trimmed text. If it is null, the tracking
     * events still fire.
     */
    var onFeedbackSubmit: ((content: String) -> Unit)? = null

    private fun submit() {
        // Trimming makes whitespace-only input count as empty, so "  " becomes "" and is rejected
        // below.
        val feedback = binding.etContent.text?.trim().toString()

        // The toast acts as a backup for the disabled submit button.
        if (feedback.isEmpty()) {
            showToast(ResR.string.please_input_content)
            return
        }

        // 上报用户输入的反馈意见
        TrackCommon.sendFeedBackInfo(
            "口播文案生成",
            feedback,
            ""
        )
        TrackCommon.feedbackSubmit("3")
        onFeedbackSubmit?.invoke(feedback)
    }

    override fun dismiss() {
        // The keyboard is hidden before super.dismiss(), while the dialog's window still exists.
        KeyboardUtils.hideSoftInput(binding.etContent)
        super.dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        window?.apply {
            // 设置宽占满，高自适应
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 软键盘弹出时调整布局，弹窗置于底部
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            setGravity(Gravity.BOTTOM)
        }

        binding.tvSubmit.corners(8.dpf)

        binding.ivClose.onLightClickListener {
            dismiss()
        }

        binding.tvSubmit.onLightClickListener {
            submit()
        }

        binding.etContent.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()

            // 荣耀设备主动弹出软键盘
            if(DeviceUtils.isHonor()){
                KeyboardUtils.showSoftInput(this)
            }
        }

        binding.etContent.afterTextChange {
            // The counter uses the trimmed length, so " ab " shows 2/400. The 400 is display text
            // only, and nothing here caps input.
            binding.tvWordLimit.text = "${it.trim().length}/400"
            binding.tvSubmit.isEnabled = it.trim().isNotEmpty()
        }

        // The show event uses the same "3" code as the submit event.
        TrackCommon.feedbackShow("3")
    }
}
