/*
 * Colour grid that edits one colour of the selected dynamic subtitle layer. The type argument
 * chooses which pair of fields is read and written: the normal-word colour and its switch, or the
 * key-word ones. On resume and on resetSelectedPosition the grid marks the layer's current colour.
 * A tap writes the colour at that position through the previewer and records a text_color edit.
 * The colours come from TextConfigFragment.colors, SPAN to a row.
 */
package com.belrofen.video.module.edit.ui

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.OmpTrack
import com.belrofen.video.module.common.project.TextEntity
import com.belrofen.video.module.edit.adapter.ColorSelectItemActionListener
import com.belrofen.video.module.edit.adapter.ColorSelectListItemAdapter
import com.belrofen.video.module.edit.databinding.FragmentDynamicSubtitleStyleConfigBinding
import com.belrofen.video.module.edit.di.setSelectDynamicSubtitleKeyWordColor
import com.belrofen.video.module.edit.di.setSelectDynamicSubtitleNormalWordColor

/**
 * One page of the dynamic subtitle style panel: the colour of the normal words (type 0) or of the
 * key words (type 1) of the selected dynamic subtitle layer.
 */
class DynamicSubtitleStyleConfigFragment : BaseFragment(), ColorSelectItemActionListener {
    private val provider = ViewBindingProvider(FragmentDynamicSubtitleStyleConfigBinding::class.java)
    private val binding by provider

    /**
     * Any type other than 0 is treated as key words; missing arguments mean normal words.
     */
    private val type: Int
        get() = arguments?.getInt(ARG_TYPE) ?: TYPE_NORMAL

    /**
     * SPAN is given both to the adapter and to the grid's layout manager, so both use 8 columns.
     */
    private val adapter by lazy { ColorSelectListItemAdapter(SPAN, this, TextConfigFragment.colors) }

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        super.initView()
        binding.rvColor.layoutManager = GridLayoutManager(requireContext(), SPAN)
        binding.rvColor.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        showSelectedColor()
    }

    /** Marks the colour the selected layer has now, or none when it was never adjusted. */
    private fun showSelectedColor() {
        // Returns with no change outside the editor, without a selected layer, or when the layer
        // has no dynamic subtitle settings.
        val subtitles = (activity as? EditActivity)?.previewer()?.selectLayer?.dynamicSubtitles ?: return
        val (enabled, color) = if (type == TYPE_NORMAL) {
            subtitles.normalWordsColorEnable to subtitles.normalWordsColor
        } else {
            subtitles.keyWordsColorEnable to subtitles.keyWordsColor
        }
        // A null stored colour is parsed as an empty string. When the colour's switch is off,
        // reset leaves no colour marked, even if a colour value is stored.
        if (enabled) adapter.selectColor(TextEntity.parseColor(color.orEmpty(), Color.TRANSPARENT)) else adapter.reset()
    }

    fun resetSelectedPosition() {
        // Called from outside this page, so it does nothing while the fragment is not attached.
        if (isAdded) showSelectedColor()
    }

    /** The colour list reports the picked colour. */
    override fun onItemClicked(position: Int) {
        // The position is the index in the colour list; the previewer extension applies the colour
        // at that index to the selected layer.
        val previewer = (activity as? EditActivity)?.previewer() ?: return
        if (type == TYPE_NORMAL) {
            previewer.setSelectDynamicSubtitleNormalWordColor(position)
        } else {
            previewer.setSelectDynamicSubtitleKeyWordColor(position)
        }
        OmpTrack.dynamicSubtitleEdit("text_color")
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val TYPE_NORMAL = 0
        private const val SPAN = 8

        /**
         * The type is stored in the arguments and read back through the type property.
         */
        fun newInstance(type: Int) = DynamicSubtitleStyleConfigFragment().apply {
            arguments = Bundle().apply { putInt(ARG_TYPE, type) }
        }
    }
}
