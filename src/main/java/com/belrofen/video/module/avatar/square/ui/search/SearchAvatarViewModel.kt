/*
 * Backs an avatar search screen by running paged keyword searches and keeping a local history of
 * searched keywords. startQuery stores the keyword, shows loading and fetches page 1, and loadMore
 * fetches the next page with that same keyword. Results go out through searchListLiveData, and
 * null means no result. History is kept as a JSON string list in MMKV: saveSearchRecord writes it,
 * querySearchHistories reads it newest first, and clearAllSearchRecord erases it.
 */
package com.belrofen.video.module.avatar.square.ui.search

import com.ws.libs.utils.network.EventLiveData
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.ResourceSearchBody
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.omp.ResourceVo
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

class SearchAvatarViewModel : ViewModel() {

    /**
     * Next page to request: reset to 1 on a refresh and advanced only after a response that still
     * has items.
     */
    var pageNo = 1
        private set

    /**
     * 总 item 数量
     */
    var total: Int = -1
        /**
         * Stays -1 until the first response arrives, then holds the pagination total, or 0 if the
         * response has none.
         */
        private set

    private var searchJob: Job? = null

    private val _searchListLiveData = EventLiveData<ResourceVo>()
    val searchListLiveData: LiveData<ResourceVo> = _searchListLiveData
    private val _searchHistoryLiveData = MutableLiveData<List<String>>()
    val searchHistoryLiveData: LiveData<List<String>> = _searchHistoryLiveData

    /**
     * Holds one JSON array of keywords under KEY_AVATAR_SEARCH, ordered oldest to newest.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID("AvatarSearch")
    private var keyword: String = ""

    val showLoading: MutableLiveData<Boolean> = MutableLiveData()

    private fun search(isRefresh: Boolean = false, keyword: String) {
        // Cancelling the previous search keeps a late response from overwriting newer results; its
        // completion handler then sees a cancellation cause and posts nothing.
        searchJob?.cancel()
        searchJob = viewModelScope.launchSafely {
            val aid = CategoryTreeManager.instance.getSearchAvatarId()
            // With no avatar id nothing is requested and null is posted; the completion handler
            // still hides the loading state on a refresh.
            if (isRefresh) {
                pageNo = 1
            }
            if (aid.isNullOrEmpty()) {
                _searchListLiveData.setValue(null)
                return@launchSafely
            }
            val data = Omp.api.resourceSearch(ResourceSearchBody(keyword = keyword, page = pageNo, per_page = 20, category_id = aid))
            // Keeps only items whose type equals ResourceType.AVATAR's value, so a page may hold
            // fewer than the 20 requested.
            data.list =
                data.list?.filterTo(arrayListOf()) { it.type == ResourceType.AVATAR.value }
            total = data.pagination?.total ?: 0
            _searchListLiveData.setValue(data)
            if (!data.list.isNullOrEmpty()) {
                pageNo++
            }
        }
        // Runs however the job ends: a refresh always clears loading, and a non-cancellation
        // failure posts null so observers get an answer.
        searchJob?.invokeOnCompletion {
            if (isRefresh) {
                showLoading.value = false
            }
            if (it != null && it !is CancellationException) {
                _searchListLiveData.setValue(null)
            }
        }
    }


    fun clearAllSearchRecord() {
        mmkv.remove(KEY_AVATAR_SEARCH)
        _searchHistoryLiveData.value = arrayListOf()
    }

    fun querySearchHistories() {
        val json = mmkv.decodeString(KEY_AVATAR_SEARCH)
        // A missing or empty value gives an empty list, and reversing puts the latest keyword
        // first.
        _searchHistoryLiveData.value = (if (TextUtils.isEmpty(json)) null else Gson().fromJson(json, List::class.java) as List<String>?)?.reversed() ?: arrayListOf()
    }

    fun saveSearchRecord(key: String) {
        if (key.trim().isEmpty()) return
        val json = mmkv.decodeString(KEY_AVATAR_SEARCH)
        val list = (if (TextUtils.isEmpty(json)) null else Gson().fromJson(json, List::class.java) as MutableList<String>?) ?: ArrayList<String>()
        // A repeated keyword moves to the end, so saving "a" on ["a","b"] stores ["b","a"], shown
        // as a, b.
        if (list.contains(key)) list.remove(key)
        list.add(key)
        mmkv.encode(KEY_AVATAR_SEARCH, Gson().toJson(list, List::class.java))
    }

    /**
     * The keyword saved here is the one loadMore pages through.
     */
    fun startQuery(content: String) {
        keyword = content
        showLoading.value = true
        search(true, content)
    }

    /**
     * No loading flag is set, and showLoading is left unchanged because isRefresh is false.
     */
    fun loadMore() {
        search(keyword = keyword)
    }

    companion object {
        private const val KEY_AVATAR_SEARCH = "avatarSearch"
    }
}
