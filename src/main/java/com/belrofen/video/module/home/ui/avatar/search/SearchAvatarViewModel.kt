/*
 * Runs the avatar search and keeps its paging state (keyword, next page, total), posting each page
 * or null through result. It also keeps a search history as a JSON string list in an MMKV store.
 * submitSearch must come first, because loadMore reuses the keyword it stored.
 */
package com.belrofen.video.module.home.ui.avatar.search

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import c8.ResourceRepository
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.belrofen.video.module.common.CategoryTreeManager
import com.belrofen.video.module.common.omp.ResourceSearchBody
import com.belrofen.video.module.common.omp.ResourceVo
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class SearchAvatarViewModel : ViewModel() {
    private val _result = MutableLiveData<ResourceVo>()
    val result: LiveData<ResourceVo> = _result

    private val _history = MutableLiveData<List<String>?>()
    val history: LiveData<List<String>?> = _history

    private val kv: MMKV = MMKV.mmkvWithID("AvatarSearch")

    var page = DEFAULT_PAGE_INDEX
        private set

    var total = -1
        private set

    private var keyword = ""

    @Suppress("UNCHECKED_CAST")
    fun loadHistory() {
        // The history is a JSON array of strings under one key; a missing or empty value means no
        // history.
        val json = kv.decodeString(MMKV_SEARCH_AVATAR)
        var result = if (TextUtils.isEmpty(json)) {
            null
        } else {
            Gson().fromJson(json, MutableList::class.java) as MutableList<String>?
        }
        if (result != null) {
            // Copies the decoded list so that _history holds a list of its own.
            result = result.toMutableList()
        }
        _history.value = result ?: mutableListOf()
    }

    @Suppress("UNCHECKED_CAST")
    fun addHistory(key: String) {
        if (key.trim().isEmpty()) return
        val json = kv.decodeString(MMKV_SEARCH_AVATAR)
        val result = if (TextUtils.isEmpty(json)) {
            null
        } else {
            Gson().fromJson(json, MutableList::class.java) as MutableList<String>?
        }
        val list = result ?: mutableListOf()
        // Re-adding a key moves it to the end, so the list has no duplicates and the newest term
        // is last. It writes to storage only and does not update _history.
        if (list.contains(key)) {
            list.remove(key)
        }
        list.add(key)
        val value = Gson().toJson(list, MutableList::class.java)
        kv.putString(MMKV_SEARCH_AVATAR, value)
    }

    fun clearHistory() {
        // Leaves _history unchanged; observers keep the old list until loadHistory runs again.
        kv.remove(MMKV_SEARCH_AVATAR)
    }

    fun submitSearch(content: String) {
        this.keyword = content
        search(true, content)
    }

    fun loadMore() {
        search(false, keyword)
    }

    fun search(
        isRefresh: Boolean,
        keyword: String
    ) {
        viewModelScope.launch {
            // Without a category id no request is made and null is posted.
            val categoryId = CategoryTreeManager.instance.fetchCategoryId()
            if (categoryId == null) {
                _result.value = null
                return@launch
            }
            if (isRefresh) {
                // Only a new search resets to the first page; loadMore keeps the page already
                // advanced.
                page = DEFAULT_PAGE_INDEX
            }
            val resourceSearchBody = ResourceSearchBody(
                name = keyword,
                page = page,
                limit = DEFAULT_PAGE_SIZE,
                categoryId = categoryId
            )
            val resourceVo = try {
                ResourceRepository.getInstance().searchResources(resourceSearchBody)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _result.value = null
                return@launch
            }
            // total is the server's pagination total, and the fragment hands it to the adapter.
            total = resourceVo.pagination.total
            _result.value = resourceVo
            if (resourceVo.list.isNotEmpty()) {
                // For example, a 20-item first page moves page to 2. A later empty page leaves
                // page unchanged, so the same page would be requested again.
                page++
            }
        }.invokeOnCompletion { error ->
            if (error != null && error !is CancellationException) {
                // Posts null for failures raised outside the try block, such as from the category
                // lookup, but not for cancellation.
                _result.value = null
            }
        }
    }

    companion object {
        private const val MMKV_SEARCH_AVATAR = "avatarSearch"
        /**
         * Must stay equal to the 20 that the fragment's isLastPage compares against.
         */
        private const val DEFAULT_PAGE_SIZE = 20
        private const val DEFAULT_PAGE_INDEX = 1
    }
}
