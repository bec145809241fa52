/*
 * Checks a topic submission and then takes one of two paths: with no materials it creates an
 * editable project directly, otherwise it sends the selected local and cloud materials as a smart
 * mix-clip generation request. create is the entry point; it runs every check and chooses the
 * path. The generation path shows a looping-tip progress dialog and starts a separate progress
 * job. It then launches the work in the activity's lifecycleScope and attaches a lifecycle
 * observer and a completion handler. The runner and the completion handler share the project id
 * and config through Ref holders, and createJob remembers the latest generation so that a new one
 * cancels it.
 */
package com.belrofen.video.module.home.ip.helper

import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.hasNetwork
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.omp.ResourceType
import com.belrofen.video.module.common.project.HumanOptionsEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.widget.dialog.CommonAnimProgressDialog
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.getOmpResourcePath
import com.belrofen.video.module.edit.ex.setHuman
import com.belrofen.video.module.edit.ex.updateDub
import com.belrofen.video.module.edit.ui.text.setText
import com.belrofen.video.module.home.ip.api.SmartMixClipApi
import com.belrofen.video.module.home.ip.entity.MaterialCloudInfo
import com.belrofen.video.module.home.ip.entity.MaterialLocalInfo
import com.belrofen.video.module.home.ip.entity.SmartMixClipCreateEntity
import com.belrofen.video.module.home.ip.entity.SmartMixClipMediaEntity
import com.belrofen.video.module.home.ip.ui.material.view.UploadMaterialView
import com.belrofen.video.module.home.ip.ui.topic.helper.TopicHelper
import com.belrofen.video.module.res.R
import com.xiaocydx.sample.launchSafely
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

object SmartMixClipHelper {

    /**
     * Created once, when the object is first used; internal so other classes in the module can
     * reach the same service.
     */
    internal val smartMixClipApi: SmartMixClipApi = RetrofitClient
        .create(SmartMixClipApi::class.java)

    /**
     * Latest generation job; onlyCreateSmartMixClip cancels it before replacing it, so starting a
     * new generation cancels the previous one.
     */
    internal var createJob: Job? = null

    /**
     * Lazy with no synchronization, so the first access must come from a single thread.
     */
    internal val topicHelper by lazy(LazyThreadSafetyMode.NONE) { TopicHelperFactory() }

    /**
     * Read once, when the object is initialized, and passed to the progress dialog as the tips it
     * cycles through.
     */
    private val tipList = mutableListOf(
        getStr(R.string.topic_material_match),
        getStr(R.string.topic_material_match1),
        getStr(R.string.topic_material_match2),
        getStr(R.string.topic_material_match3),
        getStr(R.string.topic_material_match4),
    )

    private fun createProjectAndForwardEdit(
        activity: BaseActivity,
        title: String,
        content: String
    ) {
        // Checked before showLoading, so no loading state is shown for a request that cannot be
        // sent.
        if (!hasNetwork()) {
            showToast(R.string.net_error)
            return
        }
        activity.showLoading()
        // Runs the suspend overload with the same name on the launched scope; only a real failure
        // hides the loading state and shows the failure toast, while success and cancellation
        // leave the loading state alone here.
        activity.lifecycleScope.launchSafely { this.createProjectAndForwardEdit(content, activity, title) }
            .invokeOnCompletion { throwable ->
                if (throwable != null && throwable !is CancellationException) {
                    activity.hideLoading()
                    showToast(R.string.generate_fail_and_wait)
                }
            }
    }

    /**
     * Counts distinct file ids among visible video or image layers in the common scenes; for
     * example, two scenes using clip fileId "a" plus one image "b" give 2, and layers without a
     * resource or fileId are skipped.
     */
    internal fun getProjectUploadMediaSize(config: ProjectConfigEntity): Int {
        val uploadMediaId = mutableSetOf<String>()
        config.getCommonScenes().forEach { scenes ->
            scenes.layers.forEach { layer ->
                if (layer.visible && (layer.isVideo() || layer.isImage())) {
                    layer.resource?.fileId?.let { uploadMediaId.add(it) }
                }
            }
        }
        return uploadMediaId.size
    }

