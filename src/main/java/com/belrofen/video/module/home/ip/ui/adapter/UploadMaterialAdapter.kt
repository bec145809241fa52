/*
 * Holds the upload list and shows each entry as a local or a cloud row, chosen by the entry's
 * materialType. New entries are appended and deletions remove an entry, both followed by a full
 * refresh. Upload progress on a local entry triggers a partial refresh that calls the holder's
 * one-argument bindUI instead of the full bind.
 */
package com.belrofen.video.module.home.ip.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belrofen.video.module.home.ip.databinding.ItemUploadMaterialCloudBinding
import com.belrofen.video.module.home.ip.databinding.ItemUploadMaterialLocalBinding
import com.belrofen.video.module.home.ip.entity.IMaterialInfo
import com.belrofen.video.module.home.ip.entity.MaterialLocalInfo

class UploadMaterialAdapter : RecyclerView.Adapter<UploadMaterialViewHolder>() {

    val materialList = mutableListOf<IMaterialInfo>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UploadMaterialViewHolder {
        // 0 builds a local row and 1 builds a cloud row; any other value from materialType throws.
        return when (viewType) {
            0 -> {
                LocalMaterialViewHolder(
                    ItemUploadMaterialLocalBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            1 -> {
                CloudMaterialViewHolder(
                    ItemUploadMaterialCloudBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                throw IllegalArgumentException("viewType not support: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: UploadMaterialViewHolder, position: Int) {
        // The delete callback value is handed over at bind time, so rows already bound keep the
        // old one until they are bound again.
        holder.bindUI(materialList[position], onItemDeleteClick)
    }

    override fun onBindViewHolder(
        holder: UploadMaterialViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind; any payload, such as the one sent by
        // notifyItemChanged(data), takes the lighter path.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Partial refresh, e.g. upload state changed
            holder.bindUI(materialList[position])
        }
    }

    override fun getItemCount(): Int {
        return materialList.size
    }

    override fun getItemViewType(position: Int): Int {
        return materialList[position].materialType()
    }

    fun addMaterialList(list: List<IMaterialInfo>) {
        materialList.addAll(list)
        notifyDataSetChanged()
    }

    fun notifyItemChanged(data: MaterialLocalInfo) {
        // Only MaterialLocalInfo entries are matched, by uuid; when none matches, index is null
        // and nothing is refreshed.
        val index = materialList.indexOfFirst { it is MaterialLocalInfo && it.uuid == data.uuid }.takeIf { it >= 0 }
        if (index != null) {
            notifyItemChanged(index, "updateUploadState")
        }
    }

    fun notifyItemDeleted(data: IMaterialInfo) {
        // remove drops the first entry equal to data; if none is found, the list stays the same
        // but the refresh still runs.
        materialList.remove(data)
        notifyDataSetChanged()
    }

    var onItemDeleteClick: (IMaterialInfo) -> Unit = {}
}
