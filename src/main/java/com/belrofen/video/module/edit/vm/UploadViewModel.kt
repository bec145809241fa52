/*
 * Adds media layers to an editing scene and uploads their files to a cloud drive directory.
 * uploadLayer detects the file type and adds the layer. uploadMaterial then sets the layer's state
 * to 1 and queues it in uploadScope, wrapping the caller's callbacks so onUploadEnd or
 * onUploadFail updates the layer first. replaceLayer uploads directly through Uploader and returns
 * the result. Every outcome is reported through trackDone, and observers learn of layer changes
 * through the LiveData fields.
 */
package com.belrofen.video.module.edit.vm

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.driver.CloudNameHelper
import com.belrofen.video.module.common.driver.PREFIX
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.LayerEntity.LayerTypeEnum
import com.belrofen.video.module.common.project.MediaEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.edit.di.addMediaLayer
import com.belrofen.video.module.edit.ex.materials
import com.belrofen.video.module.edit.ui.edit.upload.UploadData
import com.belrofen.video.module.edit.ui.edit.upload.UploadScope
import com.belrofen.video.module.edit.ui.edit.upload.UploadUnit
import com.belrofen.video.module.edit.ui.edit.upload.Uploader
import com.belrofen.video.module.res.R
import com.cydalin.drive.CydalinDriveApi
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.FileUtils
import com.xiaocydx.sample.launchSafely
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

class UploadViewModel : ViewModel() {
    /**
     * Receives the layer whose state changed: when its upload is queued, after it succeeds and
     * after it fails.
     */
    private val _uploaderLayer = MutableLiveData<LayerEntity>()
    val uploaderLayer: MutableLiveData<LayerEntity> get() = _uploaderLayer
    /**
     * cancelAll and showSpace act as signal events: each trigger sets a new Any, so observers fire
     * even though the value carries nothing.
     */
    val cancelAll = MutableLiveData<Any?>()
    val showSpace = MutableLiveData<Any?>()

    // 上传成功的数据
    val uploadDataLiveData = MutableLiveData<UploadData>()

    // 上傳的任务
    private val uploadScope = UploadScope<LayerEntity>(viewModelScope)
    /**
     * Used only by replaceLayer; queued uploads go through uploadScope instead.
     */
    private val uploader by lazy { Uploader() }

    /**
     * 取消全部任务，并通知外部
     */
    fun cancelAll() {
        // Tasks are cancelled before observers are notified, so listeners already see an empty
        // queue.
        uploadScope.cancelAll()
        cancelAll.value = Any()
    }

    /**
     * 检查是否有正在进行的上传任务，有则弹出警告窗口
     */
    fun checkHasTaskAndAlert(
        context: BaseActivity, title: String, yesText: String, onConFirm: () -> Unit
    ): Boolean {
        // False means no dialog was shown; true means the caller must wait for onConFirm, which
        // runs only after all uploads are cancelled.
        if (!hasUploadTask) return false
        CommonDialog.create(context, title, yesText, getStr(R.string.wait_upload)).apply {
            onNoClickListener = { dismiss() }
            show()
            onYesClickListener = {
                cancelAll()
                dismiss()
                onConFirm.invoke()
            }
        }
        return true
    }

    /**
     * 检查本地文件大小在500M内，且目录已用容量加上传中文件和本文件不超过1000M
     */
    suspend fun isCanUpload(path: String, dir: String?, uploadDir: Set<String>): Boolean {
        val file = File(path)
        // A missing file has length 0 and is rejected; the upper limit is 500 * 1024 * 1024 =
        // 524,288,000 bytes.
        if (file.length() <= 0 || file.length() > 500 * 1024 * 1024) return false
        // Without a target directory only the single-file limit applies.
        if (dir.isNullOrEmpty()) return true

        // 1、检查本次上传待上传的
        val numberSum = withContext(Dispatchers.IO) {
            // Sums the local file sizes of every queued task whose layer resource has a non-empty
            // path; the fold starts at 0f, so the total is a Float.
            val uploadingSize = uploadScope.taskList.asSequence().mapNotNull {
                it.token.resource?.path
            }.filterNot { it.isEmpty() }.fold(0f) { total, item -> total + File(item).length() }
            uploadingSize
        }

        // 2、素材目录总容量
        val currentSpuse = withContext(Dispatchers.Default) { fetchDirList(dir) }

        // Files whose ids are in uploadDir are left out of the directory total, and a null listing
        // counts as 0. Example: a 900M directory plus 100M queued plus a 30M file gives 1030M, so
        // the upload is refused.
        val spuse = currentSpuse?.filter { it.file_id !in uploadDir }?.sumOf { it.size } ?: 0L
        // The strict comparison means a total of exactly 1,048,576,000 bytes is refused.
        return spuse + numberSum + file.length() < 1000 * 1024L * 1024
    }

