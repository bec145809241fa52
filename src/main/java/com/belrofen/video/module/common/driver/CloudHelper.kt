/*
 * Wraps the drive API's callback-driven uploads and downloads in suspend functions that return a
 * file id or a CloudInfo. Each transfer gets a fresh task id from getNewId and registers a
 * ContinuationUploadCallBack or ContinuationDownloadCallBack as a progress listener. It then
 * starts the transfer and suspends until the callback resumes the continuation with success or
 * failure, and finally blocks unregister the listener. The commit* functions only start a transfer
 * and return its task id, and awaitUpload waits on such an id later. Shared maps and mutexes keep
 * one cover per fileId in flight and let concurrent downloads of one fileId share a single task.
 */
package com.belrofen.video.module.common.driver

import android.util.Log
import android.util.LruCache
import com.belrofen.video.module.common.account
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.recycler.binding.NullAbleValueProperty
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.DownloadInfo
import com.cydalin.drive.bean.ProgressInfo
import com.cydalin.drive.bean.UploadInfo
import com.cydalin.drive.bean.UploadInfoNode
import com.cydalin.drive.callback.ProgressCallback
import com.cydalin.drive.defined.CheckNameMode
import com.cydalin.drive.defined.ErrorCode
import com.cydalin.drive.defined.TransferStatus
import com.ws.libs.utils.FileUtils
import com.xiaocydx.sample.launchSafely
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object CloudHelper {
    internal val TAG = "CloudHelper"
    /**
     * 32 * 1000L = 32000 ms, so an upload fails once a 32-second window passes with no progress
     * event for its task.
     */
    private const val TIME_OUT = 32 * 1000L

    private const val UPLOAD_MEDIA = "Upload Media"
    private const val EXPORT_MEDIA = "Export Media"
    private const val PROJECTS = "Projects"
    private const val CUSTOMIZE = "Customize"
    private const val MIX_CUT = "Mixcut"
    private const val BOBAO = "Bobao"
    private const val TALKING_PHOTO = "Talking Photo"

    /**
     * Keyed by fileId and read only in downloadInvoke, which returns a hit only for
     * CheckNameMode.IGNORE and drops the entry for any other mode; holds at most 64 entries.
     */
    private val downloadCache = LruCache<String, CloudInfo>(64)
    /**
     * Maps fileId to the task id of the download now running for it; downloadInvoke claims an
     * entry under downloadMutex and clears it in its finally block.
     */
    private val downloadTask = ConcurrentHashMap<String, String>()
    /**
     * Maps fileId to the local path being covered onto it; an entry marks a cover in flight and is
     * removed when cover returns or throws.
     */
    private val uploadTask = ConcurrentHashMap<String, String>()
    /**
     * downloadMutex guards the cache read and the downloadTask claim in downloadInvoke; coverMutex
     * guards the uploadTask claim in cover.
     */
    private val downloadMutex = Mutex()
    private val coverMutex = Mutex()

    private var CancellableContinuation<String>.tempId: String? by NullAbleValueProperty<String>()

    /**
     * Each value names a folder directly under the drive root (parent id ""), which getDirId finds
     * by that name or creates.
     */
    enum class Type(val value: String) {
        Upload(UPLOAD_MEDIA),
        Export(EXPORT_MEDIA),
        Project(PROJECTS),
        Customize(CUSTOMIZE),
        MixCut(MIX_CUT)
    }

    suspend fun downloadSimple(
        fileId: String,
        overwrite: Int = CheckNameMode.IGNORE,
    ): String? {
        // The millisecond suffix gives each call its own folder under <Temp>/<fileId> as the
        // destination.
        val savePath = "${AppFileProvider.get(FolderName.Temp)}/$fileId/${System.currentTimeMillis()}"
        return withContext(Dispatchers.Default) {
            // The Int overwrite argument becomes the three-argument overload's mode.
            downloadSimple(fileId, savePath, overwrite)
        }
    }

    /**
     * Joins a download another caller already started: it registers a listener for the running
     * task's id but starts nothing, and resumes when that task completes or fails. The finally
     * block removes the listener on every exit, including cancellation.
     */
    private suspend fun awaitDownloadInfo(
        taskId: String,
        fileId: String,
    ): CloudInfo {
        var callBack: ContinuationDownloadCallBack? = null
        return try {
            suspendCancellableCoroutine { continuation ->
                callBack =
                    ContinuationDownloadCallBack(
                        taskId,
                        fileId,
                        continuation,
                    )
                CydalinDriveApi.addProgressCallback(callBack!!)
            }
        } finally {
            callBack?.cancelAll()
        }
    }

    /**
     * Starts an upload that writes path onto the existing fileId under dirId and returns the task
     * id at once, without waiting; a caller passes that id to awaitUpload. remark becomes the
     * node's custom_name, and a non-OK start code becomes a CloudException.
     */
    suspend fun commitCover(
        path: String,
        fileId: String,
        dirId: String,
        overwrite: Int = CheckNameMode.REPLACE_WITH_NEW_ID,
        remark: String? = null,
    ): String? {
        if (!FileUtils.isExist(path)) {
            throw IllegalStateException("file is not Exist")
        }
        val taskId = getNewId()
        "cover   taskId = $taskId , fileId = $fileId  ,  path = $path"
        val nodes =
            UploadInfoNode(
                parent_file_id = dirId,
                path = path,
                tags = emptyList(),
                fileId = fileId,
                check_name_mode = overwrite,
                custom_name = remark,
            )
        val uploadInfo = UploadInfo(listOf(nodes))
        // The second argument is true for a file and false for a directory.
        val errCode = CydalinDriveApi.upload(taskId, !FileUtils.isDirectory(path), uploadInfo)
        if (errCode != ErrorCode.ERR_OK) {
            throw CloudException(code = errCode, message = "cover fail : $errCode")
        }
        return taskId
    }
    suspend fun cover(
        path: String,
        fileId: String,
        dirId: String,
        overwrite: Int = CheckNameMode.REPLACE_WITH_NEW_ID,
        callback: ((Float, String?, String) -> Unit)? = null,
    ): String? {
        // The check and the claim of fileId run under one lock, so only one cover per fileId is in
        // flight. A caller spinning here holds coverMutex, so covers of other fileIds wait as well.
        coverMutex.withLock {
            while (uploadTask.containsKey(fileId)) {
                delay(10)
            }
            if (!uploadTask.containsKey(fileId)) {
                uploadTask[fileId] = path
            }
        }

        // coverInvoke runs on Dispatchers.Default; the claim on fileId is dropped both when it
        // returns and when it throws, so a failed cover does not block later covers of the same
        // file.
        return try {
            withContext(Dispatchers.Default) {
                coverInvoke(path, fileId, dirId, overwrite, callback)
            }.apply {
                uploadTask.remove(fileId)
            }
        } catch (e: Throwable) {
            uploadTask.remove(fileId)
            throw e
        }
    }

    /**
     * Resolves the Type's top-level folder, creating it if absent, then starts an upload there
     * with CheckNameMode.REPLACE and returns the task id without waiting.
     */
    suspend fun commitUpload(
        path: String,
        type: Type,
    ): String? {
        if (!FileUtils.isExist(path)) {
            throw IllegalStateException("file is not Exist")
        }
        val dirId = getDirId(type.value)
        return commitUploadInvoke(
            path,
            dirId,
        )
    }

    /**
     * Same as the Type overload but with a known folder id and a caller-chosen name-conflict mode.
     */
    suspend fun commitUpload(
        path: String,
        dirId: String,
        mode: Int = CheckNameMode.REPLACE,
    ): String? {
        if (!FileUtils.isExist(path)) {
            throw IllegalStateException("file is not Exist")
        }
        return commitUploadInvoke(path, dirId, mode)
    }

    private suspend fun commitUploadInvoke(
        path: String,
        dirId: String,
        mode: Int = CheckNameMode.REPLACE,
    ): String {
        val taskId = getNewId()
        val nodes =
            UploadInfoNode(
                parent_file_id = dirId,
                path = path,
                tags = emptyList(),
                check_name_mode = mode,
            )
        val uploadInfo = UploadInfo(listOf(nodes))
        val isFile = !FileUtils.isDirectory(path)
        // The start call runs on Dispatchers.Default; a non-OK code becomes a CloudException
        // instead of a task id.
        val errCode = withContext(Dispatchers.Default) { CydalinDriveApi.upload(taskId, isFile, uploadInfo) }
        if (errCode != ErrorCode.ERR_OK) {
            throw CloudException(code = errCode, message = "upload fail : $errCode")
        }
        return taskId
    }

    /**
     * Waits for an upload started by commitUpload or commitCover and returns the uploaded file id.
     * The callback's 32-second no-progress timer starts as soon as the callback is built.
     */
    suspend fun awaitUpload(
        taskId: String,
        path: String,
    ): String? {
        var callBack: ContinuationUploadCallBack? = null
        return try {
            suspendCancellableCoroutine { continuation ->
                callBack =
                    ContinuationUploadCallBack(
                        taskId,
                        path,
                        continuation,
                    )
                CydalinDriveApi.addProgressCallback(callBack!!)
            }
        } catch (e: Exception) {
            // Cancelling the waiting coroutine also asks the drive to cancel the upload task.
            if (e is CancellationException) {
                "cancel upload Task  $taskId"
                CydalinDriveApi.cancelUpload(taskId)
            }
            throw e
        } finally {
            callBack?.cancelAll()
        }
    }

    /**
     * Starts a download of id into <CloudStorage>/<id> and returns its task id without waiting;
     * this path does not touch downloadCache or downloadTask.
     */
    fun commitDownload(
        id: String,
        overwrite: Boolean = false,
        mode: Int = CheckNameMode.IGNORE,
    ): String {
        val taskId = getNewId()
        val errCode =
            CydalinDriveApi.download(
                taskId,
                overwrite,
                getDownloadInfo(id, mode),
            )
        if (errCode != ErrorCode.ERR_OK) {
            throw CloudException(
                errCode,
                "download fail : $id  code = $errCode",
            )
        }
        return taskId
    }

    /**
     * 返回fileId  保存路径由driver决定
     */
    /**
     * Whether the user's cloud space still holds a video of [durationMs] at the default export
     * bit rate (2 Mbit/s), without telling the user. An unknown space (no answer) counts as enough:
     * the export checks the space again.
     */
    suspend fun isEnoughSpaceNoToast(durationMs: Long): Boolean {
        val info = account.getSuspendUserSpace() ?: return true
        // Example: 2 * 1024 * 1024 / 8 = 262144 bytes per second, so durationMs = 60000 needs
        // 262144 * 60000 / 1000 = 15728640 bytes. Multiplying before dividing by 1000 keeps 500 ms
        // at 131072 bytes instead of rounding to zero.
        val videoBytes = 2 * 1024 * 1024L / 8 * durationMs / 1000
        return info.total_size - info.used_size >= videoBytes
    }

    /**
     * Uploads into the Type's top-level folder and suspends until the upload ends, returning the
     * new file id; a missing file fails before any folder lookup.
     */
    suspend fun upload(
        path: String,
        type: Type,
        remark: String? = null,
        callback: ((Float, String?, String) -> Unit)? = null,
    ): String? {
        if (!FileUtils.isExist(path)) {
            throw IllegalStateException("file: $path is not Exist")
        }
        val dirId = getDirId(type.value)
        return uploadInvoke(path, dirId, remark, callback)
    }

    /**
     * Same with a known folder id; the existence check happens in uploadInvoke.
     */
    suspend fun upload(
        path: String,
        dirId: String,
        remark: String? = null,
        callback: ((Float, String?, String) -> Unit)? = null,
    ): String? {
        return uploadInvoke(path, dirId, remark, callback)
    }

    fun deleteFile(fileId: String) {
    }

    /**
     * Lists the children of parentId and returns the id of the first one named name, creating the
     * folder only when none matches; a null list counts as no match.
     */
    private fun getOrCreateDir(
        parentId: String,
        name: String,
    ): String {
        val data = CydalinDriveApi.getDirList(parentId).data
        data?.firstOrNull { it.name == name }?.file_id?.let {
            return it
        }
        return createDir(parentId, name)
    }

    /**
     * Every download built here goes to <CloudStorage>/<fileId>, the same path getCloudFile
     * checks.
     */
    private fun getDownloadInfo(
        fileId: String,
        mode: Int,
    ): DownloadInfo {
        val savePath = AppFileProvider.get(FolderName.CloudStorage) + "/" + fileId
        return DownloadInfo(savePath, fileId, mode)
    }

    /**
     * Downloads fileId and returns its CloudInfo. A caller arriving while a task for that fileId
     * is live joins it through awaitDownloadInfo instead of starting another, and with mode IGNORE
     * a cached entry is returned without any transfer.
     */
    private suspend fun downloadInvoke(
        fileId: String,
        overwrite: Boolean = false,
        mode: Int = CheckNameMode.IGNORE,
        onProgress: ((Float, String) -> Unit)? = null,
    ): CloudInfo {
        val taskId: String
        var runningTaskId: String? = null
        downloadMutex.withLock {
            val cloudInfo = downloadCache[fileId]
            // Any mode other than IGNORE drops the cached entry so the file is fetched again.
            if (mode == CheckNameMode.IGNORE && cloudInfo != null) {
                return cloudInfo
            } else {
                downloadCache.remove(fileId)
            }

            // A download for this fileId is already running: join it instead of starting a second
            // task. downloadTask is filled under this lock when a task is claimed and cleared in the
            // finally below, so the entry exists only while a task is live.
            taskId = getNewId()
            if (downloadTask.containsKey(fileId)) {
                "contains fileID  $fileId"
                runningTaskId = downloadTask[fileId]!!
            } else {
                downloadTask[fileId] = taskId
            }
        }
        // The lock is already released here, so a joiner does not hold downloadMutex while the
        // running task finishes.
        runningTaskId?.let { return awaitDownloadInfo(it, fileId) }
        var callBack: ContinuationDownloadCallBack? = null
        return try {
            val cloudInfo =
                suspendCancellableCoroutine<CloudInfo> {
                    callBack =
                        ContinuationDownloadCallBack(
                            taskId,
                            fileId,
                            it,
                            onProgress,
                        )
                    // The listener is added before the download starts so no early event for
                    // taskId is missed.
                    CydalinDriveApi.addProgressCallback(callBack!!)
                    val c = CydalinDriveApi.download(taskId, overwrite, getDownloadInfo(fileId, mode))
                    Log.e(TAG, "download fileID $fileId")
                    // ERR_ALREADY_EXIST_TASK counts as started; any other non-OK code is thrown
                    // from the block and fails the call.
                    if (c != ErrorCode.ERR_OK && c != ErrorCode.ERR_ALREADY_EXIST_TASK) {
                        throw CloudException(c, "download fail : $c")
                    }
                    downloadTask[fileId] = taskId
                    "set fileID  $fileId   taskId = $taskId"
                }
            "id = $fileId   $cloudInfo"
            cloudInfo
        } catch (e: Exception) {
            if (e is CancellationException) {
                // Cancelling the caller also cancels the drive task.
                CydalinDriveApi.cancelDownload(taskId)
            }
            throw e
        } finally {
            callBack?.cancelAll()
            // Clearing the claim in finally releases fileId on success, failure and cancellation
            // alike, so the next call starts a new task.
            downloadTask.remove(fileId)
        }
    }

    /**
     * Folder lookup and creation are blocking drive calls, so they run on Dispatchers.IO, with ""
     * as the root parent id.
     */
    private suspend fun getDirId(dirName: String) =
        withContext(Dispatchers.IO) {
            getOrCreateDir(
                "",
                dirName,
            )
        }

    /**
     * Uploads path into dirId with CheckNameMode.RENAME_NEW as the name-conflict mode and suspends
     * until the callback resumes with the file id; remark becomes the node's custom_name and
     * callback receives progress.
     */
    @Suppress("UNUSED_PARAMETER")
    private suspend fun uploadInvoke(
        path: String,
        dirId: String,
        remark: String? = null,
        callback: ((Float, String?, String) -> Unit)? = null,
    ): String? {
        if (!FileUtils.isExist(path)) {
            throw IllegalStateException("file is not Exist")
        }
        val taskId = getNewId()

        "upload   $taskId   path = $path"
        val nodes =
            UploadInfoNode(
                parent_file_id = dirId,
                path = path,
                tags = emptyList(),
                check_name_mode = CheckNameMode.RENAME_NEW,
                custom_name = remark,
            )
        val uploadInfo = UploadInfo(listOf(nodes))
        var uploadCallback: ContinuationUploadCallBack? = null
        return try {
            suspendCancellableCoroutine { continuation ->
                uploadCallback =
                    ContinuationUploadCallBack(
                        taskId,
                        path,
                        continuation,
                        callback,
                    )
                CydalinDriveApi.addProgressCallback(uploadCallback!!)
                val errCode = CydalinDriveApi.upload(taskId, !FileUtils.isDirectory(path), uploadInfo)
                // A rejected start removes the listener and stops its timer before the exception
                // leaves the block, so no later event or timeout touches the continuation.
                if (errCode != ErrorCode.ERR_OK) {
                    uploadCallback?.cancelAll()
                    throw CloudException(code = errCode, message = "upload fail : $errCode")
                }
                // Cancelling the caller while the upload runs cancels the drive task and removes
                // the listener.
                continuation.invokeOnCancellation {
                    CydalinDriveApi.cancelUpload(taskId)
                    uploadCallback?.cancelAll()
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                "cancel upload Task  $taskId"
                CydalinDriveApi.cancelUpload(taskId)
            }
            throw e
        } finally {
            uploadCallback?.cancelAll()
        }
    }

    /**
     * Lets other code watch every transfer's progress directly; the same instance must later be
     * passed to removeProgressCallback.
     */
    fun addProgressCallback(progressCallback: ProgressCallback) {
        CydalinDriveApi.addProgressCallback(progressCallback)
    }

    fun removeProgressCallback(progressCallback: ProgressCallback) {
        CydalinDriveApi.removeProgressCallback(progressCallback)
    }

    /**
     * Turns progress events for one upload task into one result: the uploaded file id on
     * completion, or a CloudException on failure, pause, cancel or a 32-second silence. Progress
     * fractions go to onProgress with the task id and the file id recorded so far.
     */
    @Suppress("UNUSED_PARAMETER")
    class ContinuationUploadCallBack(
        val id: String,
        val path: String,
        val continuation: CancellableContinuation<String>,
        val onProgress: ((Float, String?, String) -> Unit)? = null,
    ) : ProgressCallback {
        private val scope = CoroutineScope(EmptyCoroutineContext)
        /**
         * Set by each accepted event and cleared at the start of each timeout window.
         */
        private var hasReceiveTask = false
        /**
         * File id of the item whose absolute origin path equals path; the result for multi-item
         * uploads.
         */
        private var tempId = ""

        init {
            timerOutCheck()
        }

        /**
         * Unregisters the listener, then cancels the continuation, which has no effect once it has
         * resumed, and stops the timer; runCatching keeps an exception from either cancel away
         * from the caller.
         */
        fun cancelAll() {
            CydalinDriveApi.removeProgressCallback(this)
            runCatching {
                continuation.cancel()
                scope.cancel()
            }
        }

        // Fails the upload when no progress callback arrives within TIME_OUT
        private fun timerOutCheck() {
            // Each loop clears the flag and sleeps TIME_OUT, so every window needs an event: with
            // events at 10 s and 40 s and none after, the check at 64 s passes and the one at 96 s
            // fails the upload with ERR_NETWORK.
            scope.launchSafely {
                do {
                    if (!isActive) {
                        return@launchSafely
                    }
                    hasReceiveTask = false
                    delay(TIME_OUT)
                    if (!hasReceiveTask) {
                        continuation.resumeWith(Result.failure(CloudException(ErrorCode.ERR_NETWORK, "$id 上传无回调")))
                        CydalinDriveApi.removeProgressCallback(this@ContinuationUploadCallBack)
                        continuation.cancel()
                        scope.cancel()
                    }
                } while (isActive)
            }
        }

        override fun onProgress(
            customId: String,
            progressInfo: ProgressInfo,
        ) {
            if (customId != id) {
                return
            }
            // PAUSE ends the wait like a failure; the CloudException carries the current item's
            // code, and the built-in message is used only when the event's msg is empty.
            if (progressInfo.status == TransferStatus.FAILED ||
                progressInfo.status == TransferStatus.CANCELED ||
                progressInfo.status == TransferStatus.PAUSE
            ) {
                val isCancel = progressInfo.status == TransferStatus.CANCELED
                val code = progressInfo.current.code
                val message =
                    progressInfo.msg.ifEmpty {
                        (if (isCancel) "取消上传" else "上传失败 ${ErrorCode.Companion.`$$INSTANCE`.getMessage(code)}")
                    }
                continuation.resumeWith(Result.failure(CloudException(code, message)))
                cancelAll()
                return
            }
            hasReceiveTask = true
            // A non-OK event code ends the upload even while its status is still in progress.
            if (progressInfo.code != ErrorCode.ERR_OK) {
                Log.e(TAG, "upload fail $progressInfo")
                continuation.resumeWith(Result.failure(CloudException(progressInfo.code, progressInfo.msg)))
                cancelAll()
                return
            }
            val all = progressInfo.all
            // path must be absolute for this match to record an id.
            if (File(progressInfo.current.origin_path).absolutePath == path) {
                tempId = progressInfo.current.file_id
            }
            val fileName = progressInfo.current.origin_path.split("/").lastOrNull() ?: ""
            // progress
            if (all.transferred_size == all.total_size) {
                // Completion is when the whole task's transferred size reaches its total; a 0-of-0
                // task also lands here, so the division below never sees a zero total.
                onProgress?.invoke(1f, customId, this.tempId)
                val cloudInfo =
                    CloudInfo(
                        taskId = customId,
                        fileId = progressInfo.current.file_id,
                        filePath = this.path,
                        fileName = fileName,
                        totalSize = all.total_size,
                    )
                // With one item its own file id is the result; with several, the recorded tempId,
                // or the current item's id when none was recorded.
                if (all.count == 1) {
                    continuation.resumeWith(Result.success(progressInfo.current.file_id))
                } else if (tempId.isNotEmpty()) {
                    continuation.resumeWith(Result.success(tempId))
                } else {
                    continuation.resumeWith(Result.success(progressInfo.current.file_id))
                }
                cancelAll()
            } else {
                // E.g. 5242880 of 20971520 bytes gives 0.25.
                val progress = all.transferred_size / all.total_size.toFloat()
                onProgress?.invoke(progress, customId, tempId)
            }
        }
    }

    /**
     * Downloads fileId to path and returns the local path reported on completion. It bypasses
     * downloadCache and downloadTask, so concurrent calls for one fileId run separate tasks, and
     * any non-OK start code, ERR_ALREADY_EXIST_TASK included, fails.
     */
    suspend fun downloadSimple(
        fileId: String,
        path: String,
        mode: Int = CheckNameMode.IGNORE,
    ): String? =
        withContext(Dispatchers.Default) {
            val taskId = getNewId()
            var callBack: ContinuationDownloadCallBack? = null
            try {
                suspendCancellableCoroutine<CloudInfo> { continuation ->
                    callBack =
                        ContinuationDownloadCallBack(
                            taskId,
                            fileId,
                            continuation,
                        )
                    CydalinDriveApi.addProgressCallback(callBack!!)
                    val errCode = CydalinDriveApi.download(taskId, false, DownloadInfo(path, fileId, mode))
                    if (errCode != ErrorCode.ERR_OK) {
                        throw CloudException(errCode, "download fail : $errCode")
                    }
                }.filePath
            } finally {
                callBack?.cancelAll()
            }
        }

    /**
     * Uploads path onto the existing fileId and suspends until the callback returns the file id;
     * cover calls it only while holding the fileId claim, and cancellation goes through
     * cancelUploadEx.
     */
    private suspend fun coverInvoke(
        path: String,
        fileId: String,
        dirId: String,
        overwrite: Int,
        callback: ((Float, String?, String) -> Unit)?,
    ): String? {
        if (!FileUtils.isExist(path)) {
            throw IllegalStateException("file is not Exist")
        }
        val taskId = getNewId()
        "cover   taskId = $taskId, fileID = $fileId ,path = $path"
        val nodes =
            UploadInfoNode(
                parent_file_id = dirId,
                path = path,
                tags = emptyList(),
                fileId = fileId,
                check_name_mode = overwrite,
            )
        val uploadInfo = UploadInfo(listOf(nodes))
        var uploadCallback: ContinuationUploadCallBack? = null
        return try {
            suspendCancellableCoroutine { continuation ->
                uploadCallback =
                    ContinuationUploadCallBack(
                        taskId,
                        path,
                        continuation,
                        callback,
                    )
                CydalinDriveApi.addProgressCallback(uploadCallback!!)
                val errCode = CydalinDriveApi.upload(taskId, !FileUtils.isDirectory(path), uploadInfo)
                if (errCode != ErrorCode.ERR_OK) {
                    uploadCallback?.cancelAll()
                    // Clearing the reference keeps the finally block from running cancelAll a
                    // second time.
                    uploadCallback = null
                    throw CloudException(code = errCode, message = "cover fail : $errCode")
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) {
                "cancel upload Task  $taskId"
                CydalinDriveApi.cancelUploadEx(taskId)
            }
            throw e
        } finally {
            uploadCallback?.cancelAll()
        }
    }

    /**
     * Returns the local copy's path only when <CloudStorage>/<fileId> exists, else null; no
     * download is started.
     */
    fun getCloudFile(fileId: String): String? {
        val cacheDir = AppFileProvider.get(FolderName.CloudStorage) + "/" + fileId
        if (FileUtils.isExist(cacheDir)) {
            return cacheDir
        }
        return null
    }

    /**
     * Runs downloadInvoke on Dispatchers.Default; onProgress receives a fraction and the task id.
     */
    suspend fun download(
        fileId: String,
        overwrite: Boolean = false,
        mode: Int = CheckNameMode.IGNORE,
        onProgress: ((Float, String) -> Unit)? = null,
    ): CloudInfo {
        return withContext(Dispatchers.Default) {
            downloadInvoke(fileId, overwrite, mode, onProgress)
        }
    }

    /**
     * Download counterpart of the upload callback: it resumes continuation with a CloudInfo (task
     * id, file id, local path, name, total size) when the task with id completes, or with a
     * CloudException on failure, pause or cancel. It runs no timeout.
     */
    @Suppress("UNUSED_PARAMETER")
    class ContinuationDownloadCallBack(
        val id: String,
        val fileId: String,
        val continuation: CancellableContinuation<CloudInfo>,
        val onProgress: ((Float, String) -> Unit)? = null,
    ) : ProgressCallback {
        private val scope = CoroutineScope(EmptyCoroutineContext)
        /**
         * tempId and path hold the file id and local path of the first fully transferred item
         * whose file id equals fileId.
         */
        private var tempId: String = ""
        private var hasReceive: Boolean = false
        private var path = ""

        /**
         * Cancels only while the continuation is still waiting; after a resume it just
         * unregisters.
         */
        fun cancelAll() {
            CydalinDriveApi.removeProgressCallback(this)
            if (continuation.isActive) {
                runCatching {
                    continuation.cancel()
                    scope.cancel()
                }
            }
        }

        override fun onProgress(
            customId: String,
            progressInfo: ProgressInfo,
        ) {
            // Events match by this task's id, so a waiter joined through awaitDownloadInfo with
            // the running task's id still sees that task's events.
            if (customId == id) {
                if (progressInfo.status == TransferStatus.FAILED ||
                    progressInfo.status == TransferStatus.CANCELED ||
                    progressInfo.status == TransferStatus.PAUSE
                ) {
                    val isCancel = progressInfo.status == TransferStatus.CANCELED
                    val code = progressInfo.current.code
                    val message =
                        progressInfo.msg.ifEmpty {
                            (if (isCancel) "取消下载" else "下载失败 code=${ErrorCode.Companion.`$$INSTANCE`.getMessage(code)} fileID=$fileId")
                        }
                    continuation.resumeWith(Result.failure(CloudException(code, message)))
                    cancelAll()
                    Log.e(TAG, "download fail $progressInfo")
                    return
                }
                hasReceive = true
                if (progressInfo.code != ErrorCode.ERR_OK) {
                    Log.e(TAG, "download fail $progressInfo")
                    continuation.resumeWith(Result.failure(CloudException(progressInfo.code, progressInfo.msg)))
                    cancelAll()
                    return
                }
                val all = progressInfo.all
                if (tempId.isEmpty() &&
                    progressInfo.current.total_size == progressInfo.current.transferred_size &&
                    fileId == progressInfo.current.file_id
                ) {
                    path = progressInfo.current.path
                    tempId = progressInfo.current.file_id
                }
                // Resumes the waiter with the result; a file id other than the requested one is
                // only logged.
                val func: (CloudInfo) -> Unit = { cloudInfo ->
                    continuation.resumeWith(Result.success(cloudInfo))
                    if (fileId != cloudInfo.fileId) {
                        Log.e(TAG, "download end   fileId = $fileId  $cloudInfo")
                    }
                }
                val fileName = progressInfo.current.origin_path.split("/").lastOrNull() ?: ""
                if (all.transferred_size == all.total_size) {
                    // A single-item task reports the current item's file id and path.
                    if (all.count == 1) {
                        path = progressInfo.current.path
                        val cloudInfo =
                            CloudInfo(
                                taskId = customId,
                                fileId = progressInfo.current.file_id,
                                filePath = path,
                                fileName = fileName,
                                totalSize = all.total_size,
                            )
                        func(cloudInfo)
                    } else {
                        // A multi-item task prefers the recorded item matching fileId; otherwise
                        // it reports the current item's path with the still-empty tempId.
                        if (tempId.isNotEmpty() && path.isNotEmpty()) {
                            val cloudInfo =
                                CloudInfo(
                                    taskId = customId,
                                    fileId = tempId,
                                    filePath = path,
                                    fileName = fileName,
                                    totalSize = all.total_size,
                                )
                            func(cloudInfo)
                        } else {
                            path = progressInfo.current.path
                            val cloudInfo =
                                CloudInfo(
                                    taskId = customId,
                                    fileId = tempId,
                                    filePath = path,
                                    fileName = fileName,
                                    totalSize = all.total_size,
                                )
                            func(cloudInfo)
                        }
                    }
                    // The final 1f progress is reported after the continuation has resumed.
                    onProgress?.invoke(1f, customId)
                    cancelAll()
                } else {
                    val progress = all.transferred_size / all.total_size.toFloat()
                    onProgress?.invoke(progress, customId)
                }
            }
        }
    }

    /**
     * Combines a prefix, the nanosecond clock and a random UUID, so each transfer has its own id
     * to match events by customId.
     */
    private fun getNewId(): String =
        "wbbp_" + System.nanoTime() + "_" + UUID.randomUUID()

    /**
     * The product id is the folder id of the Type's top-level folder, created if missing.
     */
    suspend fun getProductId(type: Type): String = getDirId(type.value)

    /**
     * Success needs both ERR_OK and a data body; otherwise the response code (or -1 when absent)
     * and message go into a CloudException.
     */
    private fun createDir(
        parentId: String,
        name: String,
    ): String {
        val response = CydalinDriveApi.createDir(parentId, name, "", false)
        if (response.data != null && response.code == ErrorCode.ERR_OK) {
            "createDir  $name"
            return response.data!!.file_id
        } else {
            throw CloudException(response.code ?: -1, response.msg ?: "error")
        }
    }

    /**
     * Creates name inside the Type's top-level folder, which is created first if missing; a
     * missing or empty file id counts as failure.
     */
    suspend fun createDir(
        type: Type,
        name: String,
    ): String {
        val dirId = getDirId(type.value)
        val response = withContext(Dispatchers.Default) { CydalinDriveApi.createDir(dirId, name, "", false) }
        if (response.code == ErrorCode.ERR_OK && !response.data?.file_id.isNullOrEmpty()) {
            return response.data?.file_id ?: ""
        } else {
            throw CloudException(response.code ?: -1, response.msg ?: "Unknown Error")
        }
    }
}
