/*
 * Runs paged topic searches over the network and keeps a local history of searched keywords.
 * startQuery stores the keyword, shows loading and refreshes from page 1, while loadMore asks for
 * the next page of that stored keyword. Each call to search cancels the job held in searchJob
 * before launching a new one, and results or a failure null are pushed to searchListLiveData.
 * History is kept in MMKV as one JSON list: saveSearchRecord appends to it oldest-first, and
 * querySearchHistories publishes it newest-first.
 */
package com.belrofen.video.module.home.ip.ui.topic.search

import com.ws.libs.utils.network.EventLiveData
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.belrofen.video.module.common.api.TopicApi
import com.belrofen.video.module.common.api.TopicSearchBody
import com.belrofen.video.module.common.entity.TopicListResultEntity
import com.belrofen.video.module.common.http.RetrofitClient
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

class TopicSearchViewModel : ViewModel() {
    private val _searchListLiveData = EventLiveData<TopicListResultEntity>()
    val searchListLiveData: LiveData<TopicListResultEntity> = _searchListLiveData
    private val _searchHistoryLiveData = MutableLiveData<List<String>>()
    val searchHistoryLiveData: LiveData<List<String>> = _searchHistoryLiveData

    private var searchJob: Job? = null
    private val api: TopicApi = RetrofitClient.create(TopicApi::class.java)
    private val mmkv = MMKV.mmkvWithID("TopicSearch")

    var pageNo = 1
        private set
    var keyword = ""
        private set
    val showLoading = MutableLiveData<Boolean>()

    private fun search(isRefresh: Boolean = false, keyword: String) {
        // A refresh or a loadMore cancels whichever search is still in flight before starting its
        // own.
        searchJob?.cancel()
        val job = viewModelScope.launchSafely {
            // Refresh restarts at page 1; otherwise the next page is requested and pageNo advances
            // once it arrives, e.g. 1 → 2 on the first loadMore.
            if (isRefresh) pageNo = 1
            val page = if (isRefresh) 1 else pageNo + 1
            val result = api.postTopicSearch(
                TopicSearchBody(
                    keyword = keyword,
                    page = page
                )
            )
            // Each item carries the trace id of the response it came from
            result.list?.forEach { it.traceId = result.traceId }
            // This line is skipped if the request throws, so a failed loadMore leaves pageNo as it
            // was and the next loadMore asks for the same page again.
            pageNo = page
            _searchListLiveData.value = result
        }
        searchJob = job
        // The cause is non-null on failure or cancellation; on a failed refresh observers receive
        // null instead of a result.
        job?.invokeOnCompletion {
            // The loading flag is cleared whenever a refresh ends, whether it succeeded, failed or
            // was cancelled; loadMore never touches it.
            if (isRefresh) showLoading.value = false
            // A cancelled refresh publishes nothing, so it cannot overwrite the results of the
            // query that replaced it.
            if (isRefresh && it != null && it !is CancellationException) {
                _searchListLiveData.value = null
            }
        }
    }

    fun startQuery(content: String) {
        keyword = content
        showLoading.value = true
        search(true, content)
    }

    fun loadMore() {
        search(false, keyword)
    }

    fun clearAllSearchRecord() {
        mmkv.remove(KEY_TOPIC_SEARCH)
        _searchHistoryLiveData.value = mutableListOf()
    }

    fun querySearchHistories() {
        val jsonString = mmkv.decodeString(KEY_TOPIC_SEARCH)
        val records =
            if (!TextUtils.isEmpty(jsonString)) Gson().fromJson(jsonString, List::class.java) as List<String>? else null
        // Records are stored oldest first, so reversing them puts the latest search on top; a
        // missing or empty entry yields an empty list.
        val list = records?.reversed() ?: mutableListOf()
        _searchHistoryLiveData.value = list
    }

    fun saveSearchRecord(key: String) {
        // Blank or whitespace-only keys are ignored, but any other key is saved exactly as given,
        // untrimmed.
        if (key.trim().isEmpty()) {
            return
        }
        val jsonString = mmkv.decodeString(KEY_TOPIC_SEARCH)
        val records: MutableList<String> =
            (if (!TextUtils.isEmpty(jsonString)) Gson().fromJson(
                jsonString,
                List::class.java
            ) as MutableList<String>? else null) ?: ArrayList()
        // Removing and re-adding a duplicate moves it to the end, so saving a into [a, b, c]
        // stores [b, c, a].
        if (records.contains(key)) {
            records.remove(key)
        }
        records.add(key)
        mmkv.encode(KEY_TOPIC_SEARCH, Gson().toJson(records, List::class.java))
    }

    companion object {
        private const val KEY_TOPIC_SEARCH = "topicSearch"
    }
}
