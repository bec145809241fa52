/*
 * Holds the project being edited and the scene in focus as state flows, loads that project with
 * its cloud files and media durations, applies edits to it, and schedules saves. On load,
 * bindProject asks ProjectSaveHelper for the project, and getProjectResource fills in local paths,
 * durations and offline human checks before updateValue publishes it. Edits change the shared
 * ProjectConfigEntity in place and then call saveProject or saveProjectSafe; these debounce
 * through one job, and saveSafe runs saves one at a time under a mutex. A removed cloud file goes
 * into the helper's deletion set only when nothing in the project still points to it, and
 * addResource takes it back out. createVideo saves a copy of the project, checks the project node
 * and the cloud copy, and then submits the export.
 */
package com.belrofen.video.module.edit.ui.edit

import android.net.Uri
import androidx.annotation.FloatRange
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.constants.ProjectConstants
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.driver.CloudNameHelper
import com.belrofen.video.module.common.driver.PREFIX
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.edit.ui.preview.vm.TTSRepository
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.omp.ResourceAuthBody
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.MediaEntity
import com.belrofen.video.module.common.project.MusicEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ProjectManager
import com.belrofen.video.module.common.project.ResourceEntity
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.TextAnimation
import com.belrofen.video.module.common.project.getBackGroundLayer
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getHumanLayer
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.project.isBackground
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.common.project.isRealHuman
import com.belrofen.video.module.common.project.isSubTitle
import com.belrofen.video.module.common.project.isVertical
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.edit.di.CreateVideoResult
import com.belrofen.video.module.edit.di.ProjectRepository
import com.belrofen.video.module.edit.di.ProjectTacker
import com.belrofen.video.module.edit.ex.getCoverPath
import com.belrofen.video.module.edit.ex.isReplaceImageOrVideo
import com.belrofen.video.module.edit.ex.remove
import com.belrofen.video.module.edit.ex.setDub as setSceneDub
import com.belrofen.video.module.edit.ui.edit.data.SaveState
import com.belrofen.video.module.edit.ui.edit.save.ProjectSaveHelper
import com.belrofen.video.module.edit.ui.edit.upload.CloudCensorHelper
import com.belrofen.video.module.edit.ui.scenes.ScenesCoverDrawer
import com.belrofen.video.module.edit.ui.text.setText
import com.belrofen.video.module.res.R
import com.cydalin.drive.defined.ErrorCode
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.MediaUtils
import com.xiaocydx.sample.launchSafely
import java.io.File
import android.graphics.BitmapFactory
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Many members set LiveData.value or flow values directly, so those members must be called on the
 * main thread.
 */
class ProjectViewModel : ViewModel() {

    val sceneFlow = MutableStateFlow<SceneEntity?>(null) // 当前编辑场景

    val projectFlow = MutableStateFlow<ProjectConfigEntity?>(null) // 当前编辑工程

    val removeLayerFlow = MutableStateFlow<LayerEntity?>(null) // 当前删除的Layer

    /**
     * Holds the value of getProjectDuration; updateDuration recomputes it, and checkCloud
     * multiplies it by 1000 before the space check.
     */
    val projectDurationFlow = MutableStateFlow(0)

    /**
     * Written by updateSaveState, which the helper calls through onSaveStateUpdate; a state that
     * comes with a delay falls back to IDLE afterwards.
     */
    val saveStateFlow = MutableStateFlow<SaveState>(SaveState.IDLE)

    /**
     * Starts as true; the full bindProject overload posts false when its load ends, whether the
     * load failed or not.
     */
    val loadingLiveData = MutableLiveData(true)

    /**
     * Posted true when the full bindProject load fails with anything other than cancellation or a
     * lack of cloud space.
     */
    val errorLiveData = MutableLiveData(false)

    // 标记工程是否有线上无效的人物数据
    var hasOfflineResource = false
        private set

    // 用于UI响应配音设置结果
    val onDubSet = MutableLiveData<Any?>(null)

    // 资源 fileId 对应的媒体时长
    val durationMap = hashMapOf<String, Long>()
    val coverMap = hashMapOf<String, String>()

    val failFileIds = hashSetOf<String>() // 文件加载失败

    // 云空间不足提示
    val toastSpace = MutableLiveData<ToastSpaceResult?>(null)

    // 更新场景封面
    val updateCover = MutableLiveData<Any?>(null)

    // 更新全部场景封面
    private val _updateAllCover = MutableLiveData<Any?>(null)
    val updateAllCover = _updateAllCover

    // 更新时长
    val updateDuration = MutableLiveData<Any?>(null)

    // 更新字幕文本
    val updateSubtitleText = MutableLiveData<Any?>(null)

    // 脚本默认编辑模式
    val scriptEditMode = MutableLiveData(true)

    // 待删除资源ID
    val deleteResourcesId: LinkedHashSet<String>
        get() {
            // The set belongs to projectHelper, so removals recorded here are the ones a save with
            // toCloud = true is told to delete.
            return projectHelper.deleteResource
        }

    // 工程节点
    val projectNode: ProjectNode?
        get() {
            return projectHelper.projectNode
        }

    /**
     * Forwards to the helper's flag; createVideo sets it to true before a cloud export, and a save
     * with isDling sets it to false afterwards.
     */
    var isEnableSaveProject: Boolean
        get() = projectHelper.saveEnable
        set(value) {
            projectHelper.saveEnable = value
        }

    /**
     * Becomes true once the helper holds a node; toUploadCloudUp and getResourcePath act on it
     * before they use cloud folders.
     */
    val isProjectNodeInitialized: Boolean
        get() = projectNode != null

