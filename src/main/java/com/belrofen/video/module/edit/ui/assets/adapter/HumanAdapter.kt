/*
 * Binds avatar resource nodes to grid cells that show the title and a centre-cropped thumbnail,
 * loaded by Glide from hdThumbUrl. Taps pass the bound node to the callback set by setItemClick,
 * which is a no-op until one is set.
 */
package com.belrofen.video.module.edit.ui.assets.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.edit.databinding.ItemHumanBinding

/** The grid of the user's own avatars: thumbnail and title; a tap is handed to the item click. */
class HumanAdapter : BindAdapter<ResourceNode, ItemHumanBinding>() {
    private var itemClick: (ResourceNode) -> Unit = {}

    fun setItemClick(click: (ResourceNode) -> Unit) {
        itemClick = click
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemHumanBinding = ItemHumanBinding::inflate

    override fun onBindView(binding: ItemHumanBinding, item: ResourceNode, position: Int) {
        binding.tvTitle.text = item.title
        Glide.with(binding.root.context).load(item.hdThumbUrl()).transform(CenterCrop()).into(binding.ivThumb)
        // Set again on each bind, so a recycled cell reports the node it now shows.
        binding.root.setOnClickListener { itemClick(item) }
    }

    /**
     * Nodes with the same id count as the same item.
     */
    override fun areItemsTheSame(oldItem: ResourceNode, newItem: ResourceNode): Boolean = oldItem.id == newItem.id
}
