/*
 * Builds a titled carousel row whose item string is a folder id. Binding sets the voice title and
 * wires "see all" to open the dub square page and record a click. It then fills a horizontal inner
 * list from the shared resourceList. The layout manager and spacing are set once per view holder,
 * so binding only swaps in a new inner adapter.
 */
package com.belrofen.video.module.discover.ui.resources.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.discover.databinding.ItemMainCommonTemplateBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.getDp

class MainAvatarVoiceAdapter : BindAdapter<String, ItemMainCommonTemplateBinding>() {
    /**
     * Shared by every row and read at bind time, so it must be assigned before rows bind; null
     * yields an empty inner list with a count of 0.
     */
    var resourceList: List<ResourceNode>? = null

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemMainCommonTemplateBinding =
        ItemMainCommonTemplateBinding::inflate

    override fun onBindView(binding: ItemMainCommonTemplateBinding, item: String, position: Int): Unit = with(binding) {
        tvTitle.text = getStr(R.string.discover_voice)

        tvSeeAll.onLightClickListener {
            // A non-numeric id such as "abc" gives null, while "12" gives 12.
            ARouterForwardEx.forwardDubSquarePage(item.toIntOrNull(), "discovery")
            TrackCommon.seeAllClick("tts")
        }

        initRv(this, item)
    }

    private fun initRv(binding: ItemMainCommonTemplateBinding, folderId: String) {
        // The count is capped at 8: 20 resources give 8, 5 give 5, and null gives 0.
        binding.rvTemplate.adapter = InnerAvatarVoiceAdapter(folderId, minOf(resourceList?.size ?: 0, 8)).apply {
            submitList(resourceList ?: emptyList())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindAdapter.ViewBindViewHolder<ItemMainCommonTemplateBinding> {
        return super.onCreateViewHolder(parent, viewType).apply {
            // Done at creation rather than in onBindView, so recycled rows keep this setup without
            // repeating it on each bind.
            binding.rvTemplate.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvTemplate.space(getDp(12))
        }
    }
}