    var originProjectConfig: ProjectConfigEntity? = null // 最初原始的工程

    /**
     * One dedicated thread for ordered background work; it is closed when the view model is
     * cleared.
     */
    private val continuationContext = newSingleThreadContext("context")

    private val projectRepository = ProjectRepository()

    private val ttSRepository: TTSRepository by lazy { TTSRepository() }

    private val accountService: AccountService by accountService()

    // 云空间不足
    private var isCloudNotEnough = false

    /**
     * Passed to the helper together with the visibility flag, and also to ProjectCoverUploader.
     */
    private var projectType = 1

    // 保存任务
    private var job: Job? = null
    /**
     * The timer that puts a delayed save state back to IDLE; a state with no delay cancels it.
     */
    private var lastJob: Job? = null
    private var projectIsVisible = false
    /**
     * updateProjectCover compares against this to skip a second upload of an equal File.
     */
    private var lastCoverFile: File? = null

    /**
     * The helper receives this view model's durationMap object itself, so durations recorded here
     * by downloadMaterial and updateDuration land in the map the helper holds.
     */
    internal val projectHelper: ProjectSaveHelper = ProjectSaveHelper().apply {
        durationMap = this@ProjectViewModel.durationMap
        onSaveStateUpdate = { state, time ->
            this@ProjectViewModel.updateSaveState(state, time)
        }
        // Draws the first common scene as the cover; it returns null when there is no project, no
        // common scene or no scenesCoverDrawer.
        getCover = getCover@{
            val project = this@ProjectViewModel.projectFlow.value ?: return@getCover null
            val scene = project.getCommonScenes().firstOrNull() ?: return@getCover null
            this@ProjectViewModel.scenesCoverDrawer?.drawScene(project, scene, false)
        }
    }

    /**
     * Optional; while it is null, copyScene, setDub and setAvatarVoice skip their voice matching
     * steps.
     */
    var voiceMatcher: VoiceMatcher? = null

    var scenesCoverDrawer: ScenesCoverDrawer? = null

    /**
     * Makes saveSafe's saves run one after another, and guards createVideo's local switch-off of
     * saving.
     */
    private val mutex = Mutex()

    /**
     * Loads with resource id 0 and not from a local temp copy, as a visible project of type 1.
     * Unlike the other overload, it does not call getProjectResource and does not touch the
     * loading or error flags.
     */
    fun bindProject(projectEntity: ProjectConfigEntity, projectNode: ProjectNode, isVisible: Boolean = true) {
        setProjectVisibleAndProjectType(isVisible, 1)
        viewModelScope.launchSafely {
            projectHelper.getProject(projectEntity, projectNode, 0, false)
            ProjectConstants.getPlanAsync()
        }
    }

    /**
     * Runs in the background and only ever sets isCloudNotEnough to true, never back to false. For
     * example, a duration of 90 is checked as 90000.
     */
    private fun checkCloud() {
        val isEnoughSpace = Ref.BooleanRef()
        viewModelScope.launchSafely {
            // 校验云空间是否足够
            isEnoughSpace.element = CloudHelper.isEnoughSpaceNoToast(projectDurationFlow.value * 1000L)
            if (!isEnoughSpace.element) {
                // Once set, checkSave throws a space error, and isProjectLocal treats a project
                // not yet created in the cloud as local.
                isCloudNotEnough = true
            }
        }
    }


    /**
     * Collects the resource ids of human layers in common scenes that parse to a positive Int:
     * "12" is kept, while "0" and "abc" are dropped. It then asks about all of them in one batch
     * request.
     */
    private suspend fun checkResourceStatus(projectEntity: ProjectConfigEntity) {
        // Cleared first, so the flag reflects only the latest check.
        hasOfflineResource = false
        val resourceIdList = arrayListOf<Int>()
        projectEntity.getCommonScenes().forEach { sceneEntity ->
            sceneEntity.layers.find { it.isHuman() }?.resource?.resourceId?.let { resourceId ->
                resourceId.toIntOrNull()?.takeIf { it > 0 }?.let(resourceIdList::add)
            }
        }

        // With no ids, the if/else yields null and the forEach is skipped, so no request is sent.
        if (resourceIdList.isNotEmpty()) {
            Omp.api.checkResourceState(ResourceAuthBody(resourceIdList))
        } else {
            null
        }?.forEach {
            if (it.isOffline()) {
                hasOfflineResource = true
                // For each offline resource, matching human layers are removed from every scene in
                // scenes, not only from the common scenes the ids came from.
                projectEntity.scenes.forEach { sceneEntity ->
                    sceneEntity.layers.removeAll { layerEntity ->
                        layerEntity.isHuman() && layerEntity.resource?.resourceId == it.id.toString()
                    }
                }
            }
        }
    }

    /**
     * Clamps each voice pause symbol to the subtitle text length: with text of 10 characters, a
     * symbol at index 14 moves to 10. createVideo applies it to the copy it exports.
     */
    private fun compactProject(project: ProjectConfigEntity) {
        project.getCommonScenes().forEach { sceneEntity ->
            sceneEntity.getSubTittleLayer()?.text?.symbol?.voicePauseSymbols?.forEach { symbol ->
                if (symbol.index > sceneEntity.getTextData().length) {
                    symbol.index = sceneEntity.getTextData().length
                }
            }
        }
    }

