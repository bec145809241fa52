/*
 * Shows one page of styling for the editor's selected text layer, chosen by the integer type in
 * its arguments. Type 0 is text colour with font size, type 1 is stroke colour with stroke width,
 * and type 2 is background colour with the size row hidden. initView builds an eight-column colour
 * grid and sets up the seek bar for the type. onResume reloads the selected text's values into the
 * grid, bar and label each time the page comes back. Colour taps pass the grid position to the
 * matching previewer setter, size changes go through TextConfigSeekBarListener, and newInstance
 * puts the type into the arguments.
 */
package com.belrofen.video.module.edit.ui

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.edit.adapter.ColorSelectItemActionListener
import com.belrofen.video.module.edit.adapter.ColorSelectListItemAdapter
import com.belrofen.video.module.edit.databinding.FragmentTextConfigBinding
import com.belrofen.video.module.edit.di.setSelectBackColor
import com.belrofen.video.module.edit.di.setSelectStrokeColor
import com.belrofen.video.module.edit.di.setSelectTextColor
import com.belrofen.video.module.res.R

/**
 * One page of the text style panel: the text colour and size (type 0), the stroke colour and
 * width (type 1), or the fill colour behind the text (type 2), applied to the selected text layer.
 */
class TextConfigFragment : BaseFragment(), ColorSelectItemActionListener {
    private val provider = ViewBindingProvider(FragmentTextConfigBinding::class.java)
    val binding: FragmentTextConfigBinding by provider

    /**
     * Read from the arguments on every access, and TYPE_TEXT when there are no arguments, so an
     * instance not made by newInstance acts as the text page.
     */
    val type: Int
        get() = arguments?.getInt(ARG_TYPE) ?: TYPE_TEXT

    /**
     * Built on first use, after the arguments are set; the fill page gets colorsFill and every
     * other type gets the plain list.
     */
    private val adapter by lazy {
        ColorSelectListItemAdapter(SPAN, this, if (type == TYPE_FILL) colorsFill else colors)
    }

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        super.initView()
        binding.rvColor.layoutManager = GridLayoutManager(requireContext(), SPAN)
        binding.rvColor.adapter = adapter
        binding.lySize.isVisible = type != TYPE_FILL
        binding.tvSizeName.setText(if (type == TYPE_TEXT) R.string.edit_font_size else R.string.edit_stroke)
        // The text bar counts from MIN_TEXT_SIZE, so its range 0..194 maps to sizes 6..200, while
        // the stroke bar maps 0..30 directly to widths.
        binding.sbSize.max = if (type == TYPE_TEXT) MAX_TEXT_SIZE - MIN_TEXT_SIZE else MAX_STROKE
        binding.sbSize.setOnSeekBarChangeListener(TextConfigSeekBarListener(this))
    }

    override fun onResume() {
        super.onResume()
        showSelectedText()
    }

    /** Shows the selected text layer's current values. */
    private fun showSelectedText() {
        val text = (activity as? EditActivity)?.previewer()?.selectLayer?.text ?: return
        when (type) {
            TYPE_TEXT -> {
                adapter.selectColor(TextEntity.parseColor(text.textColor, Color.WHITE))
                // A font size of 24 becomes progress 18; the float is truncated first, so 24.9
                // also gives 18.
                binding.sbSize.progress = text.fontSize.toInt() - MIN_TEXT_SIZE
            }
            TYPE_STROKE -> {
                adapter.selectColor(TextEntity.parseColor(text.borderColor, Color.TRANSPARENT))
                binding.sbSize.progress = text.borderSize
            }
            else -> adapter.selectColor(TextEntity.parseColor(text.backgroundColor, Color.TRANSPARENT))
        }
        // The fill page also sets this label, to the stroke width, though its size row is hidden.
        binding.tvSizeValue.text = if (type == TYPE_TEXT) text.fontSize.toInt().toString() else text.borderSize.toString()
    }

    /** The colour list reports the picked colour. */
    override fun onItemClicked(position: Int) {
        val previewer = (activity as? EditActivity)?.previewer() ?: return
        when (type) {
            // The previewer setters receive the index into this page's colour list, not a colour
            // value.
            TYPE_TEXT -> previewer.setSelectTextColor(position)
            TYPE_STROKE -> previewer.setSelectStrokeColor(position)
            else -> previewer.setSelectBackColor(position)
        }
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val TYPE_TEXT = 0
        private const val TYPE_STROKE = 1
        private const val TYPE_FILL = 2
        private const val SPAN = 8
        private const val MIN_TEXT_SIZE = 6
        private const val MAX_TEXT_SIZE = 200
        private const val MAX_STROKE = 30

        val colors = listOf(
            "#FFFFFFFF", "#FF000000", "#FF9E9E9E", "#FFF44336", "#FFFF9800", "#FFFFEB3B", "#FF8BC34A", "#FF4CAF50",
            "#FF00BCD4", "#FF2196F3", "#FF3F51B5", "#FF9C27B0", "#FFE91E63", "#FF795548", "#FFFFCDD2", "#FFB3E5FC",
        )

        /** The fill colours start with none (transparent). */
        val colorsFill = listOf("#00000000") + colors.dropLast(1)

        fun newInstance(type: Int) = TextConfigFragment().apply {
            arguments = Bundle().apply { putInt(ARG_TYPE, type) }
        }
    }
}
