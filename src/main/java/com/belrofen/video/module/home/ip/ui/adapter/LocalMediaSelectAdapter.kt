/*
 * Binds one grid cell per media entry: a rounded thumbnail loaded with Glide, a duration badge for
 * videos, and mask overlays for filtered, selected and disabled states. Clicks, selection state,
 * disabled state and paging come from lambdas the caller assigns. These lambdas are queried on
 * every bind, so overlays only change when a cell is rebound.
 */
package com.belrofen.video.module.home.ip.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.home.ip.databinding.ItemLocalMediaInfoBinding
import com.belrofen.video.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf
import com.luck.picture.lib.utils.DateUtils

class LocalMediaSelectAdapter : BindAdapter<LocalMedia, ItemLocalMediaInfoBinding>() {

    var onLocalItemClick: (LocalMedia) -> Unit = {}

    /**
     * Receives the item id; the default treats nothing as selected.
     */
    var onItemIsSelected: (itemId: Long) -> Boolean = { false }

    /**
     * While this returns true, unselected cells are masked and selected cells stay clear.
     */
    var onItemIsDisable: () -> Boolean = { false }

    /**
     * This can fire on several binds in a row near the end, so the caller must tolerate repeated
     * calls.
     */
    var preloadListener: () -> Unit = {}

    override fun onBindView(
        binding: ItemLocalMediaInfoBinding,
        item: LocalMedia,
        position: Int
    ) {
        binding.imageView.corners(8.dpf)
        binding.imageView.setOnClickListener { onLocalItemClick.invoke(item) }
        // Videos whose duration lies outside the configured range are filtered as well
        val config = SelectorProviders.getInstance().selectorConfig
        // A maximum of 0 means no maximum was configured.
        val filter = (config.onSelectFilterListener?.onSelectFilter(item) ?: false) || PictureMimeType.isHasVideo(item.mimeType) && item.duration.let {
            (it < config.filterVideoMinSecond || config.filterVideoMaxSecond > 0 && it > config.filterVideoMaxSecond)
        }
        if (filter) {
            binding.filterMask.visibility = View.VISIBLE
            // A disabled view does not deliver touch clicks, so filtered items never reach
            // onLocalItemClick.
            binding.imageView.isEnabled = false
        } else {
            binding.filterMask.visibility = View.INVISIBLE
            binding.imageView.isEnabled = true
        }
        Glide.with(binding.root.context).load(item.availablePath).placeholder(R.drawable.bg_card_loading_1_1).into(binding.imageView)
        binding.tvDuration.visibility = if (PictureMimeType.isHasVideo(item.mimeType)) View.VISIBLE else View.GONE
        // The text is set even when the badge is hidden.
        binding.tvDuration.text = DateUtils.formatDurationTime(item.duration)
        val selected = onItemIsSelected(item.id)
        binding.ivItemCheck.visibility = if (selected) View.VISIBLE else View.GONE
        binding.disabledMaskView.visibility =
            if (onItemIsDisable() && !selected) View.VISIBLE else View.GONE
        // Request more items when binding near the end of the list
        if (position > currentList.size - 6) {
            preloadListener()
        }
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemLocalMediaInfoBinding = ItemLocalMediaInfoBinding::inflate
}