    /**
     * 获取项目所需的资源
     */
    private suspend fun getProjectResource(projectEntity: ProjectConfigEntity, type: Int) {
        // A throw here ends the load before anything is published.
        if (projectEntity.getCommonScenes().isEmpty()) {
            throw RuntimeException("common scenes is empty.")
        }
        // Downloads run first so that local paths and durations exist before the speech durations
        // are read and updateValue publishes the project.
        downloadMaterial(projectEntity)
        CloudCensorHelper.getViolationIds(projectEntity)
        getTempTtsDuration(projectEntity)
        // A failed status check is swallowed, so the load still goes on; only type 1 runs the
        // check at all.
        runCatching {
            if (type == 1) {
                checkResourceStatus(projectEntity)
            }
        }

        updateValue(projectEntity)
    }

    /**
     * Adds up the milliseconds of the scenes whose human layer is a real human and returns
     * seconds: scenes of 3000 and 4500 ms give 7.5.
     */
    private fun getRealHumanDuration(): Double {
        var videoRealHumanDuration = 0.0
        projectFlow.value?.getCommonScenes()?.forEach { scene ->
            val isVideoAvatar = scene.getHumanLayer()?.isRealHuman() ?: false
            if (isVideoAvatar) {
                videoRealHumanDuration += getSceneDurationMs(scene)
            }
        }
        return videoRealHumanDuration / 1000.0
    }

    fun getTitle(projectEntity: ProjectConfigEntity? = projectFlow.value) =
        projectHelper.getTitle(projectEntity)

    /**
     * Runs after removeScene has taken the scene out of the list, so the reference scan below sees
     * only the files the remaining scenes use.
     */
    private fun removeSceneResource(sceneEntity: SceneEntity) {
        val existsResource = hashSetOf<String>()
        // Runs on the main thread, like the other edits of the scene list and the deletion set, so
        // these reference scans never run in parallel with them.
        viewModelScope.launchSafely {
            // Gathers every non-empty file id still used by a layer or a recorded voice in the
            // other scenes.
            projectFlow.value?.scenes?.forEach { otherScene ->
                otherScene.userVoice?.resource?.fileId?.takeIf { it.isNotEmpty() }
                    ?.run(existsResource::add)
                otherScene.layers.forEach { otherLayer ->
                    otherLayer.resource?.fileId?.takeIf { it.isNotEmpty() }
                        ?.run(existsResource::add)
                }
            }

            sceneEntity.layers.forEach { layer ->
                // 只删除其他场景未引用的资源
                layer.resource?.fileId?.takeIf { it.isNotEmpty() && !existsResource.contains(it) }
                    ?.let(deleteResourcesId::add)
                // A video layer's imageUrl with no host (for example a plain file path) is also
                // queued for deletion; a URL with a host is left alone.
                layer.media?.imageUrl?.takeIf { it.isNotEmpty() }?.run {
                    if (Uri.parse(this).host.isNullOrEmpty() && layer.isVideo()) {
                        deleteResourcesId.add(this)
                    }
                }
            }
        }
    }

    /**
     * 加锁保存工程，isDling 为 true 时保存后禁用保存
     */
    private suspend fun saveSafe(
        now: Boolean = false,
        projectConfigEntity: ProjectConfigEntity? = projectFlow.value,
        isDling: Boolean = false,
        toCloud: Boolean = false
    ) {
        // With no project, nothing is saved and the duration is not refreshed.
        if (projectConfigEntity == null) return

        // Under the mutex, two saves never overlap. The save itself runs on Default, and the save
        // switch is turned off only after the save has finished.
        mutex.withLock {
            withContext(Dispatchers.Default) {
                // A save for the cloud also drops the resources removed from the project; now skips
                // the unchanged-project check.
                projectHelper.saveProject(projectConfigEntity, needDeleteResource = toCloud, forceUpdate = now)
            }
            if (isDling) {
                isEnableSaveProject = false
            }
        }

        // Runs after the lock is released; if the duration changed, this schedules another
        // debounced save.
        updateDuration()
    }

    /**
     * By default the current music volume is kept, or 1f when there is none. The music is replaced
     * by a new entity with that resource and a debounced save follows; without a project, nothing
     * happens.
     */
    fun setMusic(
        musicResourceId: String,
        @FloatRange(from = -1.0, to = 1.0) volume: Float = projectFlow.value?.music?.volume ?: 1f
    ) {
        projectFlow.value?.run {
            music = MusicEntity(ResourceEntity(musicResourceId), volume)
            saveProject()
        }
    }

    /**
     * Keeps the view model's copies and the helper's copies of these two values the same.
     */
    private fun setProjectVisibleAndProjectType(isVisible: Boolean, type: Int) {
        projectIsVisible = isVisible
        projectType = type
        projectHelper.isVisible = isVisible
        projectHelper.projectType = type
    }

    /**
     * A delay of 0 sets the state at once and cancels the pending revert. Otherwise the state is
     * set and, after the delay, reset to IDLE only if it has not changed: for example, a state
     * with 2000 ms reverts after 2 s unless another state replaced it first. This is why an older
     * timer cannot clear a newer state.
     */
    private fun updateSaveState(state: SaveState, delayTime: Long) {
        if (delayTime == 0L) {
            saveStateFlow.value = state
            lastJob?.cancel()
            lastJob?.cancel()
            return
        }
        lastJob = viewModelScope.launch {
            saveStateFlow.value = state
            delay(delayTime)
            if (saveStateFlow.value == state) {
                saveStateFlow.value = SaveState.IDLE
            }
        }
    }

    /**
     * projectFlow is set first because updateDuration and checkCloud both read it. The first
     * common scene becomes the current scene, and the helper is told last that loading is
     * complete.
     */
    private fun updateValue(projectEntity: ProjectConfigEntity) {
        projectFlow.value = projectEntity
        projectEntity.getCommonScenes().firstOrNull()?.let { sceneFlow.value = it }
        updateDuration()
        checkCloud()
        projectHelper.loadProjectConfigComplete()
    }

