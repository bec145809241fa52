package com.belrofen.video.module.common.loader

import com.belrofen.video.module.common.omp.ResourceNode

/**
 * A loader over a list already at hand: one page, handed back at once.
 */
class OmpResourceCacheLoader(list: List<ResourceNode>) : IOmpResourceLoader {
    private val dataList = list.toMutableList()
    private var position = 0

    override fun loadResource(
        isRefresh: Boolean,
        success: (Boolean, List<ResourceNode>) -> Unit,
        failure: (Boolean, Throwable) -> Unit
    ) {
        success(isRefresh, if (isRefresh) dataList else emptyList())
    }

    override fun getDataList(): List<ResourceNode> = dataList

    override fun getPosition(): Int = position

    override fun setPosition(position: Int) {
        this.position = position
    }

    override fun isLastPage(): Boolean = true
}
