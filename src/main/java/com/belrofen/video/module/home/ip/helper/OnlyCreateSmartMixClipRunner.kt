/*
 * Runs smart mix-clip creation from the first request to the edit screen. run submits the entity,
 * polls for the task result every two seconds, and takes the first preview task's project. It then
 * prepares each scene layer with four concurrent jobs, applies dynamic subtitles if needed, saves
 * the project and opens the editor. The task id and project are written into Ref holders shared
 * with the caller, so the caller can read them even if run throws part way. Tracking, dialog
 * dismissal and the optional activity finish happen last.
 */
package com.belrofen.video.module.home.ip.helper

import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.entity.EditExtraEntity
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isRealDynamicSubtitle
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonAnimProgressDialog
import com.belrofen.video.module.edit.di.TemplatePackagingHelper
import com.belrofen.video.module.edit.ui.edit.save.ProjectSaveHelper
import com.belrofen.video.module.home.ip.entity.SmartMixClipCreateEntity
import com.belrofen.video.module.home.ip.entity.SmartMixClipCreateResultEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

internal class OnlyCreateSmartMixClipRunner(
    private val entity: SmartMixClipCreateEntity,
    private val taskId: Ref.ObjectRef<String?>,
    private val project: Ref.ObjectRef<ProjectConfigEntity?>,
    private val countDownJob: Job,
    private val progressDialog: CommonAnimProgressDialog,
    private val uploadMediaSize: Int,
    private val startTime: Long,
    private val closePage: Boolean,
    private val baseActivity: BaseActivity
) {

    /**
     * Must be called from a coroutine. scope drives the polling loop's cancellation check and is
     * the parent of the per-layer async jobs. A failed task reaches the caller as a thrown
     * Exception.
     */
    suspend fun run(scope: CoroutineScope) {
        val createEntity = SmartMixClipHelper.smartMixClipApi.postSmartMixClipCreate(entity)
        // A missing response or sid gives an empty id, which is still stored and polled.
        val taskId = createEntity?.sid.orEmpty()
        this.taskId.element = taskId

        // Poll the task result every 2 seconds until it succeeds or fails
        var result: SmartMixClipCreateResultEntity? = null
        while (scope.isActive) {
            delay(2000)
            // A null poll response is not treated as an error: the loop just waits another two
            // seconds.
            val current = SmartMixClipHelper.smartMixClipApi.getSmartMixClipCreateResult(taskId) ?: continue
            result = current
            if (current.isSuccess) {
                break
            }
            if (current.isFailed) {
                throw Exception("\u667a\u80fd\u6df7\u526a\u5931\u8d25")
            }
            current.isGenerating
        }
        // Only the first preview task is used, and its project replaces whatever the shared holder
        // held.
        val previewEntity = result!!.preview_tasks!![0]
        // The warning text is kept when warning_type is null or non-zero and warning_msg is
        // non-empty. For example, type 0 gives null, while type null with message "x" gives "x".
        val toastTxt = if (previewEntity.warning_type?.let { it != 0 } != false && !previewEntity.warning_msg.isNullOrEmpty()) previewEntity.warning_msg.toString() else null
        this.project.element = previewEntity.project_json!!

        var hasDynamicSubtitle = false
        // Filled in by the human-layer job and later reported to tracking as humanSceneNum and
        // digitalHumanType.
        val assetDescs = Ref.ObjectRef<String>().apply { element = "" }
        val assetNumber = Ref.IntRef()
        // Layers are handled one at a time, and each layer's four jobs run concurrently and are
        // all awaited before the next layer starts. An exception is only logged: it skips the rest
        // of that scene, and generation continues.
        this.project.element?.getCommonScenes()?.forEachIndexed { idx, entity ->
            try {
                entity.layers.forEach { layer ->
                    val humanJob = scope.async {
                        humanDeffer(layer, assetNumber, assetDescs, entity, this@OnlyCreateSmartMixClipRunner.project)
                    }
                    val bgJob = scope.async {
                        preloadBackgroundResource(layer)
                    }
                    val textJob = scope.async {
                        textDeffer(layer)
                    }
                    val videoJob = scope.async {
                        videoDeffer(layer, idx, entity)
                    }
                    if (layer.visible && layer.isSubTitle() && layer.isRealDynamicSubtitle()) {
                        hasDynamicSubtitle = true
                    }
                    humanJob.await()
                    bgJob.await()
                    videoJob.await()
                    textJob.await()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Applied once after all scenes, only if some visible layer is a real dynamic subtitle. A
        // failure here is logged and saving still goes ahead.
        if (hasDynamicSubtitle) {
            try {
                TemplatePackagingHelper.applyDynamicSubtitle(scope, this.project.element)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val title = entity.title.orEmpty()
        // The split title feeds both the tag replacement and the EditExtraEntity handed to the
        // editor.
        val titleParams = SmartMixClipHelper.topicHelper.splitTitleIfNeed(title)
        SmartMixClipHelper.topicHelper.replaceProjectTag(this.project.element!!, titleParams)

        val saveHelper = ProjectSaveHelper()
        saveHelper.createProject(this.project.element!!)
        val projectNode = saveHelper.projectNode
        // Cancelled only after the project is saved, and progress is then pinned at 100.
        countDownJob.cancel()
        progressDialog.setProgress(100f)
        forwardEditActivity(
            this.project.element!!,
            projectNode,
            "10",
            EditExtraEntity(titleParams.first, titleParams.second, taskId, toastTxt)
        )

        // Every scene counts, but only visible video or image layers count as media. For example,
        // a scene with a visible video, a visible image and a hidden video gives sceneNum 1 and
        // mediaSceneNum 2.
        var sceneNumber = 0
        var assetEditNumber = 0
        project.element?.getCommonScenes()?.forEach {
            sceneNumber += 1
            it.layers.forEach { layer ->
                if (layer.visible) {
                    if (layer.isVideo() || layer.isImage()) {
                        assetEditNumber += 1
                    }
                }
            }
        }

        // Duration is in whole seconds, so 12,700 ms since startTime reports 12. mediaAppliedNum
        // is computed from the final project, falling back to 0 when there is none.
        TrackCommon.montageVideoGenerate(
            taskId = this.taskId.element ?: "",
            sceneNum = sceneNumber,
            mediaSceneNum = assetEditNumber,
            humanSceneNum = assetNumber.element,
            digitalHumanType = assetDescs.element,
            mediaUploadNum = uploadMediaSize,
            mediaAppliedNum = project.element?.let { SmartMixClipHelper.getProjectUploadMediaSize(it) } ?: 0,
            videoGenerationDuration = (System.currentTimeMillis() - startTime) / 1000,
            success = true,
            failureReason = null
        )

        // The dialog is always dismissed here, and the activity finishes only when closePage is
        // set.
        progressDialog.dismiss()
        if(closePage){
           baseActivity.finish()
        }
    }

}