    /**
     * Removes a re-used file id from the deletion set, so the next cloud save does not delete a
     * file that is back in use.
     */
    fun addResource(resourceEntity: ResourceEntity?) {
        resourceEntity?.fileId?.takeIf { it.isNotEmpty() && deleteResourcesId.contains(it) }
            ?.let(deleteResourcesId::remove)
    }

    /**
     * isFromLocalTemp defaults to true only when enterType is "3". The completion handler below
     * always clears loadingLiveData and sorts failures into a space shortage or a general error.
     */
    fun bindProject(
        projectEntity: ProjectConfigEntity?,
        projectNode: ProjectNode?,
        resourceID: Long,
        enterType: String? = "99",
        isFromLocalTemp: Boolean = enterType == "3",
        isVisible: Boolean = true,
        proType: Int = 1
    ) {
        setProjectVisibleAndProjectType(isVisible, proType)

        // The loaded project goes straight into getProjectResource, which publishes it once its
        // files and durations are ready.
        viewModelScope.launchSafely {
            projectHelper.getProject(projectEntity, projectNode, resourceID, isFromLocalTemp, enterType)
                .also { waitProject ->
                    getProjectResource(waitProject, proType)
                }

            ProjectConstants.getPlanAsync(true)
        }.invokeOnCompletion { throwable ->
            loadingLiveData.postValue(false)
            // A space shortage sets isCloudNotEnough and emits a ToastSpaceResult; any other
            // failure except cancellation posts the error flag and shows a toast.
            if (throwable is CloudException && CloudException.isSpaceNotEnouch(throwable)) {
                isCloudNotEnough = true
                toastSpace.value = ToastSpaceResult()
            } else if (throwable != null && throwable !is CancellationException) {
                errorLiveData.postValue(true)
                showToast(R.string.edit_fetch_fail)
            }
        }
    }

    /**
     * Clears and refills the existing scenes list in the new order, so the project keeps the same
     * list object, and then schedules a save.
     */
    fun changeSort(data: MutableList<SceneEntity>) {
        val project = projectFlow.value ?: return
        project.scenes.removeAll { true }
        project.scenes.addAll(data)
        saveProject()
    }

    /**
     * Returns false while no project is loaded; otherwise the helper decides.
     */
    fun checkCreate(): Boolean {
        if (projectFlow.value == null) {
            return false
        }

        return projectHelper.checkCreate()
    }

    /**
     * 创建视频前，有未保存的修改时保存到云端
     */
    suspend fun checkSave() {
        // Does nothing while the helper is still in its initial state. A lack of cloud space
        // throws before any save happens or unLock is called.
        if (projectHelper.isInitial) return

        // 云空间不足
        if (isCloudNotEnough) {
            throw CloudException(ErrorCode.ERR_CLOUD_SPACE_NOT_ENOUGH, "云空间不足")
        }

        // Saves at once to the cloud only when the helper reports unsaved changes or files are
        // waiting for deletion.
        val projectConfig = projectFlow.value
        if (projectConfig != null &&
            (
                    projectHelper.needSave()
                            || deleteResourcesId.isNotEmpty())
        ) {
            saveSafe(true, toCloud = true)
        }

        unLock()
    }

    /**
     * Does nothing when the scene has no recorded voice file.
     */
    fun clearVoice(
        scene: SceneEntity,
        srtText: String,
        isVertical: Boolean = projectFlow.value?.isVertical != false
    ) {
        val fileId = scene.userVoice?.resource?.fileId
        if (fileId.isNullOrEmpty()) {
            return
        }
        // Resets the subtitle text first; the voice file id then goes to removeLayerResource,
        // which queues it only if no scene still refers to it.
        scene.setText(srtText, isVertical, true)
        removeLayerResource(fileId)
        // A delay of 0 replaces any pending save with one that starts right away.
        saveProjectSafe(0)
    }

    /**
     * 复制场景，插入到原场景之后
     */
    suspend fun copyScene(sceneEntity: SceneEntity, isToAi: Boolean): SceneEntity? {
        // Copies the scene through a Gson round trip and inserts the copy right after the
        // original. It returns null when there is no project or the scene is not in the list.
        val projectConfigEntity = projectFlow.value ?: return null
        val gson = Gson()
        // The match is by identity, so a scene that is equal but is a different object is not
        // found.
        val index = projectConfigEntity.scenes.indexOfFirst { it === sceneEntity }
        if (index < 0) return null
        val dataString = gson.toJson(sceneEntity)
        // Layers with no resource, text or media are dropped from the copy.
        return gson.fromJson(dataString, SceneEntity::class.java).also { copyScene ->
            if (copyScene.layers.isNotEmpty()) {
                copyScene.layers.removeAll { layer ->
                    layer.resource == null && layer.text == null && layer.media == null
                }
            }

            copyScene.coverFile = sceneEntity.coverFile
            // Each copied layer takes its local path from the first original layer with the same
            // fileId.
            copyScene.layers.forEach { layer ->
                layer.resource?.path =
                    sceneEntity.layers.find { original -> original.resource?.fileId == layer.resource?.fileId }?.resource?.path
            }

            // A copy for AI keeps only background, human and subtitle layers, and has no recorded
            // voice, subtitle text, pause symbols or dynamic subtitles.
            if (isToAi) {
                copyScene.tempTtsDuration = 0
                copyScene.userVoice = null
                copyScene.getSubTittleLayer()?.text?.textData = ""
                copyScene.getSubTittleLayer()?.text?.symbol = null
                copyScene.getSubTittleLayer()?.dynamicSubtitles?.let {
                    it.srtFileString = null
                    it.sstWord = mutableListOf()
                }
                copyScene.layers =
                    copyScene.layers.filter { layerEntity -> layerEntity.isBackground() || layerEntity.isHuman() || layerEntity.isSubTitle() }
                        .toMutableList()
            } else {
                copyScene.tempTtsDuration = sceneEntity.tempTtsDuration
            }

            // The copy is not saved here; updateDuration schedules a save only if the project
            // duration changed.
            projectConfigEntity.scenes.add(index + 1, copyScene)
            updateDuration()

            // The copy is unmatched only when the original scene is unmatched as well.
            voiceMatcher?.run {
                if (!isUnMatchScene(sceneEntity)) return@run
                unMatchScene(copyScene)
            }
        }
    }

