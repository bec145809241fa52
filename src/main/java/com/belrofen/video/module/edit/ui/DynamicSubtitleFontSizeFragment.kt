/*
 * A font size page whose seek bar progress maps to a size of MIN_FONT_SIZE plus progress, covering
 * 6 to 400. Each change to the bar writes the size into the previewer's selected dynamic subtitle
 * and records a tracking event. updateStatus loads the selected layer's current size back into the
 * bar on resume and on show. It detaches the listener while doing so, so loading a value is not
 * written back or tracked.
 */
package com.belrofen.video.module.edit.ui

import android.widget.SeekBar
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.OmpTrack
import com.belrofen.video.module.edit.databinding.FragmentDynamicSubtitleFontSizeBinding
import com.belrofen.video.module.edit.di.setSelectDynamicSubtitleTextSize
import com.belrofen.video.module.res.R

class DynamicSubtitleFontSizeFragment : BaseFragment() {

    private val bindingProvider = ViewBindingProvider(FragmentDynamicSubtitleFontSizeBinding::class.java)
    private val binding by bindingProvider

    init {
        setViewProvider(bindingProvider)
    }

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress 0 gives 6 and progress 394 gives 400. A negative progress is clamped to 0
            // first.
            val value = MIN_FONT_SIZE + progress.coerceAtLeast(0)
            binding.tvSizeValue.text = value.toString()
            (activity as? EditActivity)?.previewer()?.let {
                it.setSelectDynamicSubtitleTextSize(value)
            }
            // fromUser is not checked. Programmatic changes are kept out only because the listener
            // is detached while they are made.
            OmpTrack.dynamicSubtitleEdit("text_size")
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

    private fun updateStatus() {
        (activity as? EditActivity)?.previewer()?.selectLayer?.text?.let {
            binding.sbSize.setOnSeekBarChangeListener(null)
            // Sizes are truncated to whole numbers. For example, a font size of 24.7 becomes 24,
            // giving progress 18 and the label "24".
            binding.sbSize.setProgress(it.fontSize.toInt() - MIN_FONT_SIZE)
            binding.tvSizeValue.text = it.fontSize.toInt().toString()
            binding.sbSize.setOnSeekBarChangeListener(seekBarListener)
        }
    }

    override fun initView() {
        with(binding) {
            // 400 - 6 gives a max of 394, so the bar spans exactly the allowed sizes.
            sbSize.max = MAX_FONT_SIZE - MIN_FONT_SIZE
            sbSize.setProgress(0)
            // Progress is set before the listener is attached, so the initial value is not sent to
            // the previewer.
            sbSize.setOnSeekBarChangeListener(seekBarListener)
        }
        binding.tvSizeName.text = getString(R.string.edit_font_size)
        // Shows 6 at first, until updateStatus loads the real size.
        binding.tvSizeValue.text = (MIN_FONT_SIZE + binding.sbSize.progress).toString()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateStatus()
        }
    }

    override fun onResume() {
        super.onResume()
        updateStatus()
    }

    companion object {
        const val MAX_FONT_SIZE = 400
        const val MIN_FONT_SIZE = 6
    }
}
