package com.belrofen.video.module.edit.ui

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.entity.EditExtraEntity
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.isExportDurationOffset
import com.belrofen.video.module.common.omp.BatchPackDownloadHelper
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getOmpResource
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.getTextLayer
import com.belrofen.video.module.common.project.isBackground
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isRealHuman
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.ui.pay.helper.PayH5H5Control
import com.belrofen.video.module.edit.ex.isUserVoice
import com.belrofen.video.module.edit.ui.edit.CheckResult
import com.belrofen.video.module.edit.ui.edit.EditViewCoordinateHelper
import com.belrofen.video.module.edit.ui.edit.ExportParams
import com.belrofen.video.module.edit.ui.guide.GuideStep
import com.belrofen.video.module.edit.ui.preview.helper.NleManager
import com.belrofen.video.module.edit.weight.board.BoardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@Route(path = "/module_edit/main")
class EditActivity : BaseActivity(),
    BoardView.OnOperateChangeListener, BoardView.OnSelectRemoveListener,
    EditViewCoordinateHelper.OnCoordinateChangeListener,
    GuideStep, VipExportAuthDialog.ActivityResultOwner {

    @JvmField
    @Autowired(name = "ARG_EXTRA")
    var editExtraEntity: EditExtraEntity? = null

    @JvmField
    @Autowired(name = "ARG_ENTRY")
    var projectEntity: ProjectConfigEntity? = null

    @JvmField
    @Autowired(name = "ARG_TYPE")
    var enterType: String = ""

    @JvmField
    @Autowired(name = "ARG_CREATE_SOURCE")
    var createVideoSource: String = ""

    private val payH5Control = PayH5H5Control()

    /**
     * 执行数据的下载
     */
    private suspend fun downloadDataForNle() {
        // Relies on the project being injected before this runs; a null entity throws here, before
        // any download starts.
        val project = projectEntity!!
        // Downloads run one after another, and a failure only logs its stack trace, leaving that
        // resource's path unchanged so the remaining resources still download.
        project.getCommonScenes().forEach { scene ->
            if (scene.isUserVoice()) {
                // A user voice is fetched whenever it has a fileId, even if a path is already set,
                // so its path is replaced by the downloaded file.
                scene.userVoice?.resource?.let { resource ->
                    val fileId = resource.fileId
                    if (fileId == null) {
                        return@let
                    }
                    try {
                        val downloadInfo = CloudHelper.download(fileId = fileId)
                        resource.path = downloadInfo.filePath
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Invisible layers are skipped, so their resources are never downloaded.
            scene.layers.forEach { layer ->
                if (!layer.visible) return@forEach
                if (layer.isVideo() || layer.isImage()) {
                    // Video and image layers that already have a local path are not downloaded
                    // again.
                    if (layer.resource?.path == null) {
                        layer.resource?.let { resource ->
                            val fileId = resource.fileId
                            if (fileId == null) {
                                return@let
                            }
                            try {
                                val downloadInfo = CloudHelper.download(fileId = fileId)
                                layer.resource?.path = downloadInfo.filePath
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                if (layer.isBackground()) {
                    if (layer.resource?.path == null) {
                        layer.resource?.let { resource ->
                            val fileId = resource.fileId
                            if (fileId == null) {
                                return@let
                            }
                            try {
                                val downloadInfo = CloudHelper.download(fileId = fileId)
                                layer.resource?.path = downloadInfo.filePath
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // Real-human resources are only fetched when NleManager reports that real humans
                // use video.
                if (layer.isRealHuman() && NleManager.isRealHumanUseVideo()) {
                    val resourceId = layer.resource?.resourceId
                    if (resourceId == null) {
                        // Skips only this layer; the loop carries on with the next layer and
                        // scene.
                        return@forEach
                    }
                    try {
                        // Suspends until the real-human download finishes, so layers stay strictly
                        // sequential.
                        withContext(Dispatchers.Default) {
                            downloadRealHumanResource(resourceId, layer)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 执行资源的下载
     */
    private suspend fun downloadOmpResource(): Boolean = suspendCancellableCoroutine { continuation ->
        val ompIds = projectEntity.getOmpResource()
        // If collecting font ids throws partway, the ids gathered so far are still downloaded.
        try {
            val scenes = projectEntity!!.getCommonScenes()
            scenes.forEach {
                it.getTextLayer()?.text?.fontResourceId?.let { id ->
                    ompIds.add(id.toInt())
                }
                it.getSubTittleLayer()?.text?.fontResourceId?.let { id ->
                    ompIds.add(id.toInt())
                }
                //下载智能字幕的字体
                val resourceId = it.getSubTittleLayer()?.dynamicSubtitles?.resourceId
                // Ids of zero or below are ignored; only positive ids are added.
                if (resourceId != null && resourceId.toInt() > 0) {
                    ompIds.add(resourceId.toInt())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val batchPackDownloadHelper = BatchPackDownloadHelper(ompIds)
        batchPackDownloadHelper.download(object : BatchPackDownloadHelper.DownloadCallback {
            override fun onStart() {

            }

            override fun onProgress(total: Int, progress: Int) {

            }

            // An error counts as a failed download and resumes the caller with false.
            override fun onError(code: Int, msg: String?) {
                continuation.resume(false)
            }

            override fun onResult(success: Boolean) {
                continuation.resume(success)
            }
        })
        // Cancelling the waiting coroutine also cancels the batch download.
        continuation.invokeOnCancellation {
            batchPackDownloadHelper.cancel()
        }
    }

    /**
     * 执行真正的视频导出工作
     */
    private fun export(entity: ProjectConfigEntity, result: CheckResult) {
        getProjectViewModel().run {
            val duration = projectDuration
            val title = getTitle()
            // Without a project node, export returns without doing anything.
            val creative = projectNode ?: return
            val payH5Control = payH5Control
            // 12 when the account has the export duration offset, otherwise 0.
            val expandEnable =
                if (getAccountService().isExportDurationOffset()) 12 else 0
            val useSubtitle = result.isCheckedText
            // The cover lambda only runs when the export helper calls it. It draws the first
            // common scene, and first() throws if the list is empty.
            getExportHelper().export(
                ExportParams(
                    creative = creative,
                    payH5Control = payH5Control,
                    title = title,
                    entity = entity,
                    duration = duration,
                    useSubtitle = useSubtitle,
                    createVideoSource = createVideoSource,
                    enterType = enterType,
                    editExtraEntity = editExtraEntity,
                    durationExpandEnable = expandEnable,
                    genCover = {
                        getScenesCoverDrawer().drawScene(
                            entity = entity,
                            scene = entity.getCommonScenes().first(),
                            drawSelected = false
                        )
                    }
                )
            )
        }
    }
}