    suspend fun createVideo(
        coverFile: (suspend () -> File?),
        roomId: Long,
        projectConfigEntity: ProjectConfigEntity? = projectFlow.value,
        taskCode: String,
        duration: Int = getProjectDuration(),
        isSocket: Boolean,
        isToCloud: Boolean = true,
        videoCreateExtend: VideoCreateExtend.VideoType,
        checkLocalProject: ((ProjectConfigEntity, isLocalProject: Boolean) -> Boolean)? = null
    ): CreateVideoResult {
        // Every failure path returns a result of -1 with an empty string.
        if (projectConfigEntity == null) return CreateVideoResult(-1, "", null)
        val configEntity: ProjectConfigEntity
        // For a cloud export, the pending debounced save is cancelled, the cloud project is
        // created if there is no node yet, and a deep copy is clamped, checked and saved at once.
        // The save deletes removed files and then turns saving off.
        if (isToCloud) {
            job?.cancel()
            if (!isProjectNodeInitialized) {
                toUploadCloudUp()
            }
            isEnableSaveProject = true

            configEntity =
                Gson().fromJson(Gson().toJson(projectConfigEntity), ProjectConfigEntity::class.java)

            compactProject(configEntity)

            // 本地工程存在错误
            if (checkLocalProject != null && !checkLocalProject(configEntity, true)) {
                val exception = IllegalStateException("localProject is wrong")
                runCatching {
                    ProjectTacker.trackExportFail(
                        projectNode, projectConfigEntity, exception
                    )
                }
                return CreateVideoResult(-1, "", null)
            }

            // Arguments in order: now, the copy, isDling and toCloud.
            saveSafe(true, configEntity, true, true)
        } else {
            // While the helper is saving, another save is run with isDling so saving ends up off.
            // Otherwise saving is switched off under the mutex, so the switch cannot happen in the
            // middle of a save.
            if (projectHelper.isSaving) {
                saveSafe(now = false, projectConfigEntity, isDling = true, true)
                configEntity = projectConfigEntity
            } else {
                configEntity = projectConfigEntity
                mutex.withLock {
                    isEnableSaveProject = false
                }
            }
        }

        // Exports need a node with both a desc file id and a path file id; the toast is shown on
        // the main thread.
        if (projectNode == null || projectNode!!.desc_file_id.isNullOrEmpty() || projectNode!!.path_file_id.isNullOrEmpty()) {
            withContext(Dispatchers.Main.immediate) {
                showToast(R.string.res_create_error)
            }
            runCatching {
                ProjectTacker.trackExportFail(
                    null, projectConfigEntity, IllegalStateException("projectNode is illegal")
                )
            }
            return CreateVideoResult(-1, "", null)
        }

        // Reads the project back from the cloud and checks that copy with isLocalProject = false.
        val cloudProject = projectRepository.getProject(projectNode!!, false)

        if (checkLocalProject != null && !checkLocalProject(cloudProject, false)) {
            withContext(Dispatchers.Main.immediate) {
                showToast(R.string.res_create_error)
            }
            runCatching {
                ProjectTacker.trackExportFail(
                    projectNode,
                    projectConfigEntity,
                    IllegalStateException("cloudProject is wrong")
                )
            }

            return CreateVideoResult(-1, "", null)
        }

        // 监听项目
        projectNode?.let(CreateVideoObserver::onCreateVideo)

        // Uses the current projectFlow value and takes at least 1, so a duration of 0 becomes 1.
        val projectDuration = getProjectDuration().coerceAtLeast(1).toLong()

        val result = projectRepository.createVideo(
            taskCode,
            projectDuration,
            getRealHumanDuration(),
            configEntity,
            roomId,
            isSocket,
            videoCreateExtend,
            coverFile
        )
        // Records the duration argument, which is not clamped, under the new task id.
        MMKVManger.setVideoEstimateDuration(result.taskId, duration)

        // Releases the helper's lock and then cancels ProjectManager's recovery; both happen only
        // after a successful submission.
        unLock()
        ProjectManager.cancelRecover()
        return result
    }

    /** Submits the export task of the params' project under the given title. */
    suspend fun createVideoTask(params: ExportParams, title: String) {
        // By position, the node id becomes roomId, the title becomes taskCode and isCheckedText
        // becomes isSocket; successExport receives every result, including -1 failures.
        val result = createVideo(
            params.coverInvoke, params.projectNode.id, params.project, title, params.projectDuration,
            params.isCheckedText, videoCreateExtend = params.videoType
        )
        params.successExport?.invoke(result)
    }

    /**
     * Returns 0 while no project is loaded.
     */
    fun getProjectDuration(): Int {
        return projectFlow.value?.let(::calculateDuration) ?: 0
    }

