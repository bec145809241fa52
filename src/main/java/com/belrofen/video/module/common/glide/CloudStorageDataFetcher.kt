/*
 * Glide fetcher that downloads a cloud file by its id through CydalinDriveApi into a local
 * thumbnail folder, then hands Glide a FileInputStream over that file. loadData makes a fresh task
 * id, registers a DownloadCallback on the global progress listener list and starts the download.
 * The result arrives later through that callback, which calls back into Glide. The fields taskId,
 * downloadCallback and inputStream are shared by loadData, the callbacks and cleanup, and cleanup
 * cancels an unfinished task and closes the stream.
 */
package com.belrofen.video.module.common.glide

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.DownloadInfo
import com.cydalin.drive.bean.ProgressInfo
import com.cydalin.drive.callback.ProgressCallback
import com.cydalin.drive.defined.CheckNameMode
import com.cydalin.drive.defined.ErrorCode
import com.cydalin.drive.defined.TransferStatus
import app.logging.AppLogger
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.UUID

class CloudStorageDataFetcher(
    private val cloudStorageUrl: CloudStorageUrl,
) : DataFetcher<InputStream> {
    private var downloadCallback: DownloadCallback? = null

    private var taskId: String? = null

    private var inputStream: InputStream? = null

    override fun loadData(
        priority: Priority,
        callback: DataFetcher.DataCallback<in InputStream>,
    ) {
        AppLogger.info(TAG, "loadData ${hashCode()}")
        // Drops a listener left by an earlier loadData on this same instance, so it cannot report
        // a second result.
        downloadCallback?.let { CydalinDriveApi.removeProgressCallback(it) }
        val fieldId = cloudStorageUrl.fieldId
        if (fieldId.isNullOrEmpty()) {
            callback.onLoadFailed(IllegalArgumentException("fieldId is null or empty"))
            return
        }
        try {
            // UUID plus nanoTime gives each load its own id, which lets DownloadCallback ignore
            // events for other tasks sent to every registered listener.
            taskId = "${UUID.randomUUID()}_${System.nanoTime()}"
            // On success the task state is cleared first, so a later cleanup will not cancel a
            // finished download, and the opened stream is kept for cleanup to close.
            downloadCallback = DownloadCallback(taskId!!, fieldId, {
                clearResource()
                val stream = FileInputStream(File(it))
                inputStream = stream
                callback.onDataReady(stream)
            }, {
                clearResource()
                callback.onLoadFailed(it)
            })
            CydalinDriveApi.addProgressCallback(downloadCallback!!)

            // The returned code only says whether the task started; an existing task with this id
            // also counts as started, and any other code becomes a CloudException reported by the
            // catch below.
            when (val rawCode = CydalinDriveApi.download(
                taskId!!,
                true,
                getDownloadInfo(fieldId),
            )) {
                ErrorCode.ERR_OK, ErrorCode.ERR_ALREADY_EXIST_TASK -> Unit
                else -> throw CloudException(rawCode, "download fail : $rawCode")
            }
        } catch (e: Exception) {
            callback.onLoadFailed(e)
            clearResource()
        }
    }

    /**
     * Unregisters the listener and forgets the task id but leaves inputStream for cleanup.
     */
    private fun clearResource() {
        downloadCallback?.let { CydalinDriveApi.removeProgressCallback(it) }
        taskId = null
        downloadCallback = null
    }

    private fun getDownloadInfo(fieldId: String): DownloadInfo {
        // For fieldId "abc" this gives <CloudStorage folder>/thumbnail/abc, so the same id always
        // maps to the same file.
        val path =
            AppFileProvider.get(FolderName.CloudStorage) + File.separator + "thumbnail" + File.separator + fieldId
        return DownloadInfo(path, fieldId, CheckNameMode.IGNORE)
    }

    override fun cleanup() {
        // taskId is non-null only while a download is still pending, because both callbacks clear
        // it.
        taskId?.let { CydalinDriveApi.cancelDownload(it) }
        clearResource()
        inputStream?.let { runCatching { it.close() } }
        inputStream = null
        AppLogger.info(TAG, "cleanup ${hashCode()}")
    }

    /**
     * Only logs; a pending download keeps running until cleanup cancels it.
     */
    override fun cancel() {
        AppLogger.info(TAG, "cancel ${hashCode()}")
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    /**
     * Listener for one task and one file. A failing status or a non-OK code calls fail. Full
     * transfer calls success with the file path, and any other event is ignored.
     */
    class DownloadCallback(
        private val taskId: String,
        private val fileId: String,
        private val success: (path: String) -> Unit,
        private val fail: (exception: Exception) -> Unit,
    ): ProgressCallback {

        override fun onProgress(
            customId: String,
            progressInfo: ProgressInfo,
        ) {
            if (taskId != customId) {
                return
            }
            val fieldId = progressInfo.current.file_id
            if (fileId != fieldId) {
                return
            }
            when {
                // PAUSE and UNKNOWN end this load as failures too, whatever the code.
                progressInfo.status == TransferStatus.FAILED
                        || progressInfo.status == TransferStatus.CANCELED
                        || progressInfo.status == TransferStatus.PAUSE
                        || progressInfo.status == TransferStatus.UNKNOWN -> {
                    AppLogger.error(TAG, "download fail $progressInfo")
                    fail.invoke(CloudException(progressInfo.code, progressInfo.msg))
                }

                // A non-OK code fails the load even when the status is not one of the failing
                // ones.
                progressInfo.code != ErrorCode.ERR_OK -> {
                    AppLogger.error(TAG, "download fail $progressInfo")
                    fail.invoke(CloudException(progressInfo.code, progressInfo.msg))
                }

                // With 2048 of 2048 bytes transferred this succeeds; at 1024 of 2048 nothing
                // happens and the load waits for later events.
                progressInfo.all.transferred_size == progressInfo.all.total_size -> {
                    val path = progressInfo.current.path
                    success.invoke(path)
                }
            }
        }
    }

    companion object {
        private const val TAG = "CloudStorageDataFetcher"
    }
}
