/*
 * Uploads local material files to the cloud drive, grouped by category. startUploadMaterial wraps
 * each MaterialLocalInfo in an UploadMaterialTask, stored under its categoryId. Each task runs in
 * the activity's lifecycleScope and follows the same steps: it crops or copies the file to a temp
 * path, uploads it with CloudHelper, records a tracking event and deletes the temp file. Progress,
 * success and failure flow from the task's callbacks through this helper to uploadListener, while
 * uploadStatus on the info is set to 0, 2 or 1. onDelete and depose cancel tasks, and onDelete
 * also removes an already uploaded cloud file.
 */
package com.belrofen.video.module.home.ip.ui.material

import androidx.lifecycle.lifecycleScope
import app.logging.AppLogger
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.ui.preview.helper.NleCropHelper
import com.belrofen.video.module.home.ip.entity.IMaterialInfo
import com.belrofen.video.module.home.ip.entity.MaterialLocalInfo
import com.cydalin.drive.CydalinDriveApi
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.MediaUtils
import com.xiaocydx.sample.launchSafely
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class UploadMaterialHelper(private val activity: BaseActivity) {
    companion object {
        /**
         * Runs on its own IO scope, not bound to any activity lifecycle; each deletion is wrapped
         * in runCatching so one failing id does not stop the remaining ones.
         */
        fun deleteUploadSuccessFile(fileIds: List<String>) {
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launchSafely {
                fileIds.forEach {
                    kotlin.runCatching {
                        CydalinDriveApi.deleteFile(it)
                    }
                }
            }
        }
    }

    var uploadListener: UploadMaterialListener? = null
    /**
     * Maps categoryId to its tasks in insertion order; finished tasks stay in the lists, and only
     * onDelete removes an entry.
     */
    private val uploadMaterialTasks = LinkedHashMap<String, MutableList<UploadMaterialTask>>()

    fun startUploadMaterial(
        categoryId: String,
        materialInfoList: List<IMaterialInfo>,
        uploadEntrance: String
    ) {
        // Entries that are not MaterialLocalInfo are skipped without any callback.
        val localMaterialInfo = materialInfoList.filterIsInstance<MaterialLocalInfo>()
        val tasks = uploadMaterialTasks.getOrPut(categoryId) { arrayListOf() }
        localMaterialInfo.forEach {
            // Stamping the category here is what lets onDelete find this task's list later.
            it.categoryId = categoryId
            val task = UploadMaterialTask(activity,
                it,
                uploading = ::uploading,
                uploadSuccess = ::uploadSuccess,
                uploadFailure = ::uploadFailure
            )
            tasks.add(task)
            // Counts tasks across all categories, including finished ones and the one just added,
            // so uploadSize is a running total: with 2 tasks already in A, adding 3 to B passes 3,
            // 4 and 5.
            val list = arrayListOf<UploadMaterialTask>()
            uploadMaterialTasks.entries.forEach { map ->
                list.addAll(map.value)
            }
            task.startUpload(list.size, uploadEntrance)
        }
    }

    /**
     * Cancels every task but keeps the map, and the listener is cleared first so nothing reaches
     * it afterward.
     */
    fun depose() {
        this.uploadListener = null
        uploadMaterialTasks.entries.forEach {
            it.value.forEach { task ->
                task.cancel()
            }
        }
    }

    fun onDelete(materialInfo: IMaterialInfo) {
        val info = materialInfo as? MaterialLocalInfo
            ?: return
        val uploadMaterialTasks = uploadMaterialTasks[info.categoryId]
            ?: return
        // Matches by uuid, not by object identity.
        val findTask = uploadMaterialTasks.find { it.materialLocalInfo.uuid == info.uuid }
        if (findTask != null) {
            uploadMaterialTasks.remove(findTask)
            findTask.cancel()
        }
        // An empty fileId means the upload never finished, so only the cancel above applies;
        // otherwise the uploaded cloud copy is deleted too.
        if (info.fileId.isNotEmpty()) {
            deleteUploadSuccessFile(arrayListOf(info.fileId))
        }
    }

    /**
     * These three forwarders do nothing once uploadListener is null.
     */
    private fun uploading(info: MaterialLocalInfo) {
        uploadListener?.uploading(info)
    }

    private fun uploadSuccess(info: MaterialLocalInfo) {
        uploadListener?.uploadSuccess(info)
    }

    private fun uploadFailure(error: Throwable, info: MaterialLocalInfo) {
        uploadListener?.uploadFailure(error, info)
    }

    interface UploadMaterialListener {
        fun uploading(info: MaterialLocalInfo)
        fun uploadSuccess(info: MaterialLocalInfo)
        fun uploadFailure(error: Throwable, info: MaterialLocalInfo)
    }

    /**
     * One upload of one material; its callbacks are swappable vars so cancel can detach them.
     */
    class UploadMaterialTask(
        internal val activity: BaseActivity,
        val materialLocalInfo: MaterialLocalInfo,
        var uploading: ((MaterialLocalInfo) -> Unit)?,
        var uploadSuccess: ((MaterialLocalInfo) -> Unit)?,
        var uploadFailure: ((Throwable, MaterialLocalInfo) -> Unit)?,
    ) {
        /**
         * Holds the running upload; it is cleared on success or reported failure.
         */
        private var job: Job? = null

        /**
         * 上传素材
         */
        fun startUpload(uploadSize: Int, uploadEntrance: String) {
            // Launched in lifecycleScope, so the upload is cancelled with the activity, and
            // cancellation is not reported as failure.
            val job = activity.lifecycleScope.launchSafely {
                // 0: uploading
                materialLocalInfo.uploadStatus = 0
                val startMs = materialLocalInfo.startMs
                val endMs = materialLocalInfo.endMs
                // Crops only when the selected range is shorter than the media: duration 10000
                // with startMs 2000 and endMs 7000 gives 5000 < 10000, so crop.
                val needCrop = (endMs - startMs).toLong() < materialLocalInfo.duration
                val cropPath = if (needCrop) {
                    val oldPath = materialLocalInfo.path
                    val cropPath = AppFileProvider.get(FolderName.Temp) + "/" +
                            UUID.randomUUID() + ".mp4"
                    val size = MediaUtils.getVideoSize(oldPath)
                    AppLogger.d(
                            "NLEVideoCropManager",
                            "$oldPath start crop"
                        )
                    NleCropHelper.cropVideoTime(
                        oldPath, cropPath, size.width, size.height, startMs, endMs
                    )
                    AppLogger.d(
                        "NLEVideoCropManager",
                        "$oldPath end crop"
                    )
                    cropPath
                } else {
                    val oldPath = materialLocalInfo.path
                    val suffix = FileUtils.getFileSuffix(oldPath).orEmpty()
                    val cropPath = AppFileProvider.get(FolderName.Temp) +
                            "/${UUID.randomUUID()}" + ".$suffix"
                    withContext(Dispatchers.IO) {
                        FileUtils.copyFile(oldPath, cropPath)
                    }
                    cropPath
                }
                // The format, duration and upload all run on IO; the result of this block is the
                // uploaded file id.
                val fileId = withContext(Dispatchers.IO) {
                    val isPicture = FileUtils.isImage(File(cropPath))
                    val format = if (isPicture) {
                        // Images use the bitmap suffix, defaulting to jpg; other files go through
                        // getFileFormat, defaulting to mp4.
                        BitmapUtils.getSuffix(cropPath) ?: "jpg"
                    } else {
                        getFileFormat(cropPath)
                    }
                    val duration = MediaUtils.getMediaDuration(cropPath)
                    val startTime = System.currentTimeMillis()
                    try {
                        val uploadResult = CloudHelper.upload(
                            cropPath,
                            CloudHelper.Type.MixCut,
                            callback = { percent, _, _ ->
                                activity.baseHandler.post {
                                    materialLocalInfo.progress = (percent * 100).toInt()
                                    uploading?.invoke(materialLocalInfo)
                                }
                            })
                        // The length is read before the temp file is deleted below; the same
                        // tracking call and cleanup also run on failure.
                        TrackCommon.uploadDone(
                            uploadEntrance,
                            "cloud asset",
                            format,
                            File(cropPath).length(),
                            duration,
                            System.currentTimeMillis() - startTime,
                            true,
                            uploadSize,
                            null
                        )
                        val cropFile = File(cropPath)
                        if (cropFile.exists()) {
                            cropFile.delete()
                        }
                        uploadResult
                    } catch (e: Exception) {
                        TrackCommon.uploadDone(
                            uploadEntrance,
                            "cloud asset",
                            format,
                            File(cropPath).length(),
                            duration,
                            System.currentTimeMillis() - startTime,
                            false,
                            uploadSize,
                            e.message
                        )
                        val cropFile = File(cropPath)
                        if (cropFile.exists()) {
                            cropFile.delete()
                        }
                        // Rethrowing lets invokeOnCompletion mark the failure and report it.
                        throw e
                    }
                }
                // A null id becomes empty, which onDelete treats as nothing to delete from the
                // cloud.
                materialLocalInfo.fileId = fileId.orEmpty()
                // 2: upload succeeded
                materialLocalInfo.uploadStatus = 2
                uploadSuccess?.invoke(materialLocalInfo)
                this@UploadMaterialTask.job = null
            }
            this.job = job
            // Only real errors set status 1 and call uploadFailure; a cancellation leaves the
            // status at 0 with no callback.
            job?.invokeOnCompletion { error ->
                if (error != null && error !is CancellationException) {
                    // 1: upload failed
                    materialLocalInfo.uploadStatus = 1
                    uploadFailure?.invoke(error, materialLocalInfo)
                    this.job = null
                }
            }
        }

        private fun getSuffix(path: String): String {
            val splitIndex = path.lastIndexOf(".")
            // Returns empty when the path is shorter than 4 chars, when there is no dot, or when
            // the extension is 4+ or under 2 chars long: "/a/b.mp4" gives 8-4=4 and 6<8, so "mp4",
            // but "x.jpeg" gives 6-1=5, so empty.
            if (path.length < 4 || path.length - splitIndex >= 5 || splitIndex + 2 >= path.length) {
                return ""
            }
            return path.substring(splitIndex + 1, path.length)
        }

        private fun getFileFormat(path: String): String {
            val suffix = getSuffix(path)
            return suffix.ifEmpty {
                "mp4"
            }
        }

        /**
         * Clearing the callbacks means a progress post already queued on the handler invokes
         * nothing after cancel.
         */
        fun cancel() {
            job?.cancel()
            this.uploading = null
            this.uploadSuccess = null
            this.uploadFailure = null
        }
    }
}
