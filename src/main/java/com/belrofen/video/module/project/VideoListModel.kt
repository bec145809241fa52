/*
 * ViewModel behind a paged video list. fetchData asks Creative.api for one page at a time, adds
 * the rows to dataFetch, tracks progress in statusFetch, and publishes only each new page through
 * fetchedMore. When the list is empty or fully loaded, a locally stored guide video is added. The
 * other actions (preview, remove, rename, result polling, retry, timeout retry, pending ids) each
 * start a coroutine with launchSafely and hand the work to helpers that receive this model.
 * Failures other than cancellation come back through invokeOnCompletion. Positions in dataFetch
 * follow the order pages arrived in, and getPosByVideoId and setPositionVideoDetail both depend on
 * that order.
 */
package com.belrofen.video.module.project

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.creative.Creative
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.creative.VideoListEntity
import com.belrofen.video.module.common.creative.VideoListNode
import com.belrofen.video.module.common.creative.VideoModifyStatus
import com.belrofen.video.module.common.creative.VideoPageFetchStatus
import com.belrofen.video.module.common.creative.VideoPendingStatus
import com.belrofen.video.module.common.creative.VideoPreviewStatus
import com.belrofen.video.module.common.creative.VideoResultStatus
import com.belrofen.video.module.common.creative.VideoRetryStatus
import com.belrofen.video.module.common.creative.VideoTimeoutRetryStatus
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.services.editService
import com.belrofen.video.module.export.ExportAuthManager
import com.belrofen.video.module.project.entity.RenameResult
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class VideoListModel : ViewModel() {

    //用于在页面中回显更多分页数据
    private val _fetchedMore = MutableLiveData<List<VideoListNode>>()

    /**
     * Carries only the rows added by the latest fetch, not the whole list; an empty list means an
     * empty result or a failed request.
     */
    val fetchedMore: LiveData<List<VideoListNode>> = _fetchedMore

    //轮询结果的任务，按视频id保存
    internal val loopResultMap = mutableMapOf<Long, Job>()
    /**
     * Created on first access with no locking, so it should only be touched from one thread.
     */
    internal val exportAuthManager by lazy(LazyThreadSafetyMode.NONE) {
        ExportAuthManager()
    }


    //预览status
    internal val _previewStatus = MutableLiveData<VideoPreviewStatus>()
    val previewStatus: LiveData<VideoPreviewStatus> = _previewStatus

    //移除status
    internal val _removeStatus = MutableLiveData<VideoModifyStatus>()
    val removeStatus: LiveData<VideoModifyStatus> = _removeStatus

    //重试
    internal val _retryStatus = MutableLiveData<VideoRetryStatus>()
    val retryStatus: LiveData<VideoRetryStatus> = _retryStatus
    internal val _timeoutRetryStatus = MutableLiveData<VideoTimeoutRetryStatus>()
    val timeoutRetryStatus: LiveData<VideoTimeoutRetryStatus> = _timeoutRetryStatus

    //结果查询
    internal val _resultStatus = MutableLiveData<VideoResultStatus>()
    val resultStatus: LiveData<VideoResultStatus> = _resultStatus

    //pending视频id列表获取
    private val _pendingStatus = MutableLiveData<VideoPendingStatus>()
    val pendingStatus: LiveData<VideoPendingStatus> = _pendingStatus

    internal val _renameResult = MutableLiveData<RenameResult>()
    val renameResult: LiveData<RenameResult> = _renameResult

    //用于首页列表数据分页的获取
    val statusFetch = VideoPageFetchStatus()

    //用于首页列表的数据存储
    @Deprecated("别维护两份数据，需移除")
    val dataFetch = CopyOnWriteArrayList<VideoListNode>()

    //当前是否为第一页
    val isRefresh get() = statusFetch.pageNo == 1

    companion object {
        /**
         * A page shorter than this is read as the last page.
         */
        private const val pageSize = 20

    }

    internal val accountService by accountService()

    /**
     * total -1 marks the size as unknown, so the total > 0 guard in fetchData lets requests
     * through, and pageNo 0 makes the next request ask for page 1.
     */
    private fun fetchReset() {
        dataFetch.clear()
        statusFetch.total = -1
        statusFetch.pageNo = 0
    }

    private val editService by editService()

    /**
     * Nullable node fields become "" or 0 before the lookup; a null project throws
     * CustomHttpException with code -1, so callers must catch it.
     */
    suspend fun getProject(node: VideoListNode): ProjectConfigEntity {
        return editService.getProject(
            ProjectNode(
                id = node.id,
                title = node.title ?: "",
                desc_file_id = node.desc_file_id ?: "",
                path_file_id = node.path_file_id ?: "",
                thumb_file_id = node.thumb_file_id ?: "",
                resource_file_id = node.resource_file_id ?: "",
                duration = node.video_duration ?: 0
            )
        ) ?: throw CustomHttpException(-1, "project config is empty:${node.id}")
    }

    /**
     * Handles a page that arrived. An empty first page is a special case; any other page moves
     * pageNo forward, adds its rows, and may fix the final total.
     */
    private fun onVideoPageFetchDone(entity: VideoListEntity, pageNo: Int) {
        var resultList = entity.list?.toMutableList() ?: arrayListOf()
        if (resultList.isEmpty() && pageNo == 1) {
            // An empty first page sets status 2, pageNo 1 and total 0 in a single step.
            updateFetchStatus(2, 1, 0)
            //假如首页列表数据为空，显示本地的引导视频
            val localGuideVideo = MMKVManger.getLocalGuideVideo(accountService.userInfo.uid)
            if (localGuideVideo != null) {
                resultList.add(localGuideVideo)
                dataFetch.add(localGuideVideo)
                _fetchedMore.value = mutableListOf(localGuideVideo)
            } else {
                _fetchedMore.value = listOf()
            }
        } else {
            //成功获取的状态，回传
            statusFetch.status = 2
            //设置当前页号
            statusFetch.pageNo = pageNo
            //每次请求20条数据，假如小于20，则证明服务器数据已全部获取
            if (resultList.isEmpty() || resultList.size < pageSize) {
                // Example: 20 rows already held and page 2 returns 7 rows, so total becomes 27.
                // Because total is now above 0, later fetchData calls stop before sending a
                // request.
                statusFetch.total = dataFetch.size + resultList.size
            }
            dataFetch.addAll(resultList)
            if (resultList.isEmpty().not()) {
                // If pagination or its total is null, the bound is 0, so any non-empty page counts
                // as the last one and gets the guide video added.
                if (dataFetch.size >= entity.pagination?.total ?: 0) {
                    //数据已全部获取时，追加本地的引导视频
                    val localGuideVideo = MMKVManger.getLocalGuideVideo(accountService.userInfo.uid)
                    if (localGuideVideo != null) {
                        resultList.add(localGuideVideo)
                        dataFetch.add(localGuideVideo)
                    }
                }
            }
            // resultList may include the guide video, which keeps fetchedMore matched to what was
            // added to dataFetch.
            _fetchedMore.value = resultList
        }
    }

    /**
     * Status 1 is failure here, matching the value used by pending; code and msg are copied into
     * statusFetch.err.
     */
    private fun updateFetchExceptionStatus(status: Int, code: Int, msg: String) {
        statusFetch.status = status
        statusFetch.err.code = code
        statusFetch.err.msg = msg
    }

    /**
     * Sets all three fields together so status, page and total never disagree after an empty first
     * page.
     */
    private fun updateFetchStatus(status: Int, pageNo: Int, total: Int) {
        statusFetch.status = status
        statusFetch.pageNo = pageNo
        statusFetch.total = total
    }

    /**
     * 分页获取视频
     * @param refresh 是否刷新，刷新则从头开始获取
     */
    fun fetchData(refresh: Boolean = false) {
        if (refresh) {
            fetchReset()
        }
        // The page number is worked out before launch, from the pageNo as it stands at call time.
        val pageNo = statusFetch.pageNo + 1
        val job = viewModelScope.launchSafely {
            // Once the final total is known, the coroutine ends normally without fetching or
            // posting anything.
            if (statusFetch.total > 0) return@launchSafely
            // A null response throws, which sends this case to the completion handler as a
            // failure.
            val entity = Creative.api.videoList(pageNo, pageSize)
                ?: throw CustomHttpException(-1, "video list is empty")
            entity.list.orEmpty().forEach {
                Creative.Log.d("video page[$pageNo]->id:${it.id},title:${it.title},status:${it.status},video_file_id:${it.video_file_id},fail_type:${it.fail_type},fail_reason:${it.fail_reason},project_id:${it.project_id}")
            }
            onVideoPageFetchDone(entity, pageNo)
        }
        // Cancellation is skipped. Any other error sets status 1, keeps the error code (-1 when it
        // is not a CustomHttpException), and posts an empty list so the page can stop its loading
        // state.
        job.invokeOnCompletion {
            if (it != null && !(it is CancellationException)) {
                val msg = it.message ?: ""
                val code = (it as? CustomHttpException)?.code ?: -1
                Creative.Log.d("video fetch failure->code:$code, msg:$msg, page:${statusFetch.pageNo}")
                updateFetchExceptionStatus(1, code, msg)
                _fetchedMore.value = listOf()
            }
        }
    }

    /**
     * Linear scan over dataFetch that returns the first matching index, or -1 when the id is not
     * there.
     */
    fun getPosByVideoId(videoId: Long): Int {
        var index = 0
        for (item in dataFetch) {
            if (item.id == videoId) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Only drops the job references; the jobs themselves belong to viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        loopResultMap.clear()
    }

    //获取pending状态的视频id列表
    fun pending() {
        // Posts with postValue, so the status arrives on the main thread. A null list from the API
        // is sent as an empty id list.
        val job = viewModelScope.launchSafely {
            val list = Creative.api.videoPending()
            _pendingStatus.postValue(VideoPendingStatus().apply {
                //成功状态
                status = 2
                ids = list ?: arrayListOf()
            })
        }
        job.invokeOnCompletion {
            if (it != null && !(it is CancellationException)) {
                val code = (it as? CustomHttpException)?.code ?: -1
                val msg = it.message ?: ""
                _pendingStatus.postValue(VideoPendingStatus().apply {
                    //失败状态
                    status = 1
                    ids = arrayListOf()
                    err.code = code
                    err.msg = msg
                })
            }
        }
    }

    /**
     * Failure posts status 1 with an empty url and sends back fileID and position, so the page can
     * match the error to the item it came from.
     */
    fun preview(
        fileID: String,
        watermarkFileId: String,
        position: Int
    ) {
        val job = viewModelScope.launchSafely {
            previewVideo(fileID, position, watermarkFileId)
        }
        job.invokeOnCompletion {
            if (it != null && !(it is CancellationException)) {
                val msg = it.message ?: ""
                val code = (it as? CustomHttpException)?.code ?: -1
                Creative.Log.d("video preview failure->code:$code, msg:$msg, fileID:$fileID")
                //预览失败
                _previewStatus.postValue(VideoPreviewStatus().apply {
                    status = 1
                    this.fileID = fileID
                    this.position = position
                    url = ""
                    err.code = code
                    err.msg = msg
                })
            }
        }
    }

    /**
     * Failure handling goes to VideoListModelRemoveFailureHandler, which gets the id, this model
     * and the position.
     */
    fun remove(videoId: Long, position: Int) {
        val job = viewModelScope.launchSafely {
            removeItem(position, videoId)
        }
        job.invokeOnCompletion(VideoListModelRemoveFailureHandler(videoId, this, position))
    }

    /**
     * The id is read before launch, so the failure handler gets the same id the rename helper
     * uses.
     */
    fun renameVideo(videoListNode: VideoListNode, position: Int, title: String) {
        val videoId = videoListNode.id
        val job = viewModelScope.launchSafely {
            renameVideoItem(position, this@VideoListModel, title, videoListNode, videoId)
        }
        job.invokeOnCompletion(renameFailure(videoId, this, position))
    }

    fun result(videoId: Long) {
        val loopJob = loopResultMap[videoId]
        // Starts polling only when no job is stored for this id or the stored one has finished, so
        // one video never has two polls running at once.
        if (loopJob == null || loopJob.isActive.not()) {
            val job = viewModelScope.launchSafely {
                resultLoop(videoId, this@VideoListModel)
            }
            // Replaces the finished job's entry, so the map keeps at most one job per id.
            loopResultMap[videoId] = job
            job.invokeOnCompletion(resultFailure(videoId, this))
        }
    }

    /**
     * PayViewModel is scoped to the given activity, so the retry helper shares that instance with
     * the activity.
     */
    fun retry(context: BaseActivity, videoId: Long, position: Int, checkAuth: Boolean = true) {
        val viewModel = ViewModelProvider(context).get(PayViewModel::class.java)
        val job = viewModelScope.launchSafely {
            retryVideo(videoId, position, this@VideoListModel, context, checkAuth, viewModel)
        }
        job.invokeOnCompletion(retryFailure(context, videoId, this, position))
    }

    fun timeoutRetry(videoId: Long) {
        val job = viewModelScope.launchSafely {
            timeoutRetryVideo(videoId, this@VideoListModel)
        }
        job.invokeOnCompletion(timeoutRetryFailure(videoId, this))
    }

    /**
     * Runs removeVideoFiles on Dispatchers.Default and suspends the caller until it returns.
     */
    suspend fun removeVideo(fileId: String, videoId: Long) = withContext(Dispatchers.Default) {
        removeVideoFiles(fileId, videoId)
    }

    /**
     * Replaces the item at an index in dataFetch; the index must already exist, or the list throws
     * IndexOutOfBoundsException.
     */
    internal fun setPositionVideoDetail(position: Int, node: VideoListNode) {
        dataFetch[position] = node
    }
}