    /**
     * 添加媒体图层并上传
     */
    suspend fun uploadLayer(
        config: ProjectConfigEntity,
        scene: SceneEntity,
        path: String,
        getCloudId: suspend () -> String,
        uploadSuccess: (UploadData) -> Unit,
        uploadFail: (Throwable, Long) -> Unit
    ): LayerEntity? {
        // Empty or unsupported files return null before any layer is added to the scene.
        val type = withContext(Dispatchers.IO) { getUploadTypeEnum(path) } ?: return null
        val size = UploadUnit.getSize(path)
        // The layer is returned right away while its upload continues in uploadScope.
        val layer = scene.addMediaLayer(type, "", size.width, size.height, config.width, config.height)
        uploadMaterial(scene, layer, path, getCloudId, uploadSuccess, uploadFail)
        return layer
    }

    /**
     * 上传云盘指定目录
     */
    private fun uploadMaterial(
        scene: SceneEntity,
        layer: LayerEntity,
        path: String,
        getCloudId: suspend () -> String,
        uploadSuccess: (UploadData) -> Unit = {},
        uploadFail: (Throwable, Long) -> Unit = { _, _ -> }
    ) {
        // State 1 marks the layer as uploading; onUploadEnd sets it to 0 and onUploadFail sets it
        // to 2.
        layer.state = 1

        val onUploadSuccess: (UploadData) -> Unit = {
            onUploadEnd(scene, layer, it)
            uploadSuccess.invoke(it)
        }

        val onUploadFail: (Throwable, Long) -> Unit = { e, d ->
            onUploadFail(scene, layer, e, d)
            uploadFail.invoke(e, d)
        }

        val fileName = getFileName(path, layer.isVideo())
        // Stores the local path so tryAgain and failure tracking can find the file; fileId stays
        // empty until the upload succeeds.
        layer.resource = ResourceEntity(fileId = "", cloudFileName = fileName, path = path)

        // The layer is the task key, which lets cancelLayer and cancelAll find this upload.
        uploadScope.uploadFile(
            layer, path, fileName, getCloudId,
            null, onUploadSuccess, onUploadFail, layer.isVideo()
        )
        _uploaderLayer.value = layer
    }

    /**
     * 上传文件到指定云盘目录并更新图层资源
     */
    suspend fun replaceLayer(
        scene: SceneEntity, layer: LayerEntity, path: String, dirCloudId: String, dirCloudName: String? = null
    ): UploadData {
        // Used only for the failure duration; on success the duration comes from
        // uploadData.taskDuration.
        val start = System.currentTimeMillis()
        try {
            // An unsupported type becomes an exception, so it is tracked and rethrown like any
            // upload error.
            val type = getUploadTypeEnum(path) ?: throw Exception(getStr(R.string.upload_fail))
            val fileName = getFileName(path, type.value == LayerTypeEnum.VIDEO.value)
            val uploadData =
                uploader.uploadFile(path, dirCloudId, dirCloudName, fileName = fileName)
            onUploadEnd(scene, layer, uploadData)
            return uploadData
        } catch (e: Exception) {
            // A coroutine cancellation is an Exception too, so it is also tracked as a failed
            // upload before being rethrown.
            val errorDesc = e.message ?: getStr(R.string.upload_fail)
            trackDone(path, System.currentTimeMillis() - start, false, errorDesc, scene.materials.size)
            throw e
        } catch (e: Throwable) {
            trackDone(path, System.currentTimeMillis() - start, false, e.message ?: getStr(R.string.upload_fail), scene.materials.size)
            throw e
        }
    }

    fun cancelLayer(layer: LayerEntity) {
        uploadScope.cancel(layer)
    }

    fun tryAgain(scene: SceneEntity, layer: LayerEntity, dirCloudId: String) {
        // Does nothing when the layer never recorded a local path.
        val path = layer.resource?.path ?: return
        // Wraps the fixed directory id in the getter form; the retry passes no caller callbacks,
        // so the defaults do nothing.
        val cloudGet: () -> String = { dirCloudId }
        uploadMaterial(scene, layer, path, cloudGet)
    }

    private fun onUploadEnd(scene: SceneEntity, layer: LayerEntity, uploadData: UploadData) {
        with(layer) {
            // Any type other than "video", including an empty one, becomes IMAGE.
            type = when (uploadData.type) {
                "video" -> LayerTypeEnum.VIDEO.value
                else -> LayerTypeEnum.IMAGE.value
            }
            // Keeps the existing resourceId and takes the file id, name and path from the upload
            // result.
            resource = ResourceEntity(
                resourceId = resource?.resourceId,
                fileId = uploadData.id,
                cloudFileName = uploadData.name,
                path = uploadData.path
            )
            // Size and cover come from the upload; cutout, flip and trim keep their earlier
            // values, and mute defaults to true.
            media = MediaEntity(
                uploadData.width.toFloat(),
                uploadData.height.toFloat(),
                uploadData.coverId,
                hasCutout = media?.hasCutout ?: false,
                flip = media?.flip ?: MediaEntity.FlipEnum.NONE.value,
                mute = media?.mute ?: true,
                trim = media?.trim
            )
            state = 0
        }

        trackDone(uploadData.path, uploadData.taskDuration, true, "", scene.materials.size)

        // The LiveData values are set inside viewModelScope, which runs on the main dispatcher,
        // because callbacks may arrive from another context.
        viewModelScope.launchSafely {
            uploadDataLiveData.value = uploadData
            _uploaderLayer.value = layer
        }
    }