    /**
     * If there is no node yet, the cloud project is created and saved right away so a folder id
     * exists.
     */
    suspend fun getResourcePath(): String {
        if (!isProjectNodeInitialized) {
            projectHelper.toUploadCloudUp()
            saveNow()
        }

        // Returns an empty string when the node or its resource folder id is still missing.
        return projectNode?.resource_file_id ?: ""
    }

    /**
     * 工程未在云端创建且云空间不足时视为本地工程
     */
    fun isProjectLocal(isTips: Boolean = true): Boolean {
        // All three conditions must hold; a ToastSpaceResult is emitted only when isTips is true.
        if (!isProjectCreate() && isCloudNotEnough && projectFlow.value != null) {
            if (isTips) toastSpace.value = ToastSpaceResult()
            return true
        }

        return false
    }

    fun projectConfigIsChanged(): Boolean {
        // Returns false while no project is loaded; otherwise the helper compares the config.
        return if (projectFlow.value == null) {
            false
        } else {
            projectHelper.projectConfigIsChanged()
        }
    }

    /**
     * Needs both a project and a current scene. fileId is read before the layer's resource may be
     * replaced, so the old file still goes through the deletion check.
     */
    fun removeLayer(layer: LayerEntity) {
        projectFlow.value ?: return
        val sceneEntity = sceneFlow.value ?: return
        val fileId = layer.resource?.fileId
        var url = layer.media?.imageUrl
        if (url != null && (url.isEmpty() || !Uri.parse(url).host.isNullOrEmpty() || !layer.isVideo())) {
            url = null
        }
        // A replaceable image or video layer is not removed; it becomes a sticker that keeps only
        // its resource id.
        if (layer.isReplaceImageOrVideo) {
            layer.type = LayerEntity.LayerTypeEnum.STICKER.value
            layer.resource = ResourceEntity(layer.resource?.resourceId)
            // If the resource id does not parse to an Int, the layer's media is left as it was.
            layer.resource?.resourceId?.toIntOrNull()?.let {
                val option = BitmapUtils.getBitmapOption(it.getCoverPath())
                // A missing cover bitmap gives a width and height of 0; the flip is kept, or NONE
                // is used when there was no media.
                val width = option?.outWidth?.toFloat()
                    ?: 0f
                val height = option?.outHeight?.toFloat()
                    ?: 0f
                val imageUrl = OmpResource.get(it)?.thumbUrl
                val flip = layer.media?.flip ?: MediaEntity.FlipEnum.NONE.value
                layer.media =
                    MediaEntity(
                        width,
                        height,
                        imageUrl,
                        flip,
                    )
            }
            updateSceneCover()
        } else {
            sceneEntity.remove(layer)
            updateSceneCover()
        }
        fileId?.let(::removeLayerResource)
        url?.let(::removeLayerResource)

        // Clears the flow first when it already holds an equal layer; StateFlow ignores equal
        // values, and this makes removing the same layer again emit once more.
        if (removeLayerFlow.value == layer) {
            removeLayerFlow.value = null
        }
        removeLayerFlow.value = layer
        updateDuration()
    }

    /**
     * Scans every scene's layers and recorded voices for file ids still in use, and adds
     * removeField to the deletion set only if it is non-empty and not found.
     */
    fun removeLayerResource(removeField: String) {
        val existsResource = hashSetOf<String>()

        projectFlow.value?.run {
            scenes.forEach { scene ->
                scene.layers.forEach { layer ->
                    layer.resource?.fileId?.takeIf { it.isNotEmpty() }?.run(existsResource::add)
                    scene.userVoice?.resource?.fileId?.takeIf { it.isNotEmpty() }
                        ?.run(existsResource::add)
                }
            }
        }
        if (!existsResource.contains(removeField) && removeField.isNotEmpty()) {
            deleteResourcesId.add(removeField)
        }
    }

    /**
     * The match is by identity, and a scene that is not in the list is ignored.
     */
    fun removeScene(item: SceneEntity) {
        val project = projectFlow.value ?: return
        val index = project.scenes.indexOfFirst { it === item }
        if (index < 0) return
        project.scenes.removeAt(index)
        // The scene is taken out of the list before its resources are scanned, so its own files do
        // not count as still in use.
        removeSceneResource(item)
        updateDuration()
    }

    // 请求本地缺失的配音资源信息
    suspend fun requestVoicesCategoryInfo(projectEntity: ProjectConfigEntity) {
        // Keeps scenes whose voice resource id is a positive Int with no cached OmpResource entry.
        val needRequestScenes = projectEntity.scenes.filter { sceneEntity ->
            val resourceId = sceneEntity.voice?.resourceId?.toIntOrNull()
            resourceId != null && resourceId > 0 && OmpResource.get(resourceId) == null
        }

        val ids = needRequestScenes.mapNotNull { it.voice?.resourceId?.toIntOrNull() }

        if (ids.isEmpty()) return

        // One batch request on IO with comma-joined ids, for example [3, 7] becomes "3,7"; each
        // returned entry goes into the OmpResource cache.
        val elementInfo = withContext(Dispatchers.IO) {
            Omp.api.suspendBatchElement(ids.joinToString(","))
        }

        elementInfo.forEach {
            OmpResource.putFromPackInfo(it)
        }
    }

