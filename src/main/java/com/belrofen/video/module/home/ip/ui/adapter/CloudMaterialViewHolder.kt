/*
 * Fills one upload-material cell for a cloud-stored item: the delete icon passes that item to the
 * caller's callback, and Glide loads the thumbnail by the item's fileId into an image with 8 dp
 * rounded corners, showing loading and error drawables.
 */
package com.belrofen.video.module.home.ip.ui.adapter

import com.bumptech.glide.Glide
import com.belrofen.video.module.common.glide.CloudStorageUrl
import com.belrofen.video.module.home.ip.databinding.ItemUploadMaterialCloudBinding
import com.belrofen.video.module.home.ip.entity.IMaterialInfo
import com.belrofen.video.module.home.ip.entity.MaterialCloudInfo
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

class CloudMaterialViewHolder(private val binding: ItemUploadMaterialCloudBinding) :
    UploadMaterialViewHolder(binding.root) {
    override fun bindUI(item: IMaterialInfo, onItemDeleteClick: (IMaterialInfo) -> Unit) {
        // Items of any other material type leave the cell untouched, so its listener and image
        // keep whatever was bound before.
        if (item !is MaterialCloudInfo) return
        binding.ivItemDelete.setOnClickListener {
            onItemDeleteClick(item)
        }
        binding.imageView.corners(8.dpf)
        Glide.with(binding.root.context)
            .load(CloudStorageUrl(item.fileId))
            .placeholder(com.belrofen.video.module.res.R.drawable.bg_card_loading_1_1)
            .error(com.belrofen.video.module.res.R.drawable.bg_card_error_1_1)
            .into(binding.imageView)
    }
}
