/*
 * Builds the talking-photo section of the discover feed: each outer row, keyed by a category id
 * string, gets a title, a "see all" link to the category screen and a horizontal strip of template
 * cards. The outer adapter holds the shared resourceList, which each bind hands to a new inner
 * adapter capped at eight slots. The inner adapter draws the last visible slot as a "more" tile
 * instead of a card. Tapping a card opens the preview over the resources that have an id.
 */
package com.belrofen.video.module.discover.ui.resources.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.loader.OmpResourceCacheLoader
import com.belrofen.video.module.common.omp.Pagination
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.discover.databinding.ItemMainCommonTemplateBinding
import com.belrofen.video.module.discover.databinding.ItemTalkingPhotoSubTemplateBinding
import com.belrofen.video.module.edit.ui.talking_photo.preview.TalkingPhotoPreviewActivity
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import kotlin.math.min

class TalkingPhotoTemplateAdapter : BindAdapter<String, ItemMainCommonTemplateBinding>() {

    /**
     * Shared by every outer row and read only at bind time, so a new list shows only after the
     * rows rebind; null gives an empty strip.
     */
    var resourceList: List<ResourceNode>? = null

    var pageInfo: Pagination? = null

    private fun initRv(binding: ItemMainCommonTemplateBinding, item: String) {
        binding.rvTemplate.run {
            // A new inner adapter is made on each bind, with slots capped at eight: 20 resources
            // give 8 slots (7 cards plus the more tile), and 3 resources give 3 slots (2 cards
            // plus the tile).
            val innerAdapter = InnerTemplateAdapter(
                min(resourceList?.size ?: 0, 8),
                categoryId = item,
            )
            adapter = innerAdapter
            innerAdapter.submitList(resourceList ?: emptyList())
        }
    }

    override fun onBindView(binding: ItemMainCommonTemplateBinding, item: String, position: Int) {
        binding.tvTitle.text = getStr(R.string.talking_photo_home_title)
        binding.tvSeeAll.onLightClickListener {
            ARouter.getInstance().build("/module_discover/tp_category_activity").navigation()
            TrackCommon.seeAllClick("talkingphoto")
        }
        initRv(binding, item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewBindViewHolder<ItemMainCommonTemplateBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Layout manager, fixed size and spacing are set once when the holder is created, not on
        // each bind.
        holder.binding.rvTemplate.run {
            layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            space(12.dp)
        }
        return holder
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemMainCommonTemplateBinding =
        ItemMainCommonTemplateBinding::inflate

    inner class InnerTemplateAdapter(
        val num: Int,
        val categoryId: String? = null,
    ) :
        BindAdapter<ResourceNode, ItemTalkingPhotoSubTemplateBinding>() {
        /**
         * The last visible slot, counted after the cap, is always the more tile, whatever resource
         * sits at that index.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == itemCount - 1) TYPE_MORE else super.getItemViewType(position)
        }

        override fun onBindView(
            binding: ItemTalkingPhotoSubTemplateBinding,
            item: ResourceNode,
            position: Int,
        ) {
            // The resource at the more slot is bound but its content is hidden, so it is never
            // shown as a card here.
            if (getItemViewType(position) == TYPE_MORE) {
                binding.viewMore.isVisible = true
                binding.clContent.isVisible = false
                binding.viewMore.onLightClickListener {
                    TrackCommon.seeAllClick("talkingphoto")
                    ARouter.getInstance().build("/module_discover/tp_category_activity").navigation()
                }
            } else {
                binding.viewMore.isVisible = false
                binding.clContent.isVisible = true
                binding.tvTemplateTitle.text = item.title
                binding.ivTemplatePic.corners(8.dpf)
                Glide.with(binding.root.context)
                    .load(item.talkingPhotoCoverUrl())
                    .placeholder(R.drawable.bg_card_loading_3_4)
                    .error(R.drawable.bg_card_error_3_4)
                    .dontAnimate()
                    .into(binding.ivTemplatePic)
                binding.root.setOnClickListener {
                    if (ClickUtils.isFastClick(binding.root)) return@setOnClickListener
                    // A click whose context is not an Activity, such as a wrapped context, does
                    // nothing.
                    val relatedActivity: Activity = when (val context = binding.root.context) {
                        is Activity -> context
                        else -> return@setOnClickListener
                    }
                    // The preview gets the whole list without id-less nodes, not just the capped
                    // part. The tapped index is mapped into it: for [A(id), B(no id), C(id)],
                    // tapping C at position 2 gives the list [A, C] and position 1.
                    val list = currentList.filter { it.id != null }.toMutableList()
                    val loader = OmpResourceCacheLoader(list)
                    val intent = TalkingPhotoPreviewActivity.generateIntent(
                        activity = relatedActivity,
                        loader = loader,
                        position = currentList.take(position).count { it.id != null },
                        entrance = "discovery",
                    )
                    relatedActivity.startActivity(intent)
                    TrackCommon.talkingPhotoDefaultClick(
                        photoAvatarClassSlug = item.categories?.firstOrNull()?.slug ?: "",
                        photoAvatarId = item.id?.toString() ?: "",
                        photoAvatarSlug = item.slug ?: "",
                        entrance = "discovery",
                    )
                }
            }
            // This is set on every bind because holders are reused. The first slot gets a 20dp
            // left margin. Only the last slot gets a 20dp right margin, and only when there are at
            // least three slots, so with two slots the more tile at position 1 gets none.
            binding.root.updateLayoutParams<MarginLayoutParams> {
                leftMargin = if (position == 0) 20.dp else 0
                rightMargin = if (position > 1 && position == itemCount - 1) 20.dp else 0
            }
        }

        override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemTalkingPhotoSubTemplateBinding =
            ItemTalkingPhotoSubTemplateBinding::inflate

        /**
         * Caps the visible count at num, so currentList can hold more items than are drawn.
         */
        override fun getItemCount(): Int {
            return min(currentList.size, num)
        }
    }

    companion object {
        /**
         * View type that marks the trailing "more" tile.
         */
        private const val TYPE_MORE = 0x12
    }
}