    fun saveProjectSafe(delayed: Long = 500L, taskCreate: Boolean = false) {
        job?.cancel()
        // Debounces saves: each call cancels the previous job, and only the last call in a burst
        // saves, once its delay has passed. taskCreate is passed as the now flag.
        val job = viewModelScope.launchSafely {
            delay(delayed)
            saveSafe(taskCreate)
        }.apply {
            // Clears the field only when it still points to this job, so a cancelled older job
            // that finishes late cannot drop a newer one.
            invokeOnCompletion {
                if (this@ProjectViewModel.job === this) {
                    this@ProjectViewModel.job = null
                }
            }
        }
        this.job = job
    }

    /**
     * With isAll, the whole project is matched; otherwise only the current scene is. Nothing
     * happens without a project or a scene.
     */
    fun setAvatarVoice(count: Int, isAll: Boolean) {
        if (isAll) {
            val projectEntity = projectFlow.value ?: return
            voiceMatcher?.setHumanVoice(projectEntity, count)
        } else {
            val scene = sceneFlow.value ?: return
            voiceMatcher?.setHumanVoice(scene, count)
        }
    }

    fun setDub(
        targetId: String,
        algorithmID: String,
        lang: String,
        rate: Float,
        speechRate: Int = 0,
        volume: Int = 0,
        pitch: Int = 0,
        style: String,
        platformId: Int,
        isAll: Boolean = false
    ) {
        // With isAll, the project is unmatched and the dub is set on every common scene. Without a
        // current scene, run returns early and nothing is saved.
        projectFlow.value?.run {
            if (isAll) {
                voiceMatcher?.unMatchProject()
                getCommonScenes().forEach { sceneEntity ->
                    sceneEntity.setSceneDub(
                        targetId, algorithmID, lang, rate, speechRate, volume, pitch, style, platformId
                    )
                }
            } else {
                sceneFlow.value?.also {
                    voiceMatcher?.unMatchScene(it)
                    it.setSceneDub(
                        targetId, algorithmID, lang, rate, speechRate, volume, pitch, style, platformId
                    )
                } ?: return@run
            }
            saveProject()
            updateDuration.value = Any()
        }
        // These two run even when there is no project or no scene.
        voiceMatcher?.cancelSetAvatarVoice()
        onDubSet.value = Any()
    }


    /**
     * Emits null first when the scene equals the current one, so collectors react again to the
     * same scene.
     */
    fun setScene(scene: SceneEntity) {
        if (scene == sceneFlow.value) {
            sceneFlow.value = null
        }
        sceneFlow.value = scene
    }

    fun setTextAnimation(
        layer: LayerEntity,
        value: Int?,
        key: String?,
        @FloatRange(
            from = 0.0, to = 1.0
        ) speed: Float = 0.168f
    ) {
        // Both null clears the animation. Otherwise key must not be null, or !! throws; a null
        // value with a key is stored as the text "null". speed is used for both speeds.
        if (key == null && value == null) {
            layer.text?.animation = null
        } else {
            layer.text?.animation = TextAnimation(
                value.toString(), key!!, speed, speed
            )
        }
        saveProjectSafe()
    }

    /**
     * 上云
     */
    fun toUploadCloudUp() {
        // Does nothing while no project is loaded.
        projectFlow.value ?: return

        projectHelper.toUploadCloudUp()
    }

    /**
     * Always signals updateDuration, then recomputes the project duration.
     */
    fun updateDuration(isRefresh: Boolean = true) {
        projectFlow.value ?: return
        updateDuration.value = Any()
        val lastDuration = projectDurationFlow.value
        projectDurationFlow.value = getProjectDuration()
        // A save 100 ms later is scheduled only when the duration changed and isRefresh is true:
        // 12 to 15 saves, 12 to 12 does not.
        if (lastDuration != projectDurationFlow.value && isRefresh) {
            saveProjectSafe(100)
        }
    }

    /**
     * Null is ignored, and so is a file equal to the last one.
     */
    fun updateProjectCover(file: File?) {
        if (file == null) return
        // The file is remembered even when there is no node yet, so passing the same file again
        // later does not upload it.
        if (lastCoverFile == file) return
        lastCoverFile = file
        projectNode?.let { node ->
            ProjectCoverUploader.uploadCover(node, file, projectIsVisible, projectType)
        }
    }

    fun updateSubtitleText() {
        projectFlow.value ?: return
        updateSubtitleText.value = Any()
        saveProjectSafe(100)
    }

    suspend fun uploadBackGround(sceneEntity: SceneEntity, path: String): String {
        // Returns an empty string when the scene has no background layer; the file's type chooses
        // the image or video prefix.
        val layerEntity = sceneEntity.getBackGroundLayer() ?: return ""
        val file = File(path)
        val type = if (FileUtils.isImage(file)) PREFIX.BG_IMAGE else PREFIX.BG_VIDEO
        val name = CloudNameHelper.addPrefix(file.name, type)
        val resourcePath = getResourcePath()
        // getResourcePath may create the cloud project first, and a failed upload throws.
        val fileId = CloudHelper.upload(path, resourcePath, name) ?: throw IllegalStateException("upload failed: $path")
        withContext(Dispatchers.IO) {
            MediaUtils.getMediaDuration(path)
        }

        // Records the media length under the new file id; the layer only gets the local path, and
        // the file id is returned to the caller.
        updateDuration(fileId, path)
        layerEntity.resource?.path = path

        return fileId
    }

