/*
 * Backs a search screen: it runs paged keyword searches in the current search category, loads a
 * recommendation list and hot-search terms over the network, and keeps search history in a local
 * database. Each loader launches a coroutine in viewModelScope and publishes its result to a
 * LiveData. Any failure other than cancellation resets that LiveData to null, so observers can
 * tell a failed load apart from data. Paging state lives in page, which searchKeyword resets on
 * refresh and advances after each result.
 */
package com.belrofen.video.module.home.vm

import api.ResourceApi
import com.belrofen.video.module.search.api.SearchApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import resource.CategoryRegistry
import resource.MusicApi
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.db.DBManager
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.omp.HotSearchEntity
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.belrofen.video.module.common.omp.ResourceSearchBody
import com.belrofen.video.module.common.omp.ResourceVo
import com.belrofen.video.module.common.track.TrackCommon
import dao.HistorySearchDao
import entity.SearchHistory
import com.belrofen.video.module.common.lang.LanguageInstance
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class SearchViewModel : ViewModel() {
    companion object {
        /**
         * isCacheStale compares against this. For example, with lastQuery at 1000 and the clock at
         * 1250, the gap of 250 exceeds 200, so the value is stale.
         */
        private const val CACHE_TIMEOUT_MS = 200L
        fun getCacheTimeout() = CACHE_TIMEOUT_MS
    }

    /**
     * Set on every searchKeyword call, even when empty content or a missing category means no
     * search is launched.
     */
    var lastQueryTime: Long = 0
        private set

    private val searchApi = RetrofitClient.create(SearchApi::class.java)

    private val resourceApi = RetrofitClient.create(ResourceApi::class.java)

    val searchHistoryDao: HistorySearchDao = DBManager.database.historySearchDao()

    var _historyList = MutableLiveData<List<SearchHistory>>()

    var _deleteResult = MutableLiveData<Boolean>()

    private val _hotSearch = MutableLiveData<List<HotSearchEntity>?>()

    val hotSearch: LiveData<List<HotSearchEntity>?> = _hotSearch

    var keyword = ""
        private set

    private val _recommend = MutableLiveData<ResourceVo?>()

    val recommend: LiveData<ResourceVo?> = _recommend

    /**
     * The next page to request. It only advances once a result has arrived, so a failed or
     * cancelled search leaves it unchanged.
     */
    var page = 1

    private var searchJob: Job? = null

    private val _searchResult = MutableLiveData<ResourceVo?>(null)
    val searchResult = _searchResult

    /**
     * Cancels any running search before starting a new one, so a slow older query cannot publish
     * after a newer one.
     */
    fun searchKeyword(isRefresh: Boolean, content: String) {
        keyword = content
        lastQueryTime = System.currentTimeMillis()
        val currentCategory = CategoryTreeManager.instance.searchCategoryId
        if (content.isNotEmpty() && currentCategory != null) {
            searchJob?.cancel()
            viewModelScope.launch {
                if(isRefresh) { page = 1 }
                val body = ResourceSearchBody(
                    name = content,
                    page = page,
                    size = 20,
                    categoryId = currentCategory,
                )
                val result = MusicApi.instance.search(body)
                _searchResult.value = result
                // For example, a refresh requests page 1 and leaves page at 2 for the next
                // load-more call.
                page++
                // "1" marks a search that found nothing
                if(isRefresh)
                    // Tracked only on refresh, so each query is reported once rather than once per
                    // page.
                    TrackCommon.trackSearch(content, if(result.list.isEmpty()) "1" else "0")
            }.also { searchJob = it }.invokeOnCompletion { error ->
                if (error != null && error !is CancellationException) {
                    _searchResult.value = null
                }
            }
        }
    }

    fun loadRecommend() {
        viewModelScope.launch {
            // Without a recommend category or its id, observers get null rather than a stale list.
            if (CategoryTreeManager.instance.recommendCategory == null) {
                _recommend.value = null
            } else {
                val id = CategoryTreeManager.instance.recommendCategoryId
                if (id == null) {
                    _recommend.value = null
                } else {
                    // Fetches the first 100 items in the current language. Each item is registered
                    // with CategoryRegistry before the list is published.
                    val body = ResourcePageBody(id.toString(), 1, 100, LanguageInstance.ompLang())
                    val data = resourceApi.queryResources(body)
                    data.list.forEach {
                        CategoryRegistry.register(it)
                    }
                    _recommend.value = data
                }
            }

        }.invokeOnCompletion { error ->
            if (error != null && error !is CancellationException) {
                _recommend.value = null
            }
        }
    }

    fun loadHotSearch() {
        viewModelScope.launch {
            val data = searchApi.getHotSearch()
            _hotSearch.value = data
        }.invokeOnCompletion { error ->
            if (error != null && error !is CancellationException) {
                _hotSearch.value = null
            }
        }
    }

    fun deleteAllHistory() {
        viewModelScope.launch {
            searchHistoryDao.deleteAll()
            // Only true is ever posted here, and only after deleteAll has returned.
            _deleteResult.postValue(true)
        }
    }

    fun saveHistory(content: String) {
        viewModelScope.launch {
            // Removes any existing row with the same name first, so each term is stored once and
            // reinserted as a new entry.
            if (searchHistoryDao.countByName(content) > 0) {
                searchHistoryDao.deleteByName(content)
            }
            val entity = SearchHistory(
                searchName = content
            )
            searchHistoryDao.insert(entity)
        }
    }

    fun loadHistory() {
        viewModelScope.launch {
            // postValue hands the query result to observers through the main thread.
            _historyList.postValue(searchHistoryDao.queryAll())
        }
    }

    fun isCacheStale(lastQuery: Long): Boolean {
        return (System.currentTimeMillis() - lastQuery) > CACHE_TIMEOUT_MS
    }

}
