/*
 * Binds each cloud material in the list to a video or image preview holder, picked from the item's
 * isVideo flag. getItemViewType reports the type for a position, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder hands the holder its item along with the rename and delete
 * callbacks supplied to the constructor.
 */
package com.belrofen.video.module.personal.contentlib

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belrofen.video.module.common.adapter.AbsVideoPlayAdapter
import com.belrofen.video.module.personal.databinding.ItemMaterialLibImagePreviewBinding
import com.belrofen.video.module.personal.databinding.ItemMaterialLibVideoPreviewBinding
import com.belrofen.video.module.personal.entity.CloudMaterialInfo

class MaterialLibPreviewAdapter(
    context: Context,
    private val onRenameItemClick: (CloudMaterialInfo) -> Unit,
    private val onDeleteItemClick: (CloudMaterialInfo) -> Unit,
) : AbsVideoPlayAdapter<CloudMaterialInfo, BaseMaterialLibPreViewHolder>(context) {
    override fun onBindViewHolder(holder: BaseMaterialLibPreViewHolder, position: Int) {
        // bindUI takes the delete callback before the rename one, so the arguments are passed in
        // that order rather than in the constructor's order.
        holder.bindUI(getDataList()[position], onDeleteItemClick, onRenameItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMaterialLibPreViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than TYPE_VIDEO gets the image layout, so TYPE_IMAGE is never
        // compared directly.
        return if (viewType == TYPE_VIDEO) {
            val binding = ItemMaterialLibVideoPreviewBinding.inflate(inflater, parent, false)
            MaterialLibVideoPreviewHolder(binding)
        } else {
            val binding = ItemMaterialLibImagePreviewBinding.inflate(inflater, parent, false)
            MaterialLibImagePreviewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The value returned here arrives as viewType in onCreateViewHolder; for example, an item
        // with isVideo true gives 0 and a video holder.
        return if (getDataList()[position].isVideo) TYPE_VIDEO else TYPE_IMAGE
    }

    companion object {
        private const val TYPE_VIDEO = 0
        private const val TYPE_IMAGE = 1
    }
}
