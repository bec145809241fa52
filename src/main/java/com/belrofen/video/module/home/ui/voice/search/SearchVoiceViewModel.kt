/*
 * History calls run the DAO on Dispatchers.IO and publish on the main-thread scope. Searches fetch
 * one page, cache each node in OmpResource, then publish the ResourceVo. Only one search runs at a
 * time, because a new page request cancels the previous job. pageNo moves only when a page
 * arrives. A failure publishes null to searchListLiveData, while a cancelled search publishes
 * nothing.
 */
package com.belrofen.video.module.home.ui.voice.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.db.DBManager
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceSearchBody
import com.belrofen.video.module.common.omp.ResourceVo
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import com.belrofen.video.module.search.entity.HistorySearchEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Searches the voices by keyword, page by page; the keywords go to the app's search history.
 * [pageNo] is the page of the latest result.
 */
class SearchVoiceViewModel : ViewModel() {
    var pageNo = 1
    private var keyword = ""
    private var searchJob: Job? = null
    private val dao get() = DBManager.db.hisSearchDao

    /**
     * startQuery sets this to true; nothing in this class sets it back.
     */
    val showLoading = MutableLiveData<Boolean>()

    private val _searchListLiveData = MutableLiveData<ResourceVo?>()
    val searchListLiveData: LiveData<ResourceVo?> get() = _searchListLiveData

    private val _historyLiveData = MutableLiveData<List<String>>()
    val historyLiveData: LiveData<List<String>> get() = _historyLiveData

    fun querySearchHistories() {
        viewModelScope.launchSafely {
            _historyLiveData.value = withContext(Dispatchers.IO) { dao.queryAll().map { it.content } }
        }
    }

    /** A repeated keyword moves to the front; only the newest ten are kept; empty input is not. */
    fun saveSearchRecord(content: String) {
        if (content.isEmpty()) return
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) {
                // Deleting first and then inserting gives a repeated keyword a fresh row, and trim
                // then cuts the store to MAX_HISTORY rows. historyLiveData is not republished
                // here; querySearchHistories reloads it.
                dao.deleteByContent(content)
                dao.insert(HistorySearchEntity(content = content))
                dao.trim(MAX_HISTORY)
            }
        }
    }

    fun clearHistories() {
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) { dao.deleteAll() }
            _historyLiveData.value = emptyList()
        }
    }

    fun startQuery(content: String) {
        // The keyword is kept for every later loadMore.
        keyword = content
        showLoading.value = true
        search(1)
    }

    /**
     * Example: after page 2 shows, this requests page 3. If that fails, pageNo stays 2 and the
     * next call asks for page 3 again.
     */
    fun loadMore() = search(pageNo + 1)

    private fun search(page: Int) {
        // Cancelling here keeps a late reply for an older keyword or page from overwriting the
        // newer result.
        searchJob?.cancel()
        searchJob = viewModelScope.launchSafely {
            val voiceIds = CategoryTreeManager.instance.getSearchVoiceId()
            val vo = Omp.api.resourceSearch(ResourceSearchBody(keyword, page, PAGE_SIZE, category_id = voiceIds))
            vo.list?.forEach { OmpResource.putFromResourceNode(it) }
            pageNo = page
            _searchListLiveData.value = vo
        }.also { job ->
            job.invokeOnCompletion {
                // The cancellation from the cancel above is ignored, so a superseded search
                // doesn't clear the list.
                if (it != null && it !is CancellationException) _searchListLiveData.value = null
            }
        }
    }

    companion object {
        private const val MAX_HISTORY = 10
        private const val PAGE_SIZE = 20
    }
}
