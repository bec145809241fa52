/*
 * Shows a progress dialog whose percent bar and label are driven by setProgress, with a close
 * button and an updatable content text. The view binding comes from a provider registered with
 * BaseDialog, and initView sets a fixed width and makes the dialog non-cancelable.
 */
package com.belrofen.video.module.common.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogCommonProgressBinding
import com.ws.libs.utils.getDp

/**
 * <pre>
 *     desc   : 进度条 dialog
 * </pre>
 */
class CommonProgressDialog(context: Context) : BaseDialog(context) {
    private val provider = ViewBindingProvider(DialogCommonProgressBinding::class.java)
    private val binding by provider
    var onClickCloseListener: (() -> Unit)? = null

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        super.initView()
        // A maximum of 100 makes progress values percentages, matching the label.
        binding.progress.setMax(100f)
        binding.ivClose.setOnClickListener {
            // The listener runs before the dismiss.
            onClickCloseListener?.invoke()
            dismiss()
        }
        window?.setLayout(getDp(160), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    @SuppressLint("SetTextI18n")
    fun setProgress(progress: Float) {
        binding.progress.setProgress(progress)
        // toInt truncates the value, so 99.9 shows as "99%".
        binding.tvProgress.text = "${progress.toInt()}%"
    }

    fun setContent(content: String) {
        binding.tvContent.text = content
    }
}
