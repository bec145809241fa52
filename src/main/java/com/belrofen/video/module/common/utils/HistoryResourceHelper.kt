package com.belrofen.video.module.common.utils

import com.belrofen.video.module.common.omp.ResourceNode

/**
 * Keeps a paged list free of repeats: each page drops the resources that earlier pages already
 * brought, and a refresh starts the record again.
 */
class HistoryResourceHelper {
    private val shownIds = mutableSetOf<Int?>()

    fun filterHistoryList(isRefresh: Boolean, list: List<ResourceNode>?): List<ResourceNode> {
        if (isRefresh) shownIds.clear()
        return list.orEmpty().filter { shownIds.add(it.id) }
    }

    /** A resource picked by the user counts as shown, so a later page doesn't bring it again. */
    fun addHistoryResource(node: ResourceNode) {
        shownIds.add(node.id)
    }
}
