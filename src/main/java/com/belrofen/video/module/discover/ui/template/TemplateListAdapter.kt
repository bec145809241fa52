/*
 * Binds ResourceNode items for a staggered grid as two view types: template cards (type 0,
 * item_template) and a list-end footer (type 1). isHorizontalScreen must be set before binding. It
 * chooses the card aspect ratio, the thumbnail width requested, and the loading and error
 * drawables. addEndItem appends the footer item at most once at the tail.
 */
package com.belrofen.video.module.discover.ui.template

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrofen.video.module.common.adapter.BaseMultiItemAdapter
import com.belrofen.video.module.common.extensions.isLowMemoryDevice
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.discover.R
import com.belrofen.video.module.edit.ex.setTemplateLabel
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf

class TemplateListAdapter: BaseMultiItemAdapter<ResourceNode, BaseViewHolder>(),
    DraggableModule {
    var isHorizontalScreen: Boolean = false

    init {
        addItemType(0, R.layout.item_template)
        addItemType(1, com.belrofen.video.module.common.R.layout.layout_list_end)
    }

    private fun setTemplateItem(holder: BaseViewHolder, item: ResourceNode) {
        holder.setText(R.id.tvTitle, item.title)

        val coverView = holder.getView<View>(R.id.mask)
        val lp = coverView.layoutParams as ConstraintLayout.LayoutParams
        // ConstraintLayout reads this ratio string to size the mask from its constrained width, so
        // cards take a 16:9 or 9:16 shape.
        lp.dimensionRatio = if (isHorizontalScreen) "16:9" else "9:16"
        coverView.layoutParams = lp

        val imageView = holder.getView<ImageView>(R.id.ivCover)

        val corners = 8.getDpf()
        imageView.corners(corners)

        // The width matches the orientation: 640 for 16:9 cards and 360 for 9:16 cards. It is
        // passed to scaleThumbUrl to request a scaled thumbnail.
        val width = if (isHorizontalScreen) 640 else 360
        val coverUrl = item.scaleThumbUrl(width)
        val placeholderId = if (isHorizontalScreen) com.belrofen.video.module.res.R.drawable.bg_card_loading_16_9 else com.belrofen.video.module.res.R.drawable.bg_card_loading_9_16
        val errorId = if (isHorizontalScreen) com.belrofen.video.module.res.R.drawable.bg_card_error_16_9 else com.belrofen.video.module.res.R.drawable.bg_card_error_9_16
        // On low-memory devices the cover is decoded as a bitmap in RGB_565, which uses 2 bytes
        // per pixel instead of 4 for ARGB_8888. A 360x640 image then takes about 460 KB instead of
        // about 920 KB.
        if (isLowMemoryDevice()) {
            Glide.with(imageView)
                .asBitmap()
                .format(DecodeFormat.PREFER_RGB_565)
                .load(coverUrl)
                .placeholder(placeholderId)
                .error(errorId)
                .into(imageView)
        } else {
            Glide.with(imageView)
                .load(coverUrl)
                .placeholder(placeholderId)
                .error(errorId)
                .into(imageView)
        }

        val labelIv = holder.getView<ImageView>(R.id.iv_label)
        item.setTemplateLabel(labelIv)
    }


    /**
     * An empty list gets no footer. If the last item already has type 1, nothing is added, so
     * repeated calls do not stack footers.
     */
    fun addEndItem() {
        val lastIndex = data.lastIndex
        if (lastIndex >= 0) {
            if (data[lastIndex].itemTy != 1) {
                addData(ResourceNode(1))
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ResourceNode) {
        when (holder.itemViewType) {
            0 -> {
                setTemplateItem(holder, item)
            }
            1 -> {
                (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).apply {
                    isFullSpan = true
                    setMarginEnd(16.getDp())
                }
            }
        }
    }

    /**
     * The view type comes straight from each item's itemType, so it must be 0 or 1 to match a
     * registered layout.
     */
    override fun getDefItemViewType(position: Int): Int = data[position].itemType
}
