/*
 * Binds CaseEntity items into ItemDiscoverCaseBinding rows for a BindAdapter list. Each row shows
 * the title, rounds the cover with 8dp corners, and loads imageUrl with Glide, using the 9:16
 * loading drawable as both the placeholder and the error image.
 */
package com.belrofen.video.module.discover.ui.cases.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.belrofen.video.module.common.extensions.isLowMemoryDevice
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.discover.databinding.ItemDiscoverCaseBinding
import com.belrofen.video.module.discover.entity.CaseEntity
import com.belrofen.video.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf

class DiscoverCaseAdapter : BindAdapter<CaseEntity, ItemDiscoverCaseBinding>() {
    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemDiscoverCaseBinding =
        ItemDiscoverCaseBinding::inflate

    override fun onBindView(binding: ItemDiscoverCaseBinding, item: CaseEntity, position: Int): Unit = with(binding) {
        tvTitle.text = item.title
        ivCover.corners(getDpf(8))
        val defaultDrawable = R.drawable.bg_card_loading_9_16
        // On low-memory devices the image loads as a bitmap that prefers RGB_565, which uses 2
        // bytes per pixel instead of the 4 bytes of ARGB_8888.
        if (isLowMemoryDevice()) {
            Glide.with(root.context).asBitmap().format(DecodeFormat.PREFER_RGB_565)
                .load(item.imageUrl).placeholder(defaultDrawable).error(defaultDrawable)
                .into(ivCover)
        } else {
            Glide.with(root.context).load(item.imageUrl).placeholder(defaultDrawable)
                .error(defaultDrawable).into(ivCover)
        }
    }
}