    private fun onUploadFail(scene: SceneEntity, layer: LayerEntity, e: Throwable, duration: Long) {
        layer.state = 2
        // Only a cloud error that reports insufficient space triggers showSpace.
        if (e is CloudException && CloudException.isSpaceNotEnouch(e)) showSpace.value = Any()
        viewModelScope.launchSafely {
            _uploaderLayer.value = layer
        }
        // Failures are tracked only when the layer has a local path.
        layer.resource?.path?.let {
            trackDone(it, duration, false, e.message ?: "", scene.materials.size)
        }
    }

    // 上传后埋点整理
    private fun trackDone(path: String, duration: Long, success: Boolean, msg: String, number: Int) {
        // Images use the suffix from BitmapUtils, or "jpg" if there is none; other files use
        // getFileFormat, which falls back to "mp4".
        val format = if (FileUtils.isImage(File(path))) BitmapUtils.getSuffix(path) ?: "jpg" else getFileFormat(path)
        // A fresh MainScope is not tied to the ViewModel, so reporting can finish after the
        // ViewModel is cleared; reading the file size runs on IO.
        MainScope().launchSafely {
            withContext(Dispatchers.IO) {
                val trackMap = Bundle().apply {
                    putLong("duration", duration)
                    putLong("file_size", File(path).length())
                    putString("file_format", format)
                    putString("import_way", "device")
                    // error_tips is added only for failures.
                    if (!success) putString("error_tips", msg)
                    putInt("material_num", number)
                }
                TrackEvent.reportDesignUpload(success, trackMap)
            }
        }
    }

    /**
     * Returns the drive's file list for dir, which may be null; isCanUpload calls it off the main
     * thread.
     */
    private fun fetchDirList(dir: String) = CydalinDriveApi.getDirList(dir).data

    private fun getFileFormat(path: String): String {
        // For example, "a/b.mov" gives "mov", while "a/clip" has no suffix and gives "mp4".
        return getSuffix(path).takeIf { it.isNotEmpty() } ?: "mp4"
    }

    private val hasUploadTask: Boolean
        get() = uploadScope.hasUploadTask

    /**
     * 获取此项目LayerTypeEnum类型
     * @return null表示不支持上传
     */
    private fun getUploadTypeEnum(path: String): LayerTypeEnum? {
        val file = File(path)
        if (file.length() <= 0) return null
        // The image check runs first, so a file that matches both checks is treated as an image.
        val isImage = FileUtils.isImage(file)
        val isVideo = FileUtils.isVideo(path)
        return if (isImage) LayerTypeEnum.IMAGE else if (isVideo) LayerTypeEnum.VIDEO else null
    }

    /**
     * Gives a unique nanoTime-based name with an upload prefix. It returns null for videos with
     * other extensions, such as .mkv, and for images already ending in png, jpg or webp.
     */
    private fun getFileName(path: String, isVideo: Boolean): String? {
        val filename = FileUtils.getFileName(path)

        val name = when {
            // contains matches anywhere in the file name, case-insensitively, so "clip.MP4" and
            // "a.mov.bak" both match.
            isVideo && filename?.contains(".webm", true) == true -> System.nanoTime()
                .toString() + ".webm"

            isVideo && filename?.contains(".mov", true) == true -> System.nanoTime()
                .toString() + ".mov"

            isVideo && filename?.contains(".avi", true) == true -> System.nanoTime()
                .toString() + ".avi"

            isVideo && filename?.contains(".mp4", true) == true -> System.nanoTime()
                .toString() + ".mp4"

            // Reached only when none of the listed extensions appear; a video without a usable
            // suffix is named as mp4.
            isVideo && getSuffix(path).isEmpty() -> System.nanoTime()
                .toString() + ".mp4"

            // Image formats such as .gif or .jpeg get a new name ending in ".png".
            !isVideo && (!path.endsWith(".png", true)
                    && !path.endsWith(".jpg", true)
                    && !path.endsWith(".webp", true)) -> System.nanoTime().toString() + ".png"

            else -> null
        }

        return name?.let {
            if (isVideo) CloudNameHelper.addPrefix(it, PREFIX.UPLOAD_VIDEO)
            else CloudNameHelper.addPrefix(it, PREFIX.UPLOAD_IMAGE)
        }
    }

    private fun getSuffix(path: String): String {
        val index = path.lastIndexOf(".")
        // Only 2- or 3-character suffixes survive. "a/b.mp4" (length 7, dot at 3) gives "mp4".
        // "a/b.jpeg" gives "" because 8 - 3 = 5. A path with no dot has index -1 and gives "" once
        // its length is 4 or more.
        return if ((path.length < 4) || (path.length - index) >= 5 || (index + 2) >= path.length) {
            ""
        } else {
            path.substring(index + 1, path.length)
        }
    }
}
