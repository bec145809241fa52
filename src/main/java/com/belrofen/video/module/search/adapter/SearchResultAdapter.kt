/*
 * Binds search results to several card layouts in a staggered grid. getDefItemViewType splits
 * items of itemType 0 into template, talking-photo or avatar cards and passes any other itemType
 * through unchanged, so that type must be registered in init. convert first attaches a click
 * listener that hands ResourceNode items to resourceItemClick, then fills the card. Filling a card
 * means a Glide cover whose aspect ratio follows the slug, plus a label badge chosen from the sale
 * mode or the labels. Types 1 and 12 are only stretched across all columns.
 */
package com.belrofen.video.module.search.adapter

import com.belrofen.video.module.common.FlagConstants
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrofen.video.module.common.adapter.BaseMultiItemAdapter
import com.belrofen.video.module.common.extensions.isLowMemoryDevice
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.omp.SaleMode
import com.belrofen.video.module.common.opt.setResourceToView
import com.belrofen.video.module.search.R
import com.ws.libs.utils.ClickUtils
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf

class SearchResultAdapter : BaseMultiItemAdapter<MultiItemEntity, BaseViewHolder>(), DraggableModule {

    init {
        addItemType(TYPE_LIST_TEMPLATE, R.layout.item_search_template)
        addItemType(TYPE_LIST_TALKING_PHOTO, R.layout.item_search_talking_photo)
        addItemType(TYPE_LIST_AVATAR, R.layout.item_search_avatar)
        // Types 1 and 12 reach convert unchanged from getDefItemViewType, where both become full
        // span.
        addItemType(1, com.belrofen.video.module.common.R.layout.layout_list_end)
        addItemType(12, R.layout.item_search_discover)
    }

    /**
     * Set by the host. It fires only for ResourceNode items, after fast clicks are filtered out.
     */
    var resourceItemClick: ((ResourceNode) -> Unit)? = null

    private fun setAvatarItem(holder: BaseViewHolder, node: ResourceNode?) {
        node ?: return
        holder.itemView.corners(8.getDpf())

        holder.setText(R.id.tvTitle, node.title)
        val ivCover: ImageView = holder.getView(R.id.ivCover)
        val layoutParams = ivCover.layoutParams as ConstraintLayout.LayoutParams
        // A slug ending in _horizontal, in any case, gives 16:9, while any other slug, null
        // included, gives 9:16. For example, "Intro_Horizontal" gives 16:9.
        layoutParams.dimensionRatio = if (!(node.slug?.lowercase()?.endsWith("_horizontal") ?: false)) "9:16" else "16:9"
        // Assigned back so that setLayoutParams asks for a new layout with the changed ratio.
        ivCover.layoutParams = layoutParams

        Glide.with(ivCover.context)
            .load(node.hdThumbUrl())
            .into(ivCover)

        setLabelIcon(node, holder.getView(R.id.iv_label))
    }

    /**
     * Shows at most one badge. A paid item shows pro when isOverSeas is set, or vip otherwise, and
     * returns. A free item hides the view and then checks each label, where type 1 shows hot and
     * type 2 shows new, so the last matching label wins. With no match the view stays hidden.
     */
    private fun setLabelIcon(node: ResourceNode, imageView: ImageView) {
        fun showLabel(res: Int) {
            imageView.isVisible = true
            imageView.setResourceToView(res)
        }

        if (node.sale_mode != SaleMode.FREE.value) {
            if (FlagConstants.isOverSeas) {
                showLabel(com.belrofen.video.module.res.R.drawable.label_pro)
            } else {
                showLabel(com.belrofen.video.module.res.R.drawable.label_vip)
            }
            return
        } else {
            // Hidden before the label scan because holders are reused and may still show the
            // previous item's badge.
            imageView.isVisible = false
        }

        node.labels?.forEach { label ->
            if (label == null) {
                return@forEach
            }

            when (label.type) {
                1 -> showLabel(com.belrofen.video.module.res.R.drawable.label_hot)

                2 -> showLabel(com.belrofen.video.module.res.R.drawable.label_new)

                else -> {

                }
            }
        }
    }

