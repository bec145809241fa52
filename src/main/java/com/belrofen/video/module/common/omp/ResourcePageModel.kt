/*
 * Loads one category's resources page by page and reports each outcome through three LiveData
 * streams. requestPage refuses to start while a request is running or once pageNo passes the last
 * page. It cancels the previous job, fetches through pageDataRequest with up to two retries 500 ms
 * apart, and stores each node in OmpResource. It then advances pageNo to the server's current_page
 * + 1. requestReset rewinds to page 1, and load timing is reported once per type through the
 * shared ResourcePagesModel.trackedTypes.
 */
package com.belrofen.video.module.common.omp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil

class ResourcePageModel(
    var catID: Int,
    var type: Int,
) : ViewModel() {
    private var requestJob: Job? = null

    val requestDone: LiveData<ResourcePageDone> get() = _requestDone
    val requestFailure: LiveData<ResourcePageFailure> get() = _requestFailure
    val requestNoNextPage: LiveData<Unit> get() = _requestNoNextPage
    /**
     * Must be assigned before the first fetch runs, or the lateinit access throws.
     */
    internal lateinit var pageDataRequest: PageDataRequest
    private val _requestDone = MutableLiveData<ResourcePageDone>()
    /**
     * Guards against overlapping fetches; cleared after the retry loop, on job completion, or by
     * requestReset.
     */
    private var requesting = false
    private val _requestFailure = MutableLiveData<ResourcePageFailure>()
    private val _requestNoNextPage = MutableLiveData<Unit>()

    /**
     * Next page to fetch, taken from the server's current_page + 1 after each success.
     */
    var pageNo: Int = 1
    /**
     * -1 until the first success; becomes 0 when the response has no pagination.
     */
    var total: Int = -1

    fun requestPage(pageSize: Int = 50) {
        if (requesting) {
            Omp.Log.d("page no:$pageNo requesting")
            return
        }
        // This check is skipped while total is -1, or 0 when pagination is missing. It assumes
        // pageSize items per page: with 50, total 120 gives 3 pages, so pageNo 4 reports no
        // next page.
        if (total > 0 && pageNo > ceil(total * 1f / pageSize).toInt()) {
            Omp.Log.d("page no:$pageNo out of range")
            _requestNoNextPage.value = Unit
            return
        }

        // A new fetch replaces any earlier one, so only the latest job can post results.
        requestJob?.cancel()
        var time = System.currentTimeMillis()

        requestJob = viewModelScope.launch(Dispatchers.Main) {
            // Load time is measured from when the coroutine starts, not from the call.
            time = System.currentTimeMillis()

            requesting = true
            var retryCnt = 0
            var pageData = requestPageData(pageNo, pageSize)
            // With retryMaxCnt 1 this runs at most twice: retryCnt 0 and 1 pass, 2 stops, so three
            // attempts in all.
            while (retryCnt <= retryMaxCnt && !pageData.done) {
                delay(retryInterval)
                pageData = requestPageData(pageNo, pageSize)
                retryCnt += 1
            }
            requesting = false

            if (!pageData.done) {
                val loadTM = System.currentTimeMillis() - time
                categoryLoadFailureTrack(pageData.err.code ?: -1, pageData.err.msg ?: "", loadTM)
                _requestFailure.postValue(ResourcePageFailure(pageNo, pageData.err))
                return@launch
            }

            // Missing pagination gives total 0 and pageNo 1, which disables the range check.
            total = pageData.vo.pagination?.total ?: 0
            pageNo = (pageData.vo.pagination?.current_page ?: 0) + 1

            // update resources
            pageData.vo.list?.forEach {
                OmpResource.putFromResourceNode(it)
            }

            val loadTM = System.currentTimeMillis() - time
            categoryLoadDoneTrack(loadTM)

            // Carries the server's page number, one less than the advanced pageNo.
            _requestDone.postValue(
                ResourcePageDone(
                    pageNo = pageData.vo.pagination?.current_page ?: 0,
                    total = pageData.vo.pagination?.total ?: 0,
                    list = pageData.vo.list ?: listOf(),
                )
            )
        }
        val job = requestJob
        job?.invokeOnCompletion {
            // Only the current job clears the state, so a cancelled older job cannot reset a newer
            // one.
            if (requestJob === job) {
                requesting = false
                requestJob = null
            }
        }
    }

    /**
     * Clearing the flag first lets requestPage pass its guard; the running job is then cancelled
     * there. total is kept.
     */
    fun requestReset() {
        requesting = false
        pageNo = 1

        requestPage()
    }

    private suspend fun requestPageData(pageNo: Int, pageSize: Int): ResourcePageData {
        return pageDataRequest.request.requestPageData(catID, pageNo, pageSize)
    }

    private fun categoryLoadDoneTrack(loadTM: Long) {
        // The set is shared by all models, so only the first outcome per type is reported, whether
        // done or failure.
        if (!ResourcePagesModel.trackedTypes.contains(type)) {
            OmpTrack.assetsLoadDoneTrack(type, loadTM)
            ResourcePagesModel.trackedTypes.add(type)
        }
    }

    private fun categoryLoadFailureTrack(code: Int, error: String, loadTM: Long) {
        if (!ResourcePagesModel.trackedTypes.contains(type)) {
            OmpTrack.assetsLoadFailureTrack(type, code, error, loadTM)
            ResourcePagesModel.trackedTypes.add(type)
        }
    }

    companion object {
        private const val retryMaxCnt = 1
        private const val retryInterval = 500L

        /**
         * Assumes 50 per page: total 120 gives 3, and total 0 gives 0.
         */
        fun maxPageNo(total: Int): Int {
            return ceil(total * 1f / 50).toInt()
        }
    }
}
