/*
 * Shows a discover-page section with a title, a see-all link and a horizontal strip of template
 * cards. The outer adapter binds one row per category id string. On each bind it builds a new
 * inner adapter and fills it from the shared resourceList, so that list must be assigned before
 * binding or the strip stays empty. The inner adapter caps how many slots it shows and turns the
 * last one into a "more" entry that opens the category screen. A card tap posts the id-bearing
 * list and a start index over EventBus, then routes to the detail screen.
 */
package com.belrofen.video.module.discover.ui.resources.adapter

import eventbus.EventBus
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.isLowMemoryDevice
import com.belrofen.video.module.common.extensions.onLightClickListener
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcesPackage
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.common.recycler.diver.space
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.discover.databinding.ItemAvatarSubTemplateBinding
import com.belrofen.video.module.discover.databinding.ItemMainCommonTemplateBinding
import com.belrofen.video.module.edit.ex.setTemplateLabel
import com.belrofen.video.module.res.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import kotlin.math.min

class MainAvatarTemplateAdapter : BindAdapter<String, ItemMainCommonTemplateBinding>() {
    /**
     * Shared by every bound row; each bind hands this same list to a freshly created inner
     * adapter.
     */
    var resourceList: List<ResourceNode>? = null

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemMainCommonTemplateBinding {
        return ItemMainCommonTemplateBinding::inflate
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewBindViewHolder<ItemMainCommonTemplateBinding> {
        // The layout manager and spacing are set once per holder here rather than in onBindView,
        // which runs again on every rebind.
        val holder = super.onCreateViewHolder(parent, viewType)
        val rvTemplate = holder.binding.rvTemplate
        rvTemplate.layoutManager = LinearLayoutManager(
            parent.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        rvTemplate.space(12.getDp())
        return holder
    }

    private fun initRv(binding: ItemMainCommonTemplateBinding, categoryId: String) {
        val rvTemplate = binding.rvTemplate
        // The slot count is capped at 8: with 12 resources the strip has 8 slots (7 cards plus
        // "more"), and a null list gives 0 slots.
        val num = min(resourceList?.size ?: 0, 8)
        val adapter = InnerAvatarTemplateAdapter(categoryId, num)
        rvTemplate.adapter = adapter
        adapter.submitList(resourceList ?: emptyList())
    }

    override fun onBindView(binding: ItemMainCommonTemplateBinding, item: String, position: Int) {
        binding.tvTitle.text = getStr(R.string.discover_video_template)
        binding.tvSeeAll.onLightClickListener {
            // A category id that does not parse as an integer is sent as 0.
            ARouter.getInstance().build("/module_discover/template_category_activity")
                .withInt("ARG_ID", item.toIntOrNull() ?: 0)
                .navigation()
            TrackCommon.seeAllClick("template")
        }
        initRv(binding, item)
    }

    class InnerAvatarTemplateAdapter(
        val categoryId: String?,
        val num: Int
    ) :
        BindAdapter<ResourceNode, ItemAvatarSubTemplateBinding>() {

        override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemAvatarSubTemplateBinding {
            return ItemAvatarSubTemplateBinding::inflate
        }

        override fun onBindView(
            binding: ItemAvatarSubTemplateBinding,
            item: ResourceNode,
            position: Int
        ) {
            // The type check runs before anything reads the item, so the slot chosen as "more"
            // hides the card content whatever resource sits there.
            val type = getItemViewType(position)
            if (type == TYPE_MORE) {
                binding.viewMore.isVisible = true
                binding.clContent.isVisible = false
                binding.viewMore.onLightClickListener {
                    TrackCommon.seeAllClick("template")
                    ARouter.getInstance().build("/module_discover/template_category_activity")
                        .withInt("ARG_ID", categoryId?.toIntOrNull() ?: 0)
                        .navigation()
                }
            } else {
                binding.viewMore.isVisible = false
                binding.clContent.isVisible = true
                // The thumbnail URL is requested at the 124dp card width, converted to pixels.
                val url = item.scaleThumbUrl(124.getDp())
                val loading = R.drawable.bg_card_loading_9_16
                val error = R.drawable.bg_card_error_9_16
                binding.tvTemplateTitle.text = item.title
                binding.ivAvatarPic.corners(8.getDpf())
                // On low-memory devices the image is decoded as an RGB_565 bitmap with a center
                // crop. Otherwise Glide's default decode is kept, and center crop is also applied
                // to animated WebP frames through optionalTransform.
                if (isLowMemoryDevice()) {
                    Glide.with(binding.root.context)
                        .asBitmap()
                        .format(DecodeFormat.PREFER_RGB_565)
                        .load(url)
                        .placeholder(loading)
                        .transform(CenterCrop())
                        .error(error)
                        .into(binding.ivAvatarPic)
                } else {
                    Glide.with(binding.root.context)
                        .load(url)
                        .placeholder(loading)
                        .error(error)
                        .optionalTransform(
                            WebpDrawable::class.java, WebpDrawableTransformation(
                                MultiTransformation(
                                    CenterCrop()
                                )
                            )
                        )
                        .into(binding.ivAvatarPic)
                }
                // Each bind sets a new listener that captures this position.
                binding.root.setOnClickListener {
                    forwardDetailActivity(binding, position)
                }
                item.setTemplateLabel(binding.ivLabel)
            }

            // The first slot gets a 20dp left margin. The last slot gets a 20dp right margin only
            // when position > 1, so with itemCount 2 the last slot at position 1 gets no right
            // margin.
            binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = if (position == 0) 20.getDp() else 0
                rightMargin = if (position > 1 && position == itemCount - 1) {
                    20.getDp()
                } else {
                    0
                }
            }
        }

        /**
         * Rapid repeat taps on the same root view are dropped. Items with a null id are filtered
         * out, and the start index counts only id-bearing items before position, so it points into
         * the filtered list: for ids [a, null, c], tapping position 2 gives index 1. The EventBus
         * value is set before navigation starts. The list sent is currentList, not the capped
         * slots, and the root context must be an Activity for the cast to succeed.
         */
        private fun forwardDetailActivity(binding: ItemAvatarSubTemplateBinding, position: Int) {
            if (ClickUtils.isFastClick(binding.root)) {
                return
            }
            // 发射数据
            EventBus.get().with<Any>("ACTION_MAIN_TEMPLETE_SOURCE").value =
                ResourcesPackage(
                    currentList.filter { it.id != null },
                    currentList.take(position).count { it.id != null },
                    2,
                    true,
                    categoryId?.toIntOrNull() ?: 0,
                    false
                )
            // 跳转 detail
            ARouter.getInstance()
                .build("/module_home/templete_details_ctivity")
                .withTransition(R.anim.anim_enter_right_slide, R.anim.anim_enter_left_slide)
                .withInt("ARG_ID", categoryId?.toIntOrNull() ?: 0)
                .withString("ARG_TYPE", "")
                .withInt("ARG_ORIGIN_ID", categoryId?.toIntOrNull() ?: 0)
                .withInt("ACTION_FROM_WHERE", 0)
                .withBoolean("ARG_IS_VERTICAL", true)
                .withString("ARG_SOURCE", "homepage")
                .navigation(binding.root.context as Activity)
        }

        // The last visible item is the "see all" entry
        override fun getItemViewType(position: Int): Int {
            // itemCount is already capped, so when there are more resources than num, the resource
            // at the last capped slot is never shown as a card.
            return if (position == itemCount - 1) {
                TYPE_MORE
            } else {
                super.getItemViewType(position)
            }
        }

        override fun getItemCount(): Int {
            // With 5 resources and num 8 this returns 5; with 12 resources it returns 8.
            return min(currentList.size, num)
        }

        companion object {
            /**
             * Compared only against getItemViewType results inside this adapter.
             */
            private const val TYPE_MORE = 18
        }
    }
}