    private fun setTalkingPhotoItem(holder: BaseViewHolder, node: ResourceNode?) {
        node ?: return
        holder.itemView.corners(8.getDpf())

        holder.setText(R.id.tvTitle, node.title)
        val ivCover: ImageView = holder.getView(R.id.ivCover)

        (ivCover.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Talking-photo covers are always 3:4, whatever the slug is.
            this.dimensionRatio = "3:4"
            ivCover.layoutParams = this
        }

        Glide.with(ivCover.context)
            .load(node.hdThumbUrl())
            .placeholder(com.belrofen.video.module.common.R.drawable.bg_templete_place)
            .error(com.belrofen.video.module.common.R.drawable.bg_templete_place)
            .into(ivCover)
    }

    private fun setTemplateItem(holder: BaseViewHolder, node: ResourceNode?) {
        node ?: return
        holder.setText(R.id.tvTitle, node.title)
        val mask = holder.getView<View>(R.id.mask)
        // Uses the same slug rule as the avatar card, applied here to the mask rather than the
        // cover.
        val isMask9_16 = !(node.slug?.lowercase()?.endsWith("_horizontal") ?: false)
        (mask.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.dimensionRatio = if (isMask9_16) "9:16" else "16:9"
            mask.layoutParams = this
        }

        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        ivCover.corners(8.getDpf())
        // Picks loading and error placeholders that match the mask's orientation.
        val is9_16 = !(node.slug?.lowercase()?.endsWith("_horizontal") ?: false)
        // Template cards load scaleThumbUrl(360), while the avatar and talking-photo cards load
        // hdThumbUrl.
        val scaleUrl = node.scaleThumbUrl(360)

        val loadingId = if (is9_16) {
            com.belrofen.video.module.res.R.drawable.bg_card_loading_9_16
        } else {
            com.belrofen.video.module.res.R.drawable.bg_card_loading_16_9
        }
        val errorId = if (is9_16) {
            com.belrofen.video.module.res.R.drawable.bg_card_error_9_16
        } else {
            com.belrofen.video.module.res.R.drawable.bg_card_error_16_9
        }
        // When isLowMemoryDevice is true, decoding as an RGB_565 bitmap takes 2 bytes per pixel
        // instead of the 4 of ARGB_8888, at the cost of the alpha channel.
        if (isLowMemoryDevice()) {
            Glide.with(ivCover)
                .asBitmap()
                .format(DecodeFormat.PREFER_RGB_565)
                .load(scaleUrl)
                .placeholder(loadingId)
                .error(errorId)
                .into(ivCover)
        } else {
            Glide.with(ivCover)
                .load(scaleUrl)
                .placeholder(loadingId)
                .error(errorId)
                .into(ivCover)
        }

        setLabelIcon(node, holder.getView(R.id.iv_label))
    }

    override fun getDefItemViewType(position: Int): Int {
        // Only itemType 0 is refined. A ResourceNode of TEMPLATE type gives 1000, one whose
        // extension reports talking photo gives 1001, and any other gives 1002. A non-ResourceNode
        // falls back to 1000. Other types pass through, so 12 returns 12.
        return when (val type = data[position].itemType) {
            0 -> {
                val resource = data[position] as? ResourceNode ?: return TYPE_LIST_TEMPLATE
                when {
                    resource.type == ResourceType.TEMPLATE.value -> TYPE_LIST_TEMPLATE
                    resource.extension?.isTalkingPhotoType() == true -> TYPE_LIST_TALKING_PHOTO
                    else -> TYPE_LIST_AVATAR
                }
            }

            else -> type
        }
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {

        // Replaced on every bind so that the listener captures the item currently bound, not one
        // from an earlier bind of the same holder.
        holder.itemView.setOnClickListener {
            // Repeat taps that isFastClick reports are dropped.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            val node = item as? ResourceNode

            node ?: return@setOnClickListener
            resourceItemClick?.invoke(node)
        }

        when (holder.itemViewType) {
            TYPE_LIST_TEMPLATE -> setTemplateItem(holder, item as? ResourceNode)

            TYPE_LIST_AVATAR -> setAvatarItem(holder, item as? ResourceNode)

            TYPE_LIST_TALKING_PHOTO -> setTalkingPhotoItem(holder, item as? ResourceNode)

            // Full span lets these rows cover every column. The cast throws a ClassCastException
            // unless the list uses StaggeredGridLayoutManager.
            12, 1 -> {
                val lp = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                lp.setFullSpan(true)
            }
        }
    }

    /**
     * View types for the three resource cards, which getDefItemViewType produces only for itemType
     * 0.
     */
    companion object {
        private const val TYPE_LIST_TEMPLATE = 1000

        private const val TYPE_LIST_TALKING_PHOTO = 1001

        private const val TYPE_LIST_AVATAR = 1002
    }
}
