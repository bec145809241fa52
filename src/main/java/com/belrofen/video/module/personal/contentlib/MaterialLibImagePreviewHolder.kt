/*
 * Displays one cloud material as an image preview row, sending rename and delete taps to callbacks
 * supplied at bind time and loading the picture through Glide from the item's file id.
 */
package com.belrofen.video.module.personal.contentlib

import com.bumptech.glide.Glide
import com.belrofen.video.module.common.glide.CloudStorageUrl
import com.belrofen.video.module.personal.databinding.ItemMaterialLibImagePreviewBinding
import com.belrofen.video.module.personal.entity.CloudMaterialInfo

class MaterialLibImagePreviewHolder(
    private val binding: ItemMaterialLibImagePreviewBinding
) : BaseMaterialLibPreViewHolder(binding.root) {

    /**
     * Holds the last bound item so that updateName can reread its current name later without a new
     * bind.
     */
    private var cloudMaterialInfo: CloudMaterialInfo? = null

    override fun bindUI(
        item: CloudMaterialInfo,
        onDeleteItemClick: (CloudMaterialInfo) -> Unit,
        onRenameItemClick: (CloudMaterialInfo) -> Unit
    ) {
        this.cloudMaterialInfo = item
        binding.tvTitle.text = item.name
        binding.btnRename.setOnClickListener {
            onRenameItemClick.invoke(item)
        }
        binding.btnDelete.setOnClickListener {
            onDeleteItemClick.invoke(item)
        }
        Glide.with(binding.root.context)
            .load(CloudStorageUrl(item.fileId))
            .into(binding.ivPic)
    }

    /**
     * Reads the name from the stored object, so it shows whatever that object now holds; before
     * any bind it falls back to an empty title.
     */
    override fun updateName() {
        binding.tvTitle.text = cloudMaterialInfo?.name ?: ""
    }
}
