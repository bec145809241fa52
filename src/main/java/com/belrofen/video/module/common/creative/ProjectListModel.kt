/*
 * Keeps a paged list of creative projects and lets the screen fetch, reset, remove and rename
 * entries, reporting each outcome through LiveData. fetchMore loads the page after
 * statusFetch.pageNo, onProjectPageFetchDone appends only ids not already held in dataFetch, and
 * fetchReset clears both so the next fetch starts again at page 1. remove and rename check their
 * arguments against dataFetch, call the server and cloud storage, and then edit dataFetch in
 * place. Failures are caught in each job's completion handler, which writes an error status
 * instead of letting the exception reach the caller.
 */
package com.belrofen.video.module.common.creative

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.http.CustomHttpException
import com.belrofen.video.module.common.services.aiDialogueService
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.defined.ErrorCode
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProjectListModel : ViewModel() {
    private val _fetchedMore = MutableLiveData<List<ProjectNode>>()
    val fetchedMore: LiveData<List<ProjectNode>> get() = _fetchedMore
    private val _clean = MutableLiveData<Any?>(null)
    val cleanData: LiveData<Any?> get() = _clean
    private val _removeStatus = MutableLiveData<Long>()
    val removeStatus: LiveData<Long> get() = _removeStatus
    private val _renameStatus = MutableLiveData<ProjectModifyStatus>()
    /**
     * Holds the running page request so a new fetchMore or fetchReset can cancel it, leaving at
     * most one page load in flight.
     */
    private var fetchJob: Job? = null
    val renameStatus: LiveData<ProjectModifyStatus> get() = _renameStatus
    val statusFetch = ProjectPageFetchStatus()
    val statusRemove = ProjectModifyStatus()
    /**
     * Shared by coroutines and the UI; a copy-on-write list lets the firstOrNull and indexOfFirst
     * scans run over a snapshot while another job adds or removes items.
     */
    val dataFetch = CopyOnWriteArrayList<ProjectNode>()
    val fetchMore: () -> Unit = {
        if (fetchJob != null) {
            fetchJob!!.cancel()
        }
        fetchJob = viewModelScope.launchSafely {
            // pageNo only advances on a full page. From pageNo 0 this asks for page 1; 20 items
            // move pageNo to 1, so the next call asks for page 2; if that returns 7 items pageNo
            // stays 1 and page 2 is asked for again, with already held ids dropped in
            // onProjectPageFetchDone.
            val pageNO = statusFetch.pageNo + 1
            // A null page or list ends the job with no status change and nothing posted.
            val page = Creative.api.projectList(pageNO, Companion.pageSize) ?: return@launchSafely
            val list = page.list ?: return@launchSafely
            list.forEach { item ->
                Creative.Log.d("project page[$pageNO]->id:${item.id},title:${item.title},desc_file_id:${item.desc_file_id},path_file_id:${item.path_file_id},thumb_file_id:${item.thumb_file_id},fail_reason:${item.resource_file_id}" +
                        "thumb_file_id:${item.duration},fail_reason:${item.file_size}")
            }
            onProjectPageFetchDone(page, pageNO)
        }.apply {
            invokeOnCompletion {
                // Normal completion and cancellation by a newer fetch or by fetchReset are not
                // errors; any other throwable sets status 1 with the HTTP code when there is one,
                // else -1, and posts an empty list.
                if (it == null || it is CancellationException) return@invokeOnCompletion
                val msg = it.message ?: ""
                val code = if (it is CustomHttpException) it.code else -1
                Creative.Log.d("project fetch failure->code:${code}, msg:${msg}, page:${statusFetch.pageNo}")
                updateFetchExceptionStatus(1, code, msg)
                _fetchedMore.postValue(listOf())
            }
        }
    }

    //由项目id获取project内容的文件对象
    private fun dataWithProjectID(projectID: Long): ProjectNode? {
        return dataFetch.firstOrNull { item -> item.id == projectID }
    }
    private fun getProjectFileID(projectID: Long): String {
        return dataWithProjectID(projectID)?.desc_file_id ?: ""
    }

    //由项目id获取项目content文件夹资源
    private fun getPathFileID(projectID: Long): String {
        return dataWithProjectID(projectID)?.path_file_id ?: ""
    }

    //由项目id获取项目列表的position
    private fun getPositionByProjectID(projectID: Long): Int {
        return dataFetch.indexOfFirst { item -> item.id == projectID }
    }

    //响应分页获取结果
    private fun onProjectPageFetchDone(page: ProjectNodePage, currentPageNO: Int) {
        // An empty first page is reported as done with total 0 and pageNo 1. An empty later page
        // only sets status 2 and total, and then posts an empty list.
        val list = page.list ?: mutableListOf<ProjectNode>()
        if (list.isEmpty() && currentPageNO == 1) {
            val total = 0
            updateFetchStatus(2, 1, total)
            _fetchedMore.postValue(list)
            return
        }
        statusFetch.status = 2
        if (list.isNotEmpty() && list.size >= Companion.pageSize) {
            //返回满页时才更新pageNO
            statusFetch.pageNo = currentPageNO
        }
        // -1 is kept when the response has no pagination.
        statusFetch.total = page.pagination?.total ?: -1
        // Only items whose id is not already in dataFetch are added and posted, so a repeated
        // partial page does not duplicate entries.
        val fresh = list.filter { item -> dataFetch.none { it.id == item.id } }
        fresh.forEach(dataFetch::add)
        _fetchedMore.postValue(fresh)
    }

    private fun updateFetchStatus(status: Int, pageNo: Int, total: Int) {
        statusFetch.let {
            it.status = status
            it.pageNo = pageNo
            it.total = total
        }
    }

    private fun updateFetchExceptionStatus(status: Int, code: Int, msg: String) {
        statusFetch.let {
            it.status = status
            it.err.code = code
            it.err.msg = msg
        }
    }

    private fun updateRemoveStatus(status: Int, id: Long, position: Int) {
        statusRemove.let {
            it.status = status
            it.id = id
            it.position = position
            // The LiveData carries only a counter; observers read the details from the shared
            // statusRemove object when it changes.
            postValue(_removeStatus)
        }
    }

    private fun updateRemoveExceptionStatus(status: Int, id: Long, position: Int, code: Int, msg: String) {
        statusRemove.let {
            it.status = status
            it.id = id
            it.position = position
            it.err.code = code
            it.err.msg = msg
            postValue(_removeStatus)
        }
    }
    /**
     * Each call gives a new value (0, then 1, 2, and so on), so every remove result reaches
     * observers even if its details match the last one. It uses setValue, so LiveData requires it
     * to run on the main thread.
     */
    private fun postValue(data: MutableLiveData<Long>) {
        if (data.value == null) {
            data.value = 0
        } else {
            data.value = data.value!! + 1
        }
    }
    fun fetchReset() {
        dataFetch.clear()
        // A fresh Any object is always unequal to the last one, so observers get a clear signal on
        // every reset.
        _clean.value = Any()
        statusFetch.total = -1
        // With pageNo 0 the next fetchMore asks for page 1. statusFetch.status and err are left as
        // they were.
        statusFetch.pageNo = 0
        fetchJob?.cancel()
    }
    //移除cloud上的项目文件夹并删除项目
    private suspend fun removeProject(pathFileID : String, projectID: Long) {
        withContext(Dispatchers.IO) {
            // The inner scope waits for deleteDir to finish before projectRemove is launched;
            // withContext then waits for projectRemove. A failed folder delete is only logged,
            // while an exception from projectRemove reaches the remove job.
            coroutineScope {
                launch {
                    val deleteCode = CydalinDriveApi.deleteDir(pathFileID)
                    if (deleteCode != ErrorCode.ERR_OK) {
                        Creative.Log.d("delete project path file:${pathFileID} failure!code:${deleteCode}")
                    }
                }
            }
            launch {
                Creative.api.projectRemove(projectID)
            }
        }
    }

    //批量remove cloud 指定id集合的文件
    private suspend fun removeProjectCloudFile(list: List<String>) {
        if (list.isEmpty()) return
        // Starts one deletion per id in parallel, and coroutineScope waits for all of them. A
        // failed code is only logged. Null ids from remove arrive here as empty strings and are
        // launched like any other entry.
        withContext(Dispatchers.Default) {
            coroutineScope {
                list.forEach { file ->
                    launch() {
                        val deleteCode = CydalinDriveApi.deleteFile(file)
                        if (deleteCode != ErrorCode.ERR_OK) {
                            Creative.Log.d("delete cloud file:${file} failure!code:${deleteCode}")
                        }
                    }
                }
            }
        }
    }
    fun remove(projectID: Long, position: Int) {
        viewModelScope.launchSafely {
            if (projectID <= 0) {
                throw CustomHttpException(-1, "project remove invalid id:${projectID}")
            }
            // position is only range-checked here; the real index is looked up again after the
            // network calls, because the list may have changed by then.
            if(position < 0 || position >= dataFetch.size) {
                throw CustomHttpException(-1, "project remove position out of range:${position}")
            }
            val item = dataWithProjectID(projectID) ?: throw CustomHttpException(-1, "project id not find in list! id:${projectID}")
            val cloudThumbFileID = item.thumb_file_id
            val cloudFileList = arrayListOf(item.path_file_id ?: "", item.resource_file_id ?: "", item.thumb_file_id ?: "", item.desc_file_id ?: "")
            // Order: project files, then the folder and the server record, then the AI dialogue
            // data, and only then the local list entry.
            removeProjectCloudFile(cloudFileList)
            //删除整个项目文件夹
            val pathFileID = item.path_file_id ?: ""
            removeProject(pathFileID, projectID)
            val aiDialogue = aiDialogueService()
            aiDialogue?.deleteProject(projectID)
            val index = getPositionByProjectID(projectID)
            if (index < 0) {
                throw CustomHttpException(-1, "project id not find in list! id:${projectID}")
            }
            dataFetch.removeAt(index)
            // Reports the index the item actually had, which may differ from the position passed
            // in.
            updateRemoveStatus(2, projectID, index)
        }.apply {
            invokeOnCompletion {
                if (it == null || it is CancellationException) return@invokeOnCompletion
                val msg = it.message ?: ""
                val code = if (it is CustomHttpException) it.code else -1
                Creative.Log.d("project remove failure->code:${code}, msg:${msg}, id:${projectID}")
                // Failures report the caller's position, not a looked-up index.
                updateRemoveExceptionStatus(1, projectID, position, code, msg)
            }
        }
    }

    fun rename(projectID: Long, position: Int, title: String) {
        viewModelScope.launchSafely {
            if (projectID <= 0) {
                throw CustomHttpException(-1, "project rename invalid id:${projectID}")
            }
            if(position < 0 || position >= dataFetch.size) {
                throw CustomHttpException(-1, "project rename position out of range:${position}")
            }
            if(title.isEmpty()) {
                throw CustomHttpException(-1, "project rename invalid title:${title}")
            }
            val item = dataWithProjectID(projectID) ?: throw CustomHttpException(-1, "project id not find in list! id:${projectID}")
            // Sends the item's current file ids, duration and size along with the new title, and
            // uses empty strings and zeros where values are null.
            val params = ProjectModifyBody(title,
                item.desc_file_id ?: "",
                item.path_file_id ?: "",
                item.thumb_file_id ?: "",
                item.duration ?: 0,
                item.file_size?.toLong() ?: 0L,
            )
            withContext(Dispatchers.IO) {
                Creative.api.projectModify(projectID, params)
            }
            val index  = getPositionByProjectID(projectID)
            if(index < 0) {
                throw CustomHttpException(-1, "project id not find in list! id:${projectID}")
            }
            // The local copy is changed only after projectModify returns without throwing.
            dataFetch.get(index).title = title
            // Unlike remove, each rename result is a new status object, so a later result never
            // changes one that has already been posted.
            val result = ProjectModifyStatus().apply {
                this.status = 2
                this.id = projectID
                this.position = index
            }
            _renameStatus.postValue(result)
        }.apply {
            invokeOnCompletion {
                if (it == null || it is CancellationException) return@invokeOnCompletion
                val msg = it.message ?: ""
                val code = if (it is CustomHttpException) it.code else -1
                Creative.Log.d("project rename failure->code:${code}, msg:${msg}, id:${projectID}")
                val result = ProjectModifyStatus().apply {
                    this.status = 1
                    this.id = projectID
                    this.position = position
                    this.err.code = code
                    this.err.msg = msg
                }
                _renameStatus.postValue(result)
            }
        }
    }
    companion object {
        /**
         * A page with at least this many items counts as full and advances pageNo.
         */
        private const val pageSize = 20
    }
}
