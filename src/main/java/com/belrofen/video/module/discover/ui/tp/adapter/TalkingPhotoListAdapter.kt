/*
 * Shows talking-photo resource nodes in a RecyclerView, with an extra page-footer view type. The
 * nodes live in one internal list. setItemList replaces the whole list and redraws everything,
 * while addItemList appends and notifies only the new range. Each node's itemType picks its
 * holder: 256 gives a page footer, and any other value gives a photo card bound through
 * ItemViewHolder. A card click passes the position and node to onItemClickListener and sends a
 * tracking event.
 */
package com.belrofen.video.module.discover.ui.tp.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.recycler.viewholder.BaseViewHolder
import com.belrofen.video.module.common.recycler.viewholder.createPageFooterViewHolder
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.discover.databinding.ItemTpPhotoBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf

class TalkingPhotoListAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private val currentList: MutableList<ResourceNode> = mutableListOf()

    var onItemClickListener: ((Int, ResourceNode) -> Unit)? = null

    fun addItemList(list: List<ResourceNode>) {
        // The old size is read before appending. For example, with 10 existing items and 5 new
        // ones, positions 10 to 14 are reported as inserted.
        val startIndex = currentList.size
        currentList.addAll(list)
        notifyItemRangeInserted(startIndex, list.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItemList(list: List<ResourceNode>) {
        currentList.clear()
        currentList.addAll(list)
        // The list is cleared and refilled, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                val item = currentList[position]
                holder.bind(item)
                // The click listener is set again on each bind and keeps the position and item
                // from that bind.
                holder.itemView.setOnClickListener {
                    onItemClickListener?.invoke(position, item)
                    // Null category slug, id or slug values are sent as empty strings, tagged with
                    // the "discovery" source.
                    TrackCommon.talkingPhotoDefaultClick(item.categories?.firstOrNull()?.slug ?: "", item.id?.toString() ?: "", item.slug ?: "", "discovery")
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return when (viewType) {
            // 256 is the page footer view type
            256 -> parent.createPageFooterViewHolder()

            else -> {
                val binding =
                    ItemTpPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(binding)
            }
        }
    }

    fun getItem(position: Int): ResourceNode {
        return currentList[position]
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    fun getItemList(): List<ResourceNode> {
        // This returns the adapter's own backing list rather than a copy.
        return currentList
    }

    override fun getItemViewType(position: Int): Int {
        // This value is the viewType that onCreateViewHolder switches on.
        return currentList[position].itemType
    }

    class ItemViewHolder(private val binding: ItemTpPhotoBinding) :
        BaseViewHolder(binding.root) {
        fun bind(item: ResourceNode) {
            binding.ivCover.corners(8.getDpf())
            binding.tvTitle.text = item.title
            // The cover loads with 3:4 placeholder and error drawables and no load animation.
            Glide.with(binding.root.context)
                .load(item.talkingPhotoCoverUrl())
                .placeholder(R.drawable.bg_card_loading_3_4)
                .error(R.drawable.bg_card_error_3_4)
                .dontAnimate()
                .into(binding.ivCover)
        }
    }
}
