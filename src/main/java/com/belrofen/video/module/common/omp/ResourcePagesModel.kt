/*
 * Pages resource nodes of one category into a grid list. fetchMore takes the page after
 * status.pageNo either from cached pages or from pageDataRequest, which must be assigned before
 * the first call. onResourcePageFetchDone caches the nodes in OmpResource, appends them to data
 * padded to whole rows, and sets status. Each status change bumps the fetchStatus counter, and
 * fetchedMore carries the appended range. fetchRefresh clears the state and fetches again.
 */
package com.belrofen.video.module.common.omp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.http.CustomHttpException
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlin.math.ceil
import kotlin.math.max

class ResourcePagesModel(
    private val catID: Int,
    private val type: Int,
    private val colCnt: Int
) : ViewModel() {
    companion object {
        /**
         * Page count at a fixed 50 per page, whatever pageSize is passed to fetchMore; for
         * example, a total of 120 gives ceil(2.4) = 3.
         */
        fun maxPageNo(total: Int): Int {
            return ceil(total * 1f / 50).toInt()
        }

        /**
         * Shared by all instances, so loading time is tracked only once per type.
         */
        var trackedTypes = ArrayList<Int>()
    }

    lateinit var pageDataRequest:PagesDataRequest
    var traggerFirstIng = true

    val fetchStatus: LiveData<Long> get() = _fetchStatus
    private val _fetchedMore = MutableLiveData<Pair<Int, Int>>()
    val fetchedMore: LiveData<Pair<Int, Int>> get() = _fetchedMore
    private val _fetchStatus = MutableLiveData<Long>()

    val status = ResourcePageFetchStatus()
    val data = ArrayList<ResourceNode>()
    private val pageData = ResourcePagesData()
    private fun updateResourceData(list: List<ResourceNode>) {
        //remove empty node
        try {
            // Removes the row padding added by the previous append; a null id throws, and the
            // exception is only printed.
            data.removeIf { it.id!! <= 0 }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val startPos = max(0, data.size - 1)
        list.forEach { data.add(it) }
        // Pads the list with id -1 nodes to fill the last row: with colCnt 3 and 7 items, tail is
        // 1, so two placeholders are added.
        val tail = data.size % colCnt
        if (tail in 1 until colCnt) {
            repeat(colCnt - tail) { data.add(ResourceNode(-1)) }
        }
        _fetchedMore.postValue(Pair(startPos,data.size - startPos))
    }
    private fun updateStatus(status: Int, pageNo:Int,total:Int) {
        this.status.status = status
        this.status.pageNo = pageNo
        this.status.total = total
        // Posts an incrementing counter so observers fire on every change; the details are read
        // from status.
        _fetchStatus.postValue((_fetchStatus.value ?: 0L) + 1)
    }

    private fun updateExceptionStatus(status: Int,code:Int,msg:String) {
        this.status.status = status
        this.status.err?.code = code
        this.status.err?.msg = msg
        _fetchStatus.postValue((_fetchStatus.value ?: 0L) + 1)
    }
    private fun onResourcePageFetchDone(list: List<ResourceNode>, pageNo:Int,total:Int) {
        list.forEach { OmpResource.putFromResourceNode(it) }
        // Sets status 3 when the first page reports no items, and appends nothing.
        if(total == 0 && pageNo == 1){
            updateStatus(3,pageNo,total)
            return
        }
        updateResourceData(list)
        // Sets status 2 once pageNo reaches the last page computed from the cached total, and 0
        // otherwise.
        if(maxPageNo(pageData.total) <= pageNo){
            updateStatus(2,pageNo,total)
        }else{
            updateStatus(0,pageNo,total)
        }
    }

    /**
     * 获取对应页码资源列表
     */
    val fetchMore: (Int) -> Unit = { pageSize ->
        var trackStartTime = System.currentTimeMillis()
        val job = viewModelScope.launchSafely {
            trackStartTime = System.currentTimeMillis()
            val pageNo = status.pageNo + 1
            //检查本次获取的资源是否超出边界
            val total = pageData.total
            // The bounds and cache checks need a known total, so the first fetch after a refresh
            // always goes to the request.
            if (total > 0) {
                val maxPageNo = maxPageNo(total)
                if (pageNo > maxPageNo) {
                    Omp.Log.d("cat:${catID}, page:${pageNo} invalid! maxPageNo:$maxPageNo")
                    return@launchSafely
                }
                //发起请求前检查缓冲页
                if (pageData.pages?.containsKey(pageNo) == true) {
                    // A cached page skips both the request and the loading track.
                    onResourcePageFetchDone(pageData.pages?.get(pageNo)?:ArrayList(),pageNo,total)
                    return@launchSafely
                }
            }
            if(traggerFirstIng){
                //仅在 traggerFirstIng 为 true 时先更新状态
                updateStatus(0,pageNo,total)
            }
            val result = pageDataRequest.request.request(catID,pageNo,pageSize)
            pageData.total = result.pagination?.total ?: 0
            pageData.pages?.put(pageNo,result.list?: ArrayList())
            onResourcePageFetchDone(result.list ?: ArrayList(),pageNo,pageData.total)
            categoryLoadingTrack(System.currentTimeMillis() - trackStartTime)
        }
        job.invokeOnCompletion { throwable ->
            val error = throwable?.run {
                // Cancellation counts as no error. Only a CustomHttpException reports status 1,
                // and code and msg are set only when status.err is non-null.
                if (throwable is CancellationException) null else throwable
            }
           if (error is CustomHttpException) {
                updateExceptionStatus(1, error.code,error.message?:"")
               categoryLoadingTrack(System.currentTimeMillis() - trackStartTime)
           }
        }
    }

    private fun categoryLoadingTrack(costTime:Long){ //毫秒
        if(!trackedTypes.contains(type)){
            OmpTrack.assetsLoadingTrack( type,status, costTime)
            trackedTypes.add(type)
        }
    }

    fun fetchRefresh(pageSize:Int = 50) {
        this@ResourcePagesModel.status.pageNo = 0
        this@ResourcePagesModel.status.total = -1
        pageData.total = 0
        pageData.pages?.clear()
        data.clear()
        fetchMore(pageSize)
    }
}
