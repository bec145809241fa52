package com.belrofen.video.module.edit

import androidx.recyclerview.widget.DiffUtil
import com.belrofen.video.module.common.omp.ResourceNode

/** The same resource is the same id; its row is redrawn when any field of the node changed. */
class ResourceDiff : DiffUtil.ItemCallback<ResourceNode>() {
    override fun areItemsTheSame(oldItem: ResourceNode, newItem: ResourceNode): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ResourceNode, newItem: ResourceNode): Boolean = oldItem == newItem
}
