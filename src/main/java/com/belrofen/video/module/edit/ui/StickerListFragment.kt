/*
 * Sticker page of the sticker panel, shown as a 5-column grid of StickerViewHolder items. It marks
 * the selected layer's resource only when that layer is a sticker. A pick does not edit the scene;
 * the OmpResource is handed to the callback the panel set.
 */
package com.belrofen.video.module.edit.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrofen.video.module.common.base.BaseFragment
import com.belrofen.video.module.common.base.view.ViewBindingProvider
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.isSticker
import com.belrofen.video.module.edit.R
import com.belrofen.video.module.edit.adapter.ResourcePageAdapter
import com.belrofen.video.module.edit.adapter.StickerViewHolder
import com.belrofen.video.module.edit.databinding.FragmentStickerListBinding

/**
 * The stickers of one category; a picked sticker is reported to the sticker panel.
 */
class StickerListFragment : ResourcePageFragment() {
    private val provider = ViewBindingProvider(FragmentStickerListBinding::class.java)
    private val binding by provider
    /**
     * Null until setOnListSelect is called; picks made before then are dropped.
     */
    private var onListSelect: ((OmpResource) -> Unit)? = null

    init {
        setViewProvider(provider)
    }

    override val list get() = binding.rv1
    override val loadingView get() = binding.lvLoading
    override val failureView get() = binding.failureView
    override val retryView get() = binding.tvRetry
    override val emptyView get() = binding.emptyView
    override val resourceType = ResourceType.STICKER.value

    override fun setupList(list: RecyclerView) {
        list.layoutManager = GridLayoutManager(requireContext(), SPAN)
    }

    override fun createAdapter(): ResourcePageAdapter<*> =
        object : ResourcePageAdapter<StickerViewHolder>(requireContext(), resourceType, this, { model.requestPage() }) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StickerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.sticker_list_item, parent, false)
            )
        }

    fun setOnListSelect(block: (OmpResource) -> Unit) {
        onListSelect = block
    }

    override fun getSelectedResId(): Int {
        // Only a selected sticker layer counts; any other layer, or none, gives -1 so no sticker
        // is marked.
        val layer = editActivity?.previewer()?.selectLayer?.takeIf { it.isSticker() } ?: return -1
        return layer.resource?.resourceId?.toIntOrNull() ?: -1
    }

    override fun onResourceSelected(resId: Int) {
        // An id with no local OmpResource is ignored.
        OmpResource.get(resId)?.let { onListSelect?.invoke(it) }
    }

    companion object {
        private const val SPAN = 5

        /**
         * Declared as BaseFragment, so a caller must cast it to reach setOnListSelect.
         */
        fun newInstance(catID: Int): BaseFragment = StickerListFragment().withCategory(catID)
    }
}
