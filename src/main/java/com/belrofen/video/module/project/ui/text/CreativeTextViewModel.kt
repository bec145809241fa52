/*
 * Loads the user's text entries page by page and deletes entries through TopicApi, publishing
 * results on LiveData. Each list or delete result carries the data on success, or null when the
 * request fails with anything other than cancellation. The page field tracks the requested page: a
 * refresh cancels the pending list job and resets page to 1, and a load-more increments page first
 * and rolls it back if the request fails.
 */
package com.belrofen.video.module.project.ui.text

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belrofen.video.module.common.api.TopicApi
import com.belrofen.video.module.common.creative.CreativeTrack
import com.belrofen.video.module.common.entity.MineTextEntity
import com.belrofen.video.module.common.entity.MineTextListEntity
import com.belrofen.video.module.common.http.RetrofitClient
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.Job

import java.util.concurrent.CancellationException

class CreativeTextViewModel : ViewModel() {

    private val topicApi: TopicApi = RetrofitClient.create(TopicApi::class.java)

    private var page = 1

    private var listJob: Job? = null

    /**
     * Lets observers decide whether the latest list result replaces or extends the shown data.
     */
    fun isRefresh() = page == 1

    private val _textListLiveData = MutableLiveData<MineTextListEntity?>()
    val textListLiveData: LiveData<MineTextListEntity?> = _textListLiveData

    private val _deleteTextLiveData = MutableLiveData<MineTextEntity?>()
    val deleteTextLiveData: LiveData<MineTextEntity?> = _deleteTextLiveData

    fun deleteMineText(entity: MineTextEntity) {
        viewModelScope
            .launchSafely {
                topicApi.deleteMineTopic(entity.id ?: 0)
                _deleteTextLiveData.value = entity
                CreativeTrack.deleteDone("0", null, "script", 1)
            }.invokeOnCompletion {
                it?.let {
                    // Cancellation, such as when the view model is cleared, publishes nothing and
                    // records no tracking.
                    if (it !is CancellationException) {
                        _deleteTextLiveData.value = null
                        CreativeTrack.deleteDone("1", it.message, "script", 1)
                    }
                }
            }
    }

    fun getMineTextList(isRefresh: Boolean = false) {
        if (isRefresh) {
            // Cancelling first stops an older page from overwriting the fresh first page.
            listJob?.cancel()
            page = 1
        } else {
            // Going from page 2 requests page 3.
            page++
        }

        listJob = viewModelScope
            .launchSafely {
                val mineTextEntity = topicApi.getMineTopicList(page)
                _textListLiveData.value = mineTextEntity
            }
        // The handler receives null on success, so only a failure reaches the body.
        listJob?.invokeOnCompletion {
                it?.let {
                    if (it !is CancellationException) {
                        _textListLiveData.value = null
                        // A failed load of page 3 returns page to 2, so the next load-more asks
                        // for 3 again. A failed refresh leaves page at 1.
                        if (!isRefresh) page--
                    }
                }
            }
    }
}
