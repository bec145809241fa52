/*
 * Loads the user's cloned voices page by page from authResource, and on refresh also loads the
 * unfinished cloning tasks and the in-progress uploads. pageNo, total and loaded track the paging:
 * refreshByVoice restarts from page 1, and loadMore fetches the next page and adds its size to
 * loaded. Results and errors go to the callbacks passed in.
 */
package com.belrofen.video.module.edit.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.api.CustomizeApi
import com.belrofen.video.module.common.api.CustomizeTaskInfo
import com.belrofen.video.module.common.customize.CustomizeAudioInfo
import com.belrofen.video.module.common.customize.CustomizeUploadTaskManager
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.ResourceNode
import com.belrofen.video.module.common.omp.ResourceType
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.async

/**
 * The user's own voices: the cloned voices the account owns (paged), the cloning tasks still
 * training or failed, and the recordings still uploading on this device.
 */
class MyAssetViewModel : ViewModel() {
    private var pageNo = 1
    /**
     * The value -1 means no page has loaded yet, so isLastPage is false before the first load.
     */
    private var total = -1
    private var loaded = 0

    /**
     * This becomes true once loaded reaches the server total. With a total of 45 and pages of 20,
     * 20 and 5, it turns true only after the third page. A response without pagination sets total
     * to 0, which counts as the last page.
     */
    fun isLastPage(): Boolean = total in 0..loaded

    private suspend fun voicePage(page: Int): List<ResourceNode> {
        val vo = Omp.api.authResource(page, PAGE_SIZE, ResourceType.VOICE.value)
        total = vo.pagination?.total ?: 0
        pageNo = page + 1
        return vo.list.orEmpty()
    }

    private suspend fun voiceTasks(): List<CustomizeTaskInfo> {
        val api = RetrofitClient.create(CustomizeApi::class.java)
        // Both task types are merged, and a null response or body counts as no tasks.
        return listOf(CustomizeApi.LITE_VOICE, CustomizeApi.PRO_VOICE).flatMap { type ->
            api.customizeTaskList(type)?.body().orEmpty()
        }.filter { !it.isTrainSuccess }
    }

    fun refreshByVoice(
        success: (List<ResourceNode>, List<CustomizeTaskInfo>, List<CustomizeAudioInfo>) -> Unit,
        failure: (Throwable) -> Unit,
    ) {
        viewModelScope.launchSafely {
            // The tasks load alongside the first voice page and are awaited only after that page
            // returns.
            val tasks = async { voiceTasks() }
            val nodes = voicePage(1)
            loaded = nodes.size
            // The upload list is copied, so the caller gets a snapshot.
            success(nodes, tasks.await(), CustomizeUploadTaskManager.customizeAudioInfoList.toList())
        }.invokeOnCompletion { if (it != null) failure(it) }
    }

    fun loadMore(success: (List<ResourceNode>) -> Unit, failure: (Throwable) -> Unit) {
        viewModelScope.launchSafely {
            val nodes = voicePage(pageNo)
            loaded += nodes.size
            success(nodes)
        }.invokeOnCompletion { if (it != null) failure(it) }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
