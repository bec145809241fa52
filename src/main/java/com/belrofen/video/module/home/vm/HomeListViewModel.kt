/*
 * The category and keyword entry points both go through load, which sends the value as the
 * request's category string. load caches each returned node in OmpResource and hands the page
 * either to caller callbacks or to homeListLiveData. A refresh asks for page 1 and cancels the
 * running job; a load-more asks for pageNo and leaves any running job alone. pageNo advances only
 * after a page arrives.
 */
package com.belrofen.video.module.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.belrofen.video.module.common.omp.ResourceVo
import com.belrofen.video.module.home.api.HomeApi
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * Pages of templates, of one category or of a search keyword. [pageNo] is the page the next
 * load-more asks for; a refresh starts again at page 1.
 */
class HomeListViewModel : ViewModel() {
    private val homeApi = RetrofitClient.create(HomeApi::class.java)

    var pageNo = 1

    private var loadJob: Job? = null

    private val _homeListLiveData = MutableLiveData<ResourceVo?>()
    val homeListLiveData: LiveData<ResourceVo?> get() = _homeListLiveData

    /**
     * Resets paging only; a running load is not cancelled.
     */
    fun init() {
        pageNo = 1
    }

    /**
     * Delivers results to the callbacks instead of homeListLiveData.
     */
    fun getHomeList(isRefresh: Boolean, categoryId: Int, onSuccess: (ResourceVo) -> Unit, onFailure: (Throwable) -> Unit) {
        load(isRefresh, categoryId.toString(), onSuccess, onFailure)
    }

    fun getHomeList(isRefresh: Boolean, categoryId: Int) {
        load(isRefresh, categoryId.toString(), { _homeListLiveData.value = it }, { _homeListLiveData.value = null })
    }

    fun queryKeyword(isRefresh: Boolean, keyword: String) {
        load(isRefresh, keyword, { _homeListLiveData.value = it }, { _homeListLiveData.value = null })
    }

    private fun load(isRefresh: Boolean, category: String, onSuccess: (ResourceVo) -> Unit, onFailure: (Throwable) -> Unit) {
        val page = if (isRefresh) 1 else pageNo
        if (isRefresh) loadJob?.cancel()
        val job = viewModelScope.launchSafely {
            val vo = homeApi.getHomeList(ResourcePageBody(category, page, PAGE_SIZE, LanguageInstance.ompLang()))
            vo.list?.forEach { OmpResource.putFromResourceNode(it) }
            // Example: a refresh that succeeds sets pageNo to 2, and the next load-more asks for
            // page 2 and sets pageNo to 3. A failed load-more leaves pageNo unchanged, so it can
            // be retried.
            pageNo = page + 1
            onSuccess(vo)
        }
        // Every load replaces loadJob, so a refresh cancels only the most recent job.
        loadJob = job
        job.invokeOnCompletion {
            // A cancelled load reports nothing to onFailure.
            if (it != null && it !is CancellationException) onFailure(it)
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
