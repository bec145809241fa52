/*
 * Shows a discover-page section with a title, a "see all" link and a horizontal strip of avatar
 * cards. The outer adapter binds one String per row and treats it as a category id. Each bind
 * builds a new InnerAvatarAdapter over the shared resourceList, capped at eight positions. The
 * inner adapter turns its last visible position into a "more" tile and loads card thumbnails with
 * Glide. A card tap opens a preview page fed with every listed resource that has an id.
 * resourceList must be assigned before rows bind, because it is read only at bind time.
 */
package com.belrofen.video.module.discover.ui.resources.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belrofen.video.module.common.ARouterForwardEx
import com.belrofen.video.module.common.extensions.app
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.loader.OmpResourceCacheLoader
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.track.AvatarVideoTrack
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.discover.databinding.ItemAvatarSubTemplateBinding
import com.belrofen.video.module.discover.databinding.ItemMainCommonTemplateBinding
import com.belrofen.video.module.edit.ex.setTemplateLabel
import com.belrofen.video.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import kotlin.math.min

class MainAvatarAdapter : BindAdapter<String, ItemMainCommonTemplateBinding>() {
    /**
     * Read on every bind of a row. Null gives an empty strip, and a change shows only when the row
     * binds again.
     */
    var resourceList: List<ResourceNode>? = null

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemMainCommonTemplateBinding =
        ItemMainCommonTemplateBinding::inflate

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewBindViewHolder<ItemMainCommonTemplateBinding> {
        // Layout manager and spacing are set once per holder here, not in onBindView, which runs
        // again on every rebind.
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.binding.rvTemplate.apply {
            layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            space(getDp(12))
        }
        return holder
    }

    private fun initRv(binding: ItemMainCommonTemplateBinding, category: String) {
        // Caps the visible count at eight; for example, 12 resources give 8, 5 give 5 and null
        // gives 0.
        val itemCount = minOf(resourceList?.size ?: 0, 8)
        // A fresh inner adapter on each bind replaces whatever a recycled holder showed before.
        val adapter = InnerAvatarAdapter(categoryId = category, num = itemCount)
        binding.rvTemplate.adapter = adapter
        // The full list is submitted, so currentList can hold more items than the strip shows.
        adapter.submitList(resourceList ?: emptyList())
    }

    override fun onBindView(binding: ItemMainCommonTemplateBinding, item: String, position: Int): Unit = with(binding) {
        tvTitle.text = getStr(R.string.discover_avatar)

        tvSeeAll.onLightClickListener {
            // A non-numeric category gives null here.
            ARouterForwardEx.forwardAvatarVideoPage(item.toIntOrNull(), "discovery")

            TrackCommon.seeAllClick("ai avatar")
        }
        initRv(this, item)
    }

    class InnerAvatarAdapter(
        val categoryId: String?,
        val num: Int
    ) : BindAdapter<ResourceNode, ItemAvatarSubTemplateBinding>() {

        override fun onBindView(binding: ItemAvatarSubTemplateBinding, item: ResourceNode, position: Int): Unit = with(binding) {
            // Reset to transparent on every bind, because a recycled card may still have the white
            // background set after an earlier load.
            ivAvatarPic.setBackgroundColor(
                ContextCompat.getColor(app, com.belrofen.video.module.common.R.color.transparent)
            )
            // The last visible position always becomes the more tile, and that position's own
            // resource is not shown; with num 8 this is position 7.
            if (getItemViewType(position) == TYPE_MORE) {
                viewMore.isVisible = true
                clContent.isVisible = false

                viewMore.onLightClickListener {
                    TrackCommon.seeAllClick("ai avatar")
                    ARouterForwardEx.forwardAvatarVideoPage(
                        categoryId?.toIntOrNull(),
                        "discovery"
                    )
                }
            } else {
                viewMore.isVisible = false
                clContent.isVisible = true

                // The thumbnail URL is requested for a 124dp scale.
                val thumbnail = item.scaleThumbUrl(getDp(124))
                val loading9_16 = R.drawable.bg_card_loading_9_16
                val error9_16 = R.drawable.bg_card_error_9_16
                tvTemplateTitle.text = item.title
                ivAvatarPic.corners(getDpf(8))

                Glide.with(root.context)
                    .load(thumbnail)
                    .placeholder(loading9_16)
                    .error(error9_16)
                    .optionalTransform(
                        WebpDrawable::class.java,
                        WebpDrawableTransformation(MultiTransformation(CenterCrop()))
                    )
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Returning false lets Glide go on and show the error drawable.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // White is applied only once an image has arrived, so the background
                            // stays transparent behind the placeholder and error drawables.
                            ivAvatarPic.setBackgroundColor(
                                ContextCompat.getColor(app, com.belrofen.video.module.common.R.color.white)
                            )
                            // False lets Glide still place the resource into the view.
                            return false
                        }
                    })
                    .into(ivAvatarPic)

                root.onLightClickListener {
                    forwardDetailActivity(this, position, item)
                }

                item.setTemplateLabel(ivLabel)
            }

            // Only the first card gets a 20dp left margin.
            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                when (position) {
                    0 -> leftMargin = getDp(20)
                    else -> leftMargin = 0
                }

                // The 20dp right margin goes on the last position (the more tile) only when there
                // are at least three positions. With one or two positions no right margin is set.
                if (position > 1 && position == itemCount - 1) {
                    rightMargin = getDp(20)
                } else {
                    rightMargin = 0
                }
            }
        }

        private fun forwardDetailActivity(
            binding: ItemAvatarSubTemplateBinding,
            position: Int,
            item: ResourceNode
        ) {
            // The preview list skips resources without an id and covers all of currentList, not
            // just the visible cards.
            val dataList = currentList.filter { it.id != null }
            val avatarLoader = OmpResourceCacheLoader(dataList)
            // Maps the adapter position into the filtered list. For example, ids [5, null, 7] and
            // a tap at position 2 count one non-null id before it, which is index 1, the entry
            // with id 7.
            ARouterForwardEx.forwardAvatarPreviewPage(
                id = categoryId?.toIntOrNull() ?: 0,
                position = currentList.take(position).count { it.id != null },
                ompResourceLoader = avatarLoader,
                source = "discovery",
            )
            // A missing id is tracked as -1.
            AvatarVideoTrack.clickTrack(position, item.id ?: -1, "discovery")
        }

        override fun getItemCount(): Int {
            // Shows at most num positions even when more resources were submitted.
            return min(currentList.size, num)
        }

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                // With an empty list, itemCount - 1 is -1, which matches no position, so no more
                // tile appears.
                itemCount - 1 -> TYPE_MORE
                else -> super.getItemViewType(position)
            }
        }

        override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemAvatarSubTemplateBinding =
            ItemAvatarSubTemplateBinding::inflate

        companion object {
            /**
             * onBindView compares against this value to pick the more-tile layout.
             */
            private const val TYPE_MORE = 18
        }
    }
}