    private fun onlyCreateSmartMixClip(
        activity: BaseActivity,
        entity: SmartMixClipCreateEntity,
        newTrack: Boolean = false
    ) {
        val dialog = CommonAnimProgressDialog(activity)
        // The progress job starts before the generation job and is handed to the observer and the
        // runner, so it can be stopped apart from the generation work.
        val progressJob = activity.updateDialogProgress(dialog)
        activity.lifecycle.addObserver(
            OnlyCreateSmartMixClipLifecycleObserver(dialog, progressJob, activity)
        )

        dialog.showLoopDialog(tipList)
        dialog.onClickCloseListener = OnlyCreateSmartMixClipCancel
        // Cancels any earlier generation before the new job is stored in createJob below.
        createJob?.cancel()

        val createStartTime = System.currentTimeMillis()
        // 由创建任务写入，完成回调读取
        val projectId = Ref.ObjectRef<String?>()
        projectId.element = ""
        // Captured before launch so the runner and the completion handler receive the same count.
        val mediaCount = entity.medias.size
        // One holder is shared by the runner and the completion handler, like projectId.
        val projectConfig = Ref.ObjectRef<ProjectConfigEntity?>()
        val job = activity.lifecycleScope
            .launchSafely {
                OnlyCreateSmartMixClipRunner(
                    entity,
                    projectId,
                    projectConfig,
                    progressJob,
                    dialog,
                    mediaCount,
                    createStartTime,
                    newTrack,
                    activity,
                ).run(this)
            }
        createJob = job
        // Attached after launch; if the job has already finished, kotlinx runs the handler at
        // once, so it still sees the final values in the Ref holders.
        job.invokeOnCompletion(
            OnlyCreateSmartMixClipExceptionHandler(
                projectId,
                createStartTime,
                projectConfig,
                mediaCount,
                dialog,
            )
        )
    }

    /**
     * 替换各场景的配音、数字人和文案
     */
    internal suspend fun replaceProject(
        config: ProjectConfigEntity,
        content: String,
        newHumanId: Int? = null,
        newDubId: Int? = null
    ) {
        // The list holds a single entry, so only scene 0 gets the new text; with three scenes,
        // scenes 1 and 2 keep their text, while dub and human changes apply to every scene.
        val contentList = mutableListOf(content)
        config.getCommonScenes().forEachIndexed { index, scenes ->
            newDubId?.let { id -> scenes.updateDub(id) }
            // Each scene looks up the avatar again, and a failed lookup is only printed, so that
            // scene keeps its current human while the loop goes on.
            newHumanId?.let { id ->
                try {
                    val resource = getOmpResource(id, ResourceType.AVATAR.value)
                    getOmpResourcePath(id, ResourceType.AVATAR.value)
                    scenes.setHuman(
                        config,
                        id.toString(),
                        resource.thumbUrl,
                        resource.algorithmID,
                        HumanOptionsEntity.HumanType.DEFAULT
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (contentList.size > index) {
                scenes.setText(contentList[index], true)
            }
        }
    }

    private fun BaseActivity.updateDialogProgress(dialog: CommonAnimProgressDialog): Job {
        var countDown = 0
        var progress = 0f
        return lifecycleScope.launchSafely {
            // The locals are copied into fresh Ref holders, so changes made inside
            // countDownProgress never reach countDown or progress.
            countDownProgress(Ref.IntRef().apply { element = countDown }, Ref.FloatRef().apply { element = progress }, dialog)
        }
    }

    fun create(
        baseActivity: BaseActivity,
        newTrack: Boolean = false,
        uploadMaterialView: UploadMaterialView,
        title: String,
        content: String,
    ) {
        // The checks run in order: customization, empty content, local uploads in progress, then
        // failed uploads; the first one that fails returns early.
        if (!CustomizeCheckHelper(baseActivity).checkCustomize()) {
            return
        }
        if (content.isEmpty()) {
            showToast(R.string.topic_result_content_empty)
            return
        }
        val materialList = uploadMaterialView.getMaterialList()
        // 素材还在上传的时候，不能提价
        if (materialList.filterIsInstance<MaterialLocalInfo>().any { it.isUploading() }) {
            showToast(R.string.place_uploaded_and_submit)
            return
        }
        // 上传失败的，不能提价
        if (materialList.filterIsInstance<MaterialLocalInfo>().any { it.isUploadFailure() }) {
            showToast(R.string.place_delete_and_submit)
            return
        }
        // An empty material list skips generation and creates the project directly from title and
        // content.
        if (materialList.isEmpty()) {
            // 没有选择素材，直接创建项目
            createProjectAndForwardEdit(baseActivity, title, content)
        } else {
            TrackCommon.montageGenerateClick("auto", null, null, null, null)
            // 生成视频
            val request = SmartMixClipCreateEntity(
                title = title,
                description = content,
            )
            // Each material maps to a media entry with type "v" for video and "p" otherwise; only
            // local entries carry width and height, and any other material type throws out of
            // create.
            val mediaList = materialList.map {
                when (it) {
                    is MaterialLocalInfo -> SmartMixClipMediaEntity(
                        it.fileId,
                        1,
                        media_type = if (it.isVideo) "v" else "p",
                        file_id = it.fileId,
                        source_type = "local",
                        width = it.width,
                        height = it.height,
                    )

                    is MaterialCloudInfo -> SmartMixClipMediaEntity(
                        it.fileId,
                        1,
                        media_type = if (it.isVideo) "v" else "p",
                        file_id = it.fileId,
                        source_type = "cloud",
                    )

                    else -> throw IllegalArgumentException("不支持的媒体类型！！！")
                }
            }
            // Clearing first makes the request hold exactly the mapped media, whatever medias held
            // before.
            request.medias.clear()
            request.medias.addAll(mediaList)
            // 生成视频
            onlyCreateSmartMixClip(baseActivity, request, newTrack)
        }
    }
}
