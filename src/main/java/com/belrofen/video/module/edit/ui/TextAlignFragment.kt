package com.belrofen.video.module.edit.ui

import android.view.View
import android.widget.SeekBar
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.edit.databinding.FragmentTextAlignBinding
import com.belrofen.video.module.edit.di.setSelectTextAlign
import com.belrofen.video.module.edit.di.setTextLineSpacing

class TextAlignFragment : BaseFragment() {

    private val binding by viewBinding(FragmentTextAlignBinding::class.java)
    /**
     * NONE clears all three borders. It is used for align values that are not left, center or
     * right.
     */
    enum class TextAlign {
        NONE,
        LEFT,
        CENTER,
        RIGHT;
    }

    private fun setCheck(align: TextAlign) {
        // INVISIBLE keeps each border's layout space, so the options do not shift when the
        // selection changes.
        binding.vwBorderLeft.visibility = if (align == TextAlign.LEFT) {
            View.VISIBLE
        } else View.INVISIBLE
        binding.vwBorderCenter.visibility = if (align == TextAlign.CENTER) {
            View.VISIBLE
        } else View.INVISIBLE
        binding.vwBorderRight.visibility = if (align == TextAlign.RIGHT) {
            View.VISIBLE
        } else View.INVISIBLE
    }

    private fun updateStatus() {
        val layer = (activity as? EditActivity)?.previewer()?.selectLayer
        // With no selected text layer, the checks and slider keep their previous state.
        layer?.text?.run {
            when (textAlign) {
                TextEntity.AlignEnum.CENTER.value -> setCheck(TextAlign.CENTER)
                TextEntity.AlignEnum.LEFT.value -> setCheck(TextAlign.LEFT)
                TextEntity.AlignEnum.RIGHT.value -> setCheck(TextAlign.RIGHT)
                else -> {setCheck(TextAlign.NONE)}
            }
        }

        (activity as? EditActivity)?.previewer()
            ?.selectLayer?.text?.run {
                // Setting progress runs onProgressChanged, which refreshes the label. Spacing is
                // only sent from onStopTrackingTouch, so this does not write back.
                binding.sbLineSpacing.progress = this.lineSpace + PROGRESS_OFFSET
            }
    }

    override fun initView() {
        super.initView()
        setCheck(TextAlign.NONE)
        binding.lyCenter.setOnClickListener {
            (activity as? EditActivity)?.run {
                setCheck(TextAlign.CENTER)
                this.previewer()
                    .setSelectTextAlign(TextEntity.AlignEnum.CENTER)
            }
        }
        binding.lyLeft.setOnClickListener {
            (activity as? EditActivity)?.run {
                setCheck(TextAlign.LEFT)
                this.previewer()
                    .setSelectTextAlign(TextEntity.AlignEnum.LEFT)
            }
        }
        binding.lyRight.setOnClickListener {
            (activity as? EditActivity)?.run {
                setCheck(TextAlign.RIGHT)
                this.previewer()
                    .setSelectTextAlign(TextEntity.AlignEnum.RIGHT)
            }
        }
        binding.sbLineSpacing.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label updates live while dragging, but the spacing is applied only when the
                // drag ends.
                binding.tvLineSpacingValue.text = (progress - PROGRESS_OFFSET).toString()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar == null) return
                (activity as? EditActivity)?.previewer()?.setTextLineSpacing(
                            seekBar.progress - PROGRESS_OFFSET
                        )
            }
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden) {
            updateStatus()
        }
    }

    override fun onResume() {
        super.onResume()
        updateStatus()
    }

    companion object {
        /**
         * The SeekBar cannot show negative values, so line spacing is shifted by this amount.
         * Spacing -100 maps to progress 0, and progress 130 shows and applies 30.
         */
        private const val PROGRESS_OFFSET = 100
    }


}