    /**
     * Replaces the material of an image or video layer by the local file at path: the file is
     * uploaded to the project's resource folder and the layer takes its file id, path and size (a
     * picture turns the layer into an image layer, a video into a video layer; a sticker keeps its
     * type). The old trim no longer applies; the project is saved.
     */
    suspend fun replaceMaterial(scene: SceneEntity, layer: LayerEntity, path: String) {
        val file = File(path)
        val isImage = FileUtils.isImage(file)
        val name = CloudNameHelper.addPrefix(file.name, if (isImage) PREFIX.UPLOAD_IMAGE else PREFIX.UPLOAD_VIDEO)
        val fileId = CloudHelper.upload(path, getResourcePath(), name) ?: throw IllegalStateException("upload failed: $path")
        // For an image, only the bounds are decoded; a video's size comes from MediaUtils.
        val (width, height) = withContext(Dispatchers.IO) {
            if (isImage) {
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(path, options)
                options.outWidth to options.outHeight
            } else {
                MediaUtils.getVideoSize(path).let { it.width to it.height }
            }
        }
        // Only image and video layers change type, so a sticker keeps its own type.
        if (layer.isImage() || layer.isVideo()) {
            layer.type = if (isImage) LayerEntity.LayerTypeEnum.IMAGE.value else LayerEntity.LayerTypeEnum.VIDEO.value
        }
        // An existing resource object is reused, so fields not set here, such as the resource id,
        // stay as they were.
        layer.resource = (layer.resource ?: ResourceEntity()).also {
            it.fileId = fileId
            it.path = path
            it.cloudFileName = name
        }
        // Existing media keeps its other fields but loses its trim.
        val media = layer.media
        if (media == null) {
            layer.media = MediaEntity(width.toFloat(), height.toFloat(), null)
        } else {
            media.width = width.toFloat()
            media.height = height.toFloat()
            media.trim = null
        }
        // Only videos have a length to record; images leave the durations as they are.
        if (!isImage) updateDuration(fileId, path)
        // Emits the scene again when it is the current one, so observers see the new material.
        if (sceneFlow.value === scene) setScene(scene)
        saveProjectSafe()
    }

    /**
     * 记录资源时长并更新工程时长
     */
    fun updateDuration(field: String, path: String) {
        // The length is stored before the recompute so that the new entry counts in it.
        durationMap[field] = MediaUtils.getMediaDuration(path)
        updateDuration()
    }

    /**
     * 下载资源
     */
    private suspend fun downloadMaterial(projectConfigEntity: ProjectConfigEntity) {
        // Cloud files of the layers and the recorded voices that have no local copy yet; a file
        // that fails to download stays without path.
        withContext(Dispatchers.Default) {
            projectConfigEntity.getCommonScenes().forEach { scene ->
                val resources = scene.layers.mapNotNull { it.resource } + listOfNotNull(scene.userVoice?.resource)
                resources.forEach { resource ->
                    val fileId = resource.fileId
                    // A resource is downloaded when it has a file id but no path, or when its path
                    // no longer exists on disk.
                    if (!fileId.isNullOrEmpty() && (resource.path.isNullOrEmpty() || !File(resource.path!!).exists())) {
                        runCatching { CloudHelper.download(fileId).filePath }
                            .onSuccess { path ->
                                resource.path = path
                                // The map is written here from the Default dispatcher.
                                durationMap[fileId] = MediaUtils.getMediaDuration(path)
                            }
                            .onFailure { it.printStackTrace() }
                    }
                }
            }
        }
    }

    /**
     * Milliseconds, used by getRealHumanDuration; getSceneDuration below returns the helper's Int
     * value.
     */
    private fun getSceneDurationMs(sceneEntity: SceneEntity): Long {
        return projectHelper.getSceneDurationMs(sceneEntity)
    }

    /**
     * The helper's value for one scene, as an Int.
     */
    fun getSceneDuration(sceneEntity: SceneEntity): Int {
        return projectHelper.getSceneDuration(sceneEntity)
    }

    fun updateAllSceneCover() {
        _updateAllCover.value = Any()
    }

    fun updateSceneCover() {
        updateCover.value = Any()
    }

    fun updateSceneTTSDuration() {
        updateDuration.value = Any()
    }

    /**
     * true means script mode and false means srt mode, set by switchSrtEditMode.
     */
    fun switchScriptEditMode() {
        scriptEditMode.value = true
    }

    fun switchSrtEditMode() {
        scriptEditMode.value = false
    }

    private suspend fun getTempTtsDuration(projectConfigEntity: ProjectConfigEntity) {
        // The length of each scene's cached speech, so durations show before any synthesis.
        withContext(Dispatchers.Default) {
            val repository = TTSRepository()
            projectConfigEntity.getCommonScenes().forEach { scene ->
                scene.tempTtsDuration = repository.getTempTTSDuration(scene)
            }
        }
    }

    /**
     * Saves without the debounce delay and returns only after the save ends; taskCreate is passed
     * as now.
     */
    suspend fun saveNow(taskCreate: Boolean = false) {
        saveSafe(taskCreate, projectConfigEntity = projectFlow.value)
    }

    /**
     * The same as saveProjectSafe with its 500 ms default delay.
     */
    fun saveProject() {
        saveProjectSafe()
    }

    private fun throwSpaceNotEnough() {
    }

    /**
     * Closes the dedicated thread once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        continuationContext.close()
    }

    private fun unLock() {
        projectHelper.unLock()
    }

    private fun isProjectCreate(): Boolean {
        // True only with a node whose id is not 0 and a loaded project.
        return isProjectNodeInitialized && projectNode!!.id != 0L && projectFlow.value != null
    }

    /**
     * Both forward to the helper; the second one is the millisecond version.
     */
    fun calculateDuration(project: ProjectConfigEntity) = projectHelper.calculateDuration(project)

    fun calculateDurationMS(project: ProjectConfigEntity) = projectHelper.calculateDurationMS(project)

}
