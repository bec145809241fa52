/*
 * Loads paged resource nodes for one category on the main thread, resolving the category id from
 * the slug when none was given. Each loadResource call queues its callbacks, but only a call made
 * with no request in flight starts one; the queued callbacks are answered together and then
 * cleared. pageNo and total come from the response's pagination and drive the next request and
 * isLastPage, while dataList accumulates nodes across pages until a refresh.
 */
package com.belrofen.video.module.common.loader

import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.omp.CategoryTreeModel
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.belrofen.video.module.common.utils.HistoryResourceHelper
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class OmpResourceLoader(
    private var categoryId: Int? = null,
    private var slug: String? = null,
    private var pageNo: Int = -1,
    private var total: Int = -1,
    private val dataList: MutableList<ResourceNode> = mutableListOf()
) : IOmpResourceLoader {
    /**
     * SupervisorJob stops one failed request from cancelling the scope, so later loads can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val historyResourceHelper = HistoryResourceHelper()
    private val successList = mutableListOf<((Boolean, List<ResourceNode>) -> Unit)>()
    private val failureList = mutableListOf<((Boolean, Throwable) -> Unit)>()
    private var isRequesting = false
    private var selectedPosition:Int = 0

    // Resolves the category id for a slug from the category tree
    private suspend fun getCategoryId(slug: String?): Int? {
        if (slug == null) return null
        val cateTreeVo = CategoryTreeManager.instance.getCateTree() ?: return null
        val childList =
            cateTreeVo.name?.let { CategoryTreeModel.findCategoryBySlug(it, slug) } ?: return null
        return childList.id
    }

    override fun loadResource(
        isRefresh: Boolean,
        success: ((Boolean, List<ResourceNode>) -> Unit),
        failure: ((Boolean, Throwable) -> Unit)
    ) {
        successList.add(success)
        failureList.add(failure)
        // A later call only queues its callbacks, so they receive the first call's isRefresh
        // value, not their own.
        if (isRequesting) return
        isRequesting = true
        if (isRefresh) {
            this.pageNo = 1
            dataList.clear()
        }
        val job = scope.launchSafely {
            val id =
                this@OmpResourceLoader.categoryId ?: getCategoryId(slug)
                ?: throw IllegalArgumentException("categoryId is null")
            val resourcePageBody = ResourcePageBody(id.toString(), pageNo, 20)
            val resourcePageVo = Omp.api.resourcePage(resourcePageBody)
            // The next page is the server's current page plus one, so current_page 3 gives pageNo
            // 4; without pagination, the requested page is incremented.
            this@OmpResourceLoader.pageNo =
                (resourcePageVo.pagination?.current_page ?: this@OmpResourceLoader.pageNo) + 1
            // Missing pagination sets total to 0, which isLastPage treats as not last.
            this@OmpResourceLoader.total = resourcePageVo.pagination?.total ?: 0
            isRequesting = false
            // Shadows the field: callbacks receive only this page's nodes, while the field keeps
            // all pages.
            val dataList = historyResourceHelper.filterHistoryList(isRefresh, resourcePageVo.list)
            dataList.forEach { node ->
                OmpResource.putFromResourceNode(node)
            }
            this@OmpResourceLoader.dataList.addAll(dataList)
            successList.forEach { it.invoke(isRefresh, dataList) }
            successList.clear()
            failureList.clear()
        }
        // Report any failure other than cancellation to the pending callbacks
        job.invokeOnCompletion {
            it?.takeUnless { failure -> failure is CancellationException }?.let { failure ->
                isRequesting = false
                failureList.forEach { it.invoke(isRefresh, failure) }
                successList.clear()
                failureList.clear()
            }
        }
    }

    override fun getDataList(): List<ResourceNode> {
        return dataList
    }

    override fun getPosition(): Int {
        return selectedPosition
    }

    override fun setPosition(position: Int) {
        this.selectedPosition = position
    }

    override fun isLastPage(): Boolean {
        // With total 41, three pages are loaded and pageNo becomes 4, so 4 > 3 marks the last
        // page; total 0 never does.
        return total > 0 && pageNo > maxPageNo(total)
    }

    /** Pages of 20 (the size requested above) that hold [total] items: 41 items fill 3 pages. */
    private fun maxPageNo(total: Int): Int = (total + 19) / 20

}
