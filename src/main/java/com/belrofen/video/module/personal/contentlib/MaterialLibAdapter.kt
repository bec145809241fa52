/*
 * Binds each cloud material to a grid card. It loads the thumbnail from cloud storage by file id,
 * marks videos with a play label and titles the card with the file name up to its first dot. Image
 * and more-button taps go to the owner's two callbacks.
 */
package com.belrofen.video.module.personal.contentlib

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.glide.CloudStorageUrl
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.personal.databinding.ItemMaterialLibBinding
import com.belrofen.video.module.personal.entity.CloudMaterialInfo
import com.belrofen.video.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf

class MaterialLibAdapter(
    private val onItemClick: (CloudMaterialInfo) -> Unit,
    private val onMoreClick: (CloudMaterialInfo) -> Unit
) : BindAdapter<CloudMaterialInfo, ItemMaterialLibBinding>() {
    override fun onBindView(binding: ItemMaterialLibBinding, item: CloudMaterialInfo, position: Int) = binding.run {
        val context = root.context
        // Listeners are set again on every bind, so a recycled card always reports the item it
        // currently shows.
        imageView.corners(getDpf(8))
        imageView.setOnClickListener {
            onItemClick(item)
        }

        Glide.with(context)
            .load(CloudStorageUrl(item.fileId))
            .placeholder(R.drawable.bg_card_loading_1_1)
            .error(R.drawable.bg_card_error_1_1)
            .into(imageView)

        ivPlayLabel.isVisible = item.isVideo
        // For "clip.final.mp4" the split gives ["clip", "final", "mp4"], so the title is "clip"; a
        // name with no dot is shown whole.
        tvTitle.text = item.fileName.split(".").getOrNull(0) ?: ""

        ivMore.setOnClickListener {
            onMoreClick(item)
        }
    }

    override fun inflate(): (LayoutInflater, ViewGroup, Boolean) -> ItemMaterialLibBinding = ItemMaterialLibBinding::inflate
}
