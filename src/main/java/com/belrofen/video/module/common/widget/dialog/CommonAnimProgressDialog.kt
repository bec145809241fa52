/*
 * Shows a small loading dialog with an animated image, a percentage label, a content line and an
 * optional close button. The back key and outside taps do not cancel it. showLoopDialog cycles
 * through tip messages by reposting a runnable on baseHandler at a fixed interval. The close
 * button first calls onClickCloseListener and then dismisses.
 */
package com.belrofen.video.module.common.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.base.BaseDialog
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.databinding.DialogCommonAnimProgressBinding
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

class CommonAnimProgressDialog(context: Context): BaseDialog(context) {
    private val bindingProvider = ViewBindingProvider(
        DialogCommonAnimProgressBinding::class.java
    )
    private val binding: DialogCommonAnimProgressBinding by bindingProvider
    /**
     * This index counts up without bound. Only its remainder against the tip list size picks the
     * text.
     */
    private var loopTipLoadingIndex: Int = 0
    private var loopTipLoadingRunnable: Runnable? = null
    /**
     * This is called before dismiss when the close button is tapped.
     */
    var onClickCloseListener: (() -> Unit)? = null

    init {
        setViewProvider(bindingProvider)
    }

    override fun initView() {
        super.initView()
        binding.root.corners(getDpf(12))
        binding.ivClose.onLightClickListener {
            onClickCloseListener?.invoke()
            dismiss()
        }

        Glide.with(context)
            .load(R.drawable.anim_avatar)
            .into(binding.ivAnim)
        // The width is fixed at 160dp, and the height follows the content.
        window?.setLayout(getDp(160),ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun hideClose(){
        binding.ivClose.visibility = View.GONE
    }

    fun showLoopDialog(tipList: List<String>, currentTime: Long = DateUtils.SECOND_IN_MILLIS * 3) {
        loopTipLoadingIndex = 0
        // The runnable keeps rescheduling itself while the field is non-null. The check at its
        // start lets a cleared field end the loop.
        loopTipLoadingRunnable = Runnable {
            if (null != loopTipLoadingRunnable) {
                // The index is incremented before the read, so the first text shown is tip 1. With
                // three tips the order is 1, 2, 0, 1 and so on.
                loopTipLoadingIndex++
                try {
                    binding.tvContent.text = tipList[loopTipLoadingIndex % tipList.size]
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                baseHandler.postDelayed(loopTipLoadingRunnable!!, currentTime)
            }
        }
        // The first run is posted without delay. After that, each run waits currentTime
        // milliseconds, which is 3000 by default.
        baseHandler.post(loopTipLoadingRunnable!!)
        show()
    }

    fun setContent(content: String){
        binding.tvContent.text = content
    }

    fun getProgressText(): String {
        return binding.tvProgress.text.toString()
    }

    @SuppressLint("SetTextI18n")
    fun setProgress(progress: Float){
        // The fraction is truncated, not rounded, so 45.9 becomes "45%".
        binding.tvProgress.text = "${progress.toInt()}%"
    }

    fun hideProgress(){
        binding.tvProgress.visibility = View.GONE
    }
}
