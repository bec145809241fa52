/*
 * Loads template resources for one category page by page, 20 per request, and tracks whether the
 * last page has been reached. getHomeList drops calls made while a request is in flight. It
 * registers each fetched node with OmpResource, filters the page through the history helper, then
 * advances pageNo and total from the server pagination that isLastPage compares.
 */
package com.belrofen.video.module.discover.ui.template.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.belrofen.video.module.common.utils.HistoryResourceHelper
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlin.math.ceil

class TemplateListViewModel: ViewModel() {
    private var isLoading = false
    private val historyResourceHelper = HistoryResourceHelper()
    var pageNo = 1
    private var total = -1

    companion object {
        private const val PAGE_SIZE = 20

        private fun maxPageNo(total: Int): Int {
            return ceil(total * 1.0f / PAGE_SIZE).toInt()
        }
    }

    fun getHomeList(
        isRefresh: Boolean,
        categoryId: Int,
        success: (List<ResourceNode>) -> Unit,
        failure: (Throwable) -> Unit
    ) {
        if (isLoading) return
        isLoading = true
        if (isRefresh) pageNo = 1
        viewModelScope.launchSafely {
            val resourceBody = ResourcePageBody(categoryId.toString(), pageNo, PAGE_SIZE)
            val resourcePage = Omp.api.resourcePage(resourceBody)
            resourcePage.list?.forEach {
                OmpResource.putFromResourceNode(it)
            }
            val filterList = historyResourceHelper.filterHistoryList(
                isRefresh,
                resourcePage.list
            )
            // isLoading is cleared and success runs before pageNo and total update, so isLastPage
            // called inside success still sees the previous page's values.
            isLoading = false
            success(filterList)
            pageNo = (resourcePage.pagination?.current_page ?: pageNo) + 1
            total = resourcePage.pagination?.total ?: 0
        }.invokeOnCompletion { cause ->
            cause ?: return@invokeOnCompletion
            if (cause !is CancellationException) {
                isLoading = false
                failure(cause)
            }
        }
    }

    fun isLastPage(): Boolean {
        // For total 45, maxPageNo is ceil(2.25) = 3, so after page 3 loads pageNo is 4 and this
        // returns true; a total of 0 or the initial -1 never counts as last.
        return total > 0 && pageNo > maxPageNo(total)
    }
}
