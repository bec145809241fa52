/*
 * Lists font resources in a horizontal strip above a font-size seek bar, both acting on the
 * editor's selected text. The base ResourcePageFragment handles paging and the state views, marks
 * the font whose id getSelectedResId returns, and calls onResourceSelected on a tap. A tap hands
 * the font's title, id and first data file path to the previewer. initView seeds the seek bar from
 * the selected text before it attaches the listener.
 */
package com.belrofen.video.module.edit.ui

import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.edit.adapter.FontPageAdapter
import com.belrofen.video.module.edit.adapter.ResourcePageAdapter
import com.belrofen.video.module.edit.databinding.FragmentTextFontListBinding
import com.belrofen.video.module.edit.di.setSelectTextSize
import com.belrofen.video.module.edit.di.setSelectTextTypeface

/**
 * The fonts and the text size of the selected text.
 */
class TextFontListFragment : ResourcePageFragment() {
    private val provider = ViewBindingProvider(FragmentTextFontListBinding::class.java)
    private val binding by provider

    init {
        setViewProvider(provider)
    }

    override val list get() = binding.rv1
    override val loadingView get() = binding.lvLoading
    override val failureView get() = binding.failureView
    override val retryView get() = binding.tvRetry
    override val emptyView get() = binding.emptyView
    override val resourceType = ResourceType.FONT.value

    override fun setupList(list: RecyclerView) {
        list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    override fun createAdapter(): ResourcePageAdapter<*> =
        FontPageAdapter(requireContext(), resourceType, this) { model.requestPage() }

    override fun initView() {
        super.initView()
        binding.sbSize.max = MAX_TEXT_SIZE - MIN_TEXT_SIZE
        // Progress is the size minus 6, floored at 0. With no selected text, progress is 0 (size
        // 6); a stored size of 4 would give -2, which is clamped to 0.
        binding.sbSize.progress = ((editActivity?.previewer()?.selectLayer?.text?.fontSize?.toInt() ?: MIN_TEXT_SIZE) - MIN_TEXT_SIZE)
            .coerceAtLeast(0)
        binding.tvSizeValue.text = (binding.sbSize.progress + MIN_TEXT_SIZE).toString()
        // Attached after the initial progress is set, so the seeding does not reach this listener.
        binding.sbSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val size = progress + MIN_TEXT_SIZE
                binding.tvSizeValue.text = size.toString()
                // The label follows every change, but only user drags write the size back to the
                // selected text.
                if (fromUser) editActivity?.previewer()?.setSelectTextSize(size)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    override fun getSelectedResId(): Int =
        editActivity?.previewer()?.selectLayer?.text?.fontResourceId?.toIntOrNull() ?: -1

    override fun onResourceSelected(resId: Int) {
        val previewer = editActivity?.previewer() ?: return
        // With no data file path for the font, the pick is ignored.
        val path = OmpResource.getDataFilePaths(resId).firstOrNull() ?: return
        previewer.setSelectTextTypeface(OmpResource.get(resId)?.title.orEmpty(), resId.toString(), path)
    }

    companion object {
        private const val MIN_TEXT_SIZE = 6
        private const val MAX_TEXT_SIZE = 200
    }
}
