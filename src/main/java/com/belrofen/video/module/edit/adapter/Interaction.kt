package com.belrofen.video.module.edit.adapter

import com.belrofen.video.module.common.omp.ResourceNode

/**
 * Told when a music item is picked for listening (selected) or for the project (used).
 */
interface Interaction {
    fun onItemSelected(item: ResourceNode)
    fun onItemUse(item: ResourceNode)
}
