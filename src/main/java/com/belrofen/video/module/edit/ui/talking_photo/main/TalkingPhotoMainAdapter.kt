/*
 * Shows a list of resource nodes as rounded thumbnail cards plus a paging footer. getItemViewType
 * returns each node's own itemType. onCreateViewHolder makes a footer holder for type 256 and a
 * thumbnail card holder for every other type. onBindViewHolder binds only card holders, so footer
 * rows get no data.
 */
package com.belrofen.video.module.edit.ui.talking_photo.main

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.recycler.list.ListAdapter
import com.belrofen.video.module.common.recycler.viewholder.BaseViewHolder
import com.belrofen.video.module.common.recycler.viewholder.createPageFooterViewHolder
import com.belrofen.video.module.edit.databinding.ItemTalkingPhotoMainBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.getDp

class TalkingPhotoMainAdapter : ListAdapter<ResourceNode, BaseViewHolder>() {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Footer holders fail this check and are left as created.
        if (holder is ListViewHolder) {
            holder.bind(currentList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 256 is the page footer view type
        return if (viewType == 256) {
            parent.createPageFooterViewHolder()
        } else {
            ListViewHolder(
                ItemTalkingPhotoMainBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount() = currentList.size

    /**
     * Any itemType other than 256 falls through to a card holder.
     */
    override fun getItemViewType(position: Int) = currentList[position].itemType

    class ListViewHolder(private val binding: ItemTalkingPhotoMainBinding) :
        BaseViewHolder(binding.root) {

        fun bind(item: ResourceNode) {
            // Loads the HD thumbnail into ivPic and shows the 3:4 loading drawable while it loads.
            // The error drawable replaces it on failure. Center crop runs before the 8dp rounded
            // corners, so the corners are cut on the cropped image, and dontAnimate turns off the
            // transition.
            Glide.with(binding.root.context)
                .load(item.hdThumbUrl())
                .placeholder(R.drawable.bg_card_loading_3_4)
                .error(R.drawable.bg_card_error_3_4)
                .transform(CenterCrop(), RoundedCorners(8.getDp()))
                .dontAnimate()
                .into(binding.ivPic)
        }

    }

}
