/*
 * Binds each ResourceNode to an item row, showing its title and loading its HD thumbnail. The base
 * adapter inflates rows with the inflater given here and calls bind for each position.
 */
package com.belrofen.video.module.edit.ui.assets

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.edit.databinding.ItemHumanBinding
import h8.BaseBindingAdapter
import l7.applyTransformation

class HumanAdapter : BaseBindingAdapter<ResourceNode, ItemHumanBinding>() {
    override fun getBindingInflater(): (LayoutInflater, ViewGroup, Boolean) -> ItemHumanBinding {
        return ItemHumanBinding::inflate
    }

    override fun ItemHumanBinding.bind(
        item: ResourceNode,
        position: Int
    ) {
        tvTitle.text = item.title
        // Glide is tied to the row's context and crops the thumbnail to fill ivThumb.
        Glide.with(root.context)
            .load(item.hdThumbUrl())
            .applyTransformation(CenterCrop())
            .into(ivThumb)
    }
}
