/*
 * Binds selectable cloud material thumbnails, loading each image by its file id through Glide with
 * a placeholder. The adapter keeps no selection state; the host answers through the callback
 * properties, which are read again on every bind, so changes show only after items are rebound.
 */
package com.belrofen.video.module.home.ip.ui.adapter

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.glide.CloudStorageUrl
import com.belrofen.video.module.common.recycler.binding.BindAdapter
import com.belrofen.video.module.home.ip.databinding.ItemCloudMaterialInfoBinding
import com.belrofen.video.module.home.ip.entity.CloudMaterialInfo
import com.belrofen.video.module.res.R
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

class CloudMaterialSelectAdapter : BindAdapter<CloudMaterialInfo, ItemCloudMaterialInfoBinding>() {

    override fun inflate(): (android.view.LayoutInflater, android.view.ViewGroup, Boolean) -> ItemCloudMaterialInfoBinding =
        ItemCloudMaterialInfoBinding::inflate

    var onCloudItemClick  : (CloudMaterialInfo)-> Unit = {}

    /**
     * This receives a file id and returns whether that item counts as selected; by default nothing
     * is selected.
     */
    var onItemIsSelected  : (String)-> Boolean = {_->false}

    var onItemIsDisable  : ()-> Boolean = {->false}


    override fun onBindView(
        binding: ItemCloudMaterialInfoBinding,
        item: CloudMaterialInfo,
        position: Int
    ) {

        binding.imageView.corners(8.dpf)

        binding.imageView.setOnClickListener {
            onCloudItemClick(item)
        }

        Glide.with(binding.root.context)
            .load(CloudStorageUrl(item.fileId))
            .placeholder(R.drawable.bg_card_loading_1_1)
            .into(binding.imageView)

        val isSelected = onItemIsSelected(item.fileId)

        binding.ivItemCheck.isVisible = isSelected

        // When the host reports the list as disabled, only unselected items are masked, so
        // selected ones stay clear and keep their check mark.
        binding.disabledMaskView.isVisible = onItemIsDisable() && !isSelected
    }

}
