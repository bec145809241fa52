/*
 * Holds the state behind a search screen: hot keywords, a recommendation list, paged keyword
 * search results and the locally stored search history, all published through LiveData. startQuery
 * debounces input on the main thread and then calls doSearch, which fetches a page off the main
 * thread. loadMore continues the same query from the shared keyword and pageNo fields.
 * lastSearchJob and lastStartJob make sure only the newest search can publish results or hide the
 * loading flag. A failed request publishes null to its LiveData so observers can show an error,
 * while a cancelled one publishes nothing.
 */
package com.belrofen.video.module.search.vm

import com.ws.libs.utils.network.EventLiveData
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.activity.CodeSearchActivity
import com.belrofen.video.module.common.activity.PromoteActivityInfo
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.lang.LanguageInstance
import com.belrofen.video.module.common.omp.HotSearchEntity
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourcePageBody
import com.belrofen.video.module.common.omp.ResourceSearchBody
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.ResourceVo
import com.belrofen.video.module.search.api.SearchApi
import com.belrofen.video.module.search.db.dao.HistorySearchDao
import com.belrofen.video.module.search.entity.HistorySearchEntity
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class SearchViewModel : ViewModel() {
    private val searchApi = RetrofitClient.create(SearchApi::class.java)
    internal val searchDao: HistorySearchDao by lazy { SearchDaoInitializer() }

    private val _hotListLiveData = MutableLiveData<List<HotSearchEntity>?>()
    val hotListLiveData: LiveData<List<HotSearchEntity>?>
        get() = _hotListLiveData

    private val _recommendLiveData = MutableLiveData<ResourceVo?>()
    val recommendLiveData: LiveData<ResourceVo?>
        get() = _recommendLiveData

    /**
     * Set by startQuery before the debounce delay and read by loadMore, so paging always continues
     * the latest typed query.
     */
    var keyword: String = ""
    /**
     * Last page that loaded successfully, or 1 right after a new query starts; doSearch reads and
     * writes it.
     */
    var pageNo = 1

    private val _searchResultListLiveData = EventLiveData<ResourceVo>()
    val searchResultListLiveData: LiveData<ResourceVo>
        get() = _searchResultListLiveData

    val codeSearchResult = MutableLiveData<PromoteActivityInfo?>()

    val showLoading = MutableLiveData<Boolean>()

    /**
     * Bound to the main looper, so the debounced doSearch call and its launch happen on the main
     * thread.
     */
    private val doSearchHandler = Handler(Looper.getMainLooper())

    private var doSearchRunnable: Runnable? = null

    private var codeSearchConfig: List<CodeSearchActivity>? = null

    private suspend fun doPreSearch(code: String) {
        try {
            if (codeSearchConfig.isNullOrEmpty()) {
                val service = (ARouter.getInstance().build("/module_account/account_model")
                    .navigation() as AccountService).instance()
                val configStr = service.getConfigValue("code_search_activity")
                codeSearchConfig =
                    Gson().fromJson(configStr, object : TypeToken<List<CodeSearchActivity>>() {}.type)
            }
            val codeSearchActivity = codeSearchConfig?.let { list ->
                list.filter { it.enable }
                    .filter {
                        System.currentTimeMillis() >= it.getStartTimeMillis() &&
                                System.currentTimeMillis() < it.getEndTimeMillis()
                    }
                    .firstOrNull { activityInfo ->
                        activityInfo.code == code
                    }
            }
            codeSearchActivity?.run {
                codeSearchResult.postValue(
                    PromoteActivityInfo(
                        "code_search",
                        actionUri,
                        imageUrl,
                        startTime,
                        endTime,
                        internal ?: true
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var lastSearchJob: Job? = null
    private var lastStartJob: Job? = null
    private fun doSearch(start: Boolean = true, keyword: String) {
        // Any earlier search, whether a new query or a next page, is cancelled first so its late
        // response cannot overwrite newer results.
        lastSearchJob?.cancel()
        val job = viewModelScope.launchSafely {
            // A new query restarts at page 1. Otherwise the page advances, so after pages 1 to 3
            // have loaded, loadMore requests page 4.
            // A new query resets the page at once, so its failure still counts as page 1.
            if (start) pageNo = 1
            val page = if (start) 1 else pageNo + 1
            withContext(Dispatchers.IO) {
                Omp.api.resourceSearch(ResourceSearchBody(keyword, page, 20))
            }?.run {
                // The page counter moves only when a response arrives, so a failed loadMore
                // retries the same page: if pageNo is 3 and page 4 fails, the next loadMore asks
                // for page 4 again.
                pageNo = page
                list?.forEach {
                    OmpResource.putFromResourceNode(it)
                }
                _searchResultListLiveData.setValue(this)
            }
        }
        job.invokeOnCompletion {
            // Only the most recent new-query job clears the loading flag; an older query cancelled
            // by a newer one leaves the spinner up while the newer one runs.
            if (start && lastStartJob === job) showLoading.postValue(false)
            // A cancelled job was replaced by a newer search or cleared with the ViewModel, so it
            // must not report an error over the newer state.
            if (it is CancellationException) return@invokeOnCompletion
            if (it != null) _searchResultListLiveData.setValue(null)
        }
        lastSearchJob = job
        if (start) lastStartJob = job
    }

    /**
     * Null or empty input is ignored, so blank searches are never stored in history.
     */
    fun doSaveDb(content: String?) {
        if (content.isNullOrEmpty()) return
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) {
                SearchRepo.saveSearchHistory(this@SearchViewModel, content)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops a pending debounced search so it cannot start after the ViewModel is cleared.
        doSearchRunnable?.run { doSearchHandler.removeCallbacks(this) }
    }

    /**
     * Publishes null when the category tree is not loaded or has no search recommendation id.
     * Otherwise it fetches one page of 100 items in the current language and registers each node
     * with OmpResource before publishing.
     */
    fun quertRecommend() {
        viewModelScope.launchSafely {
            if (CategoryTreeManager.instance.getCateTree() == null) {
                _recommendLiveData.setValue(null)
                return@launchSafely
            }
            val recommendResId = CategoryTreeManager.instance.getSearchRecommendId()
            recommendResId ?: run {
                _recommendLiveData.setValue(null)
                return@launchSafely
            }
            searchApi.getHomeList(
                ResourcePageBody(
                    "$recommendResId",
                    1,
                    100,
                    LanguageInstance.ompLang()
                )
            )?.run {
                // Nodes are cached before the LiveData fires, so observers can look them up at
                // once.
                list?.forEach {
                    OmpResource.putFromResourceNode(it)
                }
                _recommendLiveData.setValue(this)
            }
        }.invokeOnCompletion {
            if (it is CancellationException) return@invokeOnCompletion
            if (it != null) _recommendLiveData.setValue(null)
        }
    }

    /**
     * Publishes the hot keyword list, or null if the request fails for a reason other than
     * cancellation.
     */
    fun quertSearchKeyword() {
        viewModelScope.launchSafely {
            searchApi.getKeywords().run {
                _hotListLiveData.setValue(this)
            }
        }.invokeOnCompletion {
            if (it is CancellationException) return@invokeOnCompletion
            if (it != null) _hotListLiveData.setValue(null)
        }
    }

    fun startQuery(content: String) {
        keyword = content
        // The loading flag turns on at once rather than after the delay, so the user sees feedback
        // while typing.
        showLoading.setValue(true)
        // Typing "a" and then "ab" within 300 ms cancels the pending "a" search, so only "ab" is
        // sent.
        doSearchRunnable?.run { doSearchHandler.removeCallbacks(this) }
        doSearchRunnable = Runnable {
            doSearch(true, content)
        }
        // Debounce: the search runs 300 ms after the latest input
        doSearchHandler.postDelayed(doSearchRunnable!!, 300L)
    }

    var hisSearchList: MutableLiveData<List<HistorySearchEntity>?> = MutableLiveData()

    /**
     * Reads the history on the IO dispatcher and uses postValue to publish it.
     */
    fun queryHisSearchList() {
        viewModelScope.launchSafely {
            val list = withContext(Dispatchers.IO) {
                SearchRepo.queryHistorySearchList(this@SearchViewModel)
            }
            hisSearchList.postValue(list)
        }
    }

    var deleteResult = MutableLiveData<Boolean>()

    /**
     * Signals completion with true only after the delete finishes.
     */
    fun deleteAll() {
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) {
                SearchRepo.deleteAllHistory(this@SearchViewModel)
            }
            deleteResult.postValue(true)
        }
    }

    /**
     * Uses the stored keyword without a debounce, and doSearch requests pageNo + 1.
     */
    fun loadMore() {
        doSearch(false, keyword)
    }
}
