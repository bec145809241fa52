/*
 * Binds a staggered-grid feed of ResourceNode items into three card layouts (template, talking
 * photo, avatar) and three status rows (list end, empty data, network error). getDefItemViewType
 * picks each position's view type, and convert then fires onBindListener, sets 8dp end and bottom
 * margins, hands the row to a per-type binder and stretches status rows across every column. The
 * card binders all read isHorizontalScreen, which picks cover aspect ratios and the requested
 * thumbnail size, so it has to be set before rows are bound.
 */
package com.belrofen.video.module.home.adapter

import com.belrofen.video.module.common.FlagConstants
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrofen.video.module.common.adapter.BaseMultiItemAdapter
import com.belrofen.video.module.common.extensions.isLowMemoryDevice
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.omp.SaleMode
import com.belrofen.video.module.common.opt.ImageViewHelper
import com.belrofen.video.module.home.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.belrofen.video.module.common.R as CommonR
import com.belrofen.video.module.res.R as ResR

class HomeTemplateAdapter : BaseMultiItemAdapter<ResourceNode, BaseViewHolder>(),
    DraggableModule {

    /**
     * Invoked at the start of every convert call, so it fires once per bound row, status rows
     * included.
     */
    var onBindListener: (() -> Unit)? = null
    /**
     * Read at click time, so a callback assigned after the error row was bound still takes effect.
     */
    var retryNetCallback: (() -> Unit)? = null

    /**
     * Read on every bind, so a change affects only the rows bound after it.
     */
    var isHorizontalScreen = false

    /** The list's last scroll state (RecyclerView.SCROLL_STATE_*), as the list reports it. */
    var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE
        /**
         * The generated setter is renamed so it does not clash on the JVM with the explicit
         * setScrollState(Int) below.
         */
        @JvmName("scrollStateValue") set

    fun setScrollState(state: Int) {
        scrollState = state
    }

    init {
        // Card types 1000 to 1002 sit well above the status types 1 to 3, so the two sets never
        // collide.
        addItemType(TYPE_LIST_TEMPLATE, R.layout.item_home_template)
        addItemType(TYPE_LIST_TALKING_PHOTO, R.layout.item_home_talking_photo)
        addItemType(TYPE_LIST_AVATAR, R.layout.item_home_avatar)
        // 1: 列表尾, 2: 空数据, 3: 网络错误
        addItemType(1, CommonR.layout.layout_list_end)
        addItemType(2, CommonR.layout.layout_empty_resources)
        addItemType(3, CommonR.layout.layout_network_error)
    }

    /**
     * Rounds the card's corners by 8dp, gives the cover a 16:9 ratio in landscape or 9:16 in
     * portrait, and loads hdThumbUrl with no placeholder.
     */
    private fun setAvatarItem(helper: BaseViewHolder, item: ResourceNode) {
        helper.itemView.corners(getDpf(8))
        helper.setText(R.id.tvTitle, item.title)
        val coverView = helper.getView<ImageView>(R.id.ivCover)
        (coverView.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = if (isHorizontalScreen) {
                "16:9"
            } else {
                "9:16"
            }
            // Assigning the params back makes the view lay itself out again with the new ratio.
            coverView.layoutParams = this
        }
        Glide.with(coverView.context)
            .load(item.hdThumbUrl())
            .into(coverView)
        setLabelIcon(item, helper.getView(R.id.iv_label))
    }

    private fun setEmptyView(helper: BaseViewHolder) {
        val container = helper.getView<View>(CommonR.id.container)
        (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Gives one sixth of the height left over after 174dp. For example, a 1200px list at
            // 3x density gives (1200 - 522) / 6 = 113px. The result is negative when the list is
            // shorter than 174dp.
            topMargin = (recyclerView.height - getDp(174)) / 6
            container.layoutParams = this
        }
    }

    private fun setErrorView(helper: BaseViewHolder) {
        // The listener is set again on each bind and replaces the earlier one.
        helper.getView<TextView>(CommonR.id.tvRetry).setOnClickListener {
            retryNetCallback?.invoke()
        }
        val container = helper.getView<View>(CommonR.id.container)
        (container.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The same approach as the empty view, using 198dp and one eighth.
            topMargin = (recyclerView.height - getDp(198)) / 8
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            container.layoutParams = this
        }
    }

    private fun setLabelIcon(item: ResourceNode, view: ImageView) {
        fun setVisibleAndDrawable(@DrawableRes resId: Int) {
            view.visibility = View.VISIBLE
            ImageViewHelper.setResourceToView(view, resId)
        }

        // Any sale mode other than free shows the pro label for overseas builds and the vip label
        // otherwise, and ignores labels.
        if (item.sale_mode != SaleMode.FREE.value) {
            if (FlagConstants.isOverSeas) {
                setVisibleAndDrawable(ResR.drawable.label_pro)
            } else {
                setVisibleAndDrawable(ResR.drawable.label_vip)
            }
            return
        }
        // Hidden first because a recycled view may still show the previous item's label.
        view.visibility = View.GONE
        if (!item.labels.isNullOrEmpty()) {
            // Label type 1 shows hot and type 2 shows new. Each match replaces the drawable, so
            // the last matching label wins, and other types leave the view hidden.
            item.labels?.filterNotNull()?.forEach {
                when (it.type) {
                    1 -> setVisibleAndDrawable(ResR.drawable.label_hot)
                    2 -> setVisibleAndDrawable(ResR.drawable.label_new)
                }
            }
        }
    }

    /**
     * Uses a 4:3 or 3:4 cover with a placeholder for both loading and failure. No label is set.
     */
    private fun setTalkingPhotoItem(helper: BaseViewHolder, item: ResourceNode) {
        helper.itemView.corners(getDpf(8))
        helper.setText(R.id.tvTitle, item.title)
        val coverView = helper.getView<ImageView>(R.id.ivCover)
        (coverView.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = if (isHorizontalScreen) {
                "4:3"
            } else {
                "3:4"
            }
            coverView.layoutParams = this
        }
        val placeholder = CommonR.drawable.bg_templete_place
        Glide.with(coverView.context)
            .load(item.hdThumbUrl())
            .placeholder(placeholder)
            .error(placeholder)
            .into(coverView)
    }

    private fun setTemplateItem(helper: BaseViewHolder, item: ResourceNode) {
        helper.itemView.corners(getDpf(8))
        helper.setText(R.id.tvTitle, item.title)
        val coverView = helper.getView<ImageView>(R.id.ivCover)
        (coverView.layoutParams as ConstraintLayout.LayoutParams).apply {
            dimensionRatio = if (isHorizontalScreen) {
                "16:9"
            } else {
                "9:16"
            }
            coverView.layoutParams = this
        }

        // The requested thumbnail size is 640 in landscape and 360 in portrait.
        val size = if (isHorizontalScreen) 640 else 360
        val thumbUrl = item.scaleThumbUrl(size)

        val placeholder = CommonR.drawable.bg_templete_place
        // On low-memory devices the cover is decoded as an RGB_565 bitmap, which takes half the
        // bytes per pixel of ARGB_8888.
        if (isLowMemoryDevice()) {
            Glide.with(coverView)
                .asBitmap()
                .format(DecodeFormat.PREFER_RGB_565)
                .load(thumbUrl)
                .placeholder(placeholder)
                .error(placeholder)
                .into(coverView)
        } else {
            Glide.with(coverView)
                .load(thumbUrl)
                .placeholder(placeholder)
                .error(placeholder)
                .into(coverView)
        }

        setLabelIcon(item, helper.getView(R.id.iv_label))
    }

    companion object {
        private const val TYPE_LIST_TEMPLATE = 1000
        private const val TYPE_LIST_TALKING_PHOTO = 1001
        private const val TYPE_LIST_AVATAR = 1002
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = data[position]
        // A node with itemType 0 is a card. Template resources map to the template layout, then a
        // talking-photo extension maps to its own layout, and everything else falls to avatar,
        // including a null extension. Any other itemType is returned unchanged as a status row.
        return if (item.itemType == 0) {
            when {
                item.type == ResourceType.TEMPLATE.value -> TYPE_LIST_TEMPLATE
                item.extension?.isTalkingPhotoType() == true -> TYPE_LIST_TALKING_PHOTO
                else -> TYPE_LIST_AVATAR
            }
        } else {
            item.itemType
        }
    }

    override fun convert(helper: BaseViewHolder, item: ResourceNode) {
        onBindListener?.invoke()
        val lp =
            helper.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        lp.marginEnd = getDp(8)
        lp.bottomMargin = getDp(8)
        when (helper.itemViewType) {
            TYPE_LIST_TEMPLATE -> setTemplateItem(helper, item)
            TYPE_LIST_TALKING_PHOTO -> setTalkingPhotoItem(helper, item)
            TYPE_LIST_AVATAR -> setAvatarItem(helper, item)
            // The list-end row needs no binding.
            1 -> {}
            2 -> setEmptyView(helper)
            3 -> setErrorView(helper)
        }

        // 让列表尾、空数据和网络错误项在瀑布流布局中占满一行
        if (helper.itemViewType == 1 ||
            helper.itemViewType == 2 ||
            helper.itemViewType == 3
        ) {
            // Holders are pooled by view type, so a card holder never receives a status row and
            // the flag is never reset.
            lp.isFullSpan = true
        }
    }
}
