/*
 * Loads an editing project from one of several sources and saves later edits according to where
 * the project lives: only locally, waiting for its first cloud upload, or already in the cloud.
 * getProject stores the config and picks a ProjectType. saveProject then does one of four things:
 * promotes the type only, writes a filtered local copy, creates the cloud project, or runs the
 * cloud save that uploads changes and deletes unreferenced files. Hash codes of the node and
 * config are kept as tags so unchanged data is not uploaded again. Progress goes out through
 * onSaveStateUpdate, filtered by SaveLevel, while isSaving keeps saves from overlapping.
 */
package com.belrofen.video.module.edit.ui.edit.save

import app.logging.AppLogger
import com.google.gson.Gson
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.omp.OmpResource
import com.belrofen.video.module.common.project.HumanOptionsEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ProjectManager
import com.belrofen.video.module.common.project.SceneEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.isBackground
import com.belrofen.video.module.common.project.isHuman
import com.belrofen.video.module.common.project.isImage
import com.belrofen.video.module.common.project.isVideo
import com.belrofen.video.module.edit.di.ProjectRepository
import com.belrofen.video.module.edit.di.ProjectTacker
import com.belrofen.video.module.edit.ex.getProjectTitle
import com.belrofen.video.module.edit.ex.getTtsDurationMs
import com.belrofen.video.module.edit.ex.isUserVoice
import com.belrofen.video.module.edit.ex.removeAllUploadingMaterial
import com.belrofen.video.module.edit.ex.setVideoInfo
import com.belrofen.video.module.edit.ui.edit.ProjectCoverUploader
import com.belrofen.video.module.edit.ui.edit.data.SaveLevel
import com.belrofen.video.module.edit.ui.edit.data.SaveState
import com.belrofen.video.module.res.R
import com.cydalin.drive.CydalinDriveApi
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.NetworkUtils
import com.xiaocydx.sample.launchSafely
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class ProjectSaveHelper {

    companion object {
        const val TAG = "ProjectSaveHelper"
    }

    /**
     * Hash codes of the node and config at the last cloud update. save compares against them to
     * decide whether to upload, and resets both to -1 when it throws, so a retry does not treat
     * the data as already uploaded.
     */
    private var lastNodeTag: Int = 0
    private var lastProjectTag: Int = 0
    /**
     * Hash of the config as loaded. checkCreate, projectConfigIsChanged and saveProject compare
     * against it to detect the first edit.
     */
    private var initProjectTag: Int = 0

    private var node: ProjectNode? = null
    private var projectConfig: ProjectConfigEntity? = null
    private var templateId = 0L
    private var enterType: String? = null

    private val gson = Gson()
    private val projectRepository = ProjectRepository()

    private val account: AccountService by accountService()
    /**
     * Starts INITIAL and is set by getProject. An edit moves INITIAL to TEMP_CLOUD,
     * toUploadCloudUp moves either of those to TO_UPLOAD_CLOUD, and a successful createProject
     * ends at CLOUD.
     */
    private var type: ProjectType = ProjectType.INITIAL

    //需要删除的资源
    val deleteResource = LinkedHashSet<String>()

    /**
     * Passed unchanged to every updateProject call, together with projectType.
     */
    var isVisible = true

    var projectType = 1

    val projectNode: ProjectNode?
        get() = node

    val isInitial: Boolean
        get() = type == ProjectType.INITIAL

    /**
     * Receives the state to show and a delay in milliseconds: 500 for the trailing
     * SaveSuccessIdleNext, 0 otherwise.
     */
    var onSaveStateUpdate: ((state: SaveState, delay: Long) -> Unit)? = null

    /**
     * Media durations in milliseconds, keyed by file id. They are read for background layers,
     * untrimmed video and user voice, and a missing id counts as 0.
     */
    var durationMap = HashMap<String, Long>()

    /**
     * True while save runs. A second caller polls every millisecond until it clears; the finally
     * block in save resets it even when the save throws.
     */
    @Volatile
    var isSaving = false
        private set

    /**
     * When false, saveProject returns at once without changing the type or saving.
     */
    @Volatile
    var saveEnable = true

    /**
     * Supplies the cover for createProject. If it is null or returns null, the first template
     * thumbnail is used instead.
     */
    var getCover: (suspend () -> File?)? = null

    /**
     * Mutates the config in place. Each human layer with a non-empty thirdPartId but no
     * humanOptions gets the DEFAULT human type, and the config is then passed to
     * SubtitleCompact.compact.
     */
    private fun compatProject(config: ProjectConfigEntity) {
        config.getCommonScenes().forEach { scene ->
            scene.layers.forEach { layer ->
                if (layer.isHuman()) {
                    if (layer.resource?.thirdPartId.isNullOrEmpty().not()) {
                        if (layer.resource?.humanOptions == null) {
                            layer.resource?.humanOptions = HumanOptionsEntity(
                                humanType = HumanOptionsEntity.HumanType.DEFAULT.value
                            )
                        }
                    }
                }
            }
        }
        SubtitleCompact.compact(config)
    }

    /**
     * If any video or image layer still lacks a fileId, the config is deep-copied through a Gson
     * round trip and the copy has its uploading material removed, so the caller's object is left
     * untouched. Otherwise the same instance is returned.
     */
    private fun filterProject(config: ProjectConfigEntity): ProjectConfigEntity {
        val needFilter = config.getCommonScenes().any { scene ->
            scene.layers.any { layer ->
                (layer.isVideo() || layer.isImage()) && layer.resource?.fileId.isNullOrEmpty()
            }
        }
        return if (needFilter) {
            val newConfig: ProjectConfigEntity =
                gson.fromJson(gson.toJson(config), ProjectConfigEntity::class.java)
            newConfig.removeAllUploadingMaterial()
            newConfig
        } else {
            config
        }
    }

    private suspend fun getCloudProject(node: ProjectNode): ProjectConfigEntity {
        // withTimeout cancels the request after 30 s and throws, so the node is stored and the
        // template recorded only when the fetch succeeds.
        val projectConfig = withTimeout(30 * 1000) {
            projectRepository.getProject(node, true)
        }
        setNode(node)

        if (templateId != 0L) {
            ProjectTacker.record(node.id, templateId.toInt())
        }
        return projectConfig
    }

    /**
     * Walks project.scenes rather than getCommonScenes and collects every non-empty fileId of user
     * voices and layers. save uses this set to avoid deleting files that are still referenced.
     */
    private fun getProjectAllFileId(projectConfig: ProjectConfigEntity): HashSet<String> {
        val set = hashSetOf<String>()
        projectConfig.scenes.forEach { scene ->
            scene.userVoice?.resource?.fileId?.let {
                if (it.isNotEmpty()) {
                    set.add(it)
                }
            }
            scene.layers.forEach { layer ->
                layer.resource?.fileId?.let {
                    if (it.isNotEmpty()) {
                        set.add(it)
                    }
                }
            }
        }
        return set
    }

    private suspend fun save(
        project: ProjectConfigEntity,
        needDeleteResource: Boolean,
        duration: Int,
        forceUpdate: Boolean
    ) {
        // Without a node there is nothing to update, so the call returns silently without touching
        // isSaving.
        val node = node ?: return
        while (isSaving) {
            delay(1)
        }
        try {
            isSaving = true
            saveForLocal(project)
            // Title and duration are written to the node before the change check, so they take
            // part in its hash comparison.
            val title = getTitle(project)
            node.title = title
            node.duration = duration
            val isNeedDeleteResource = needDeleteResource && deleteResource.isNotEmpty()
            var isResourceDeleted = false
            // Skips the upload when no deletion is pending, both tags match and the save is not
            // forced. Recovery is still cancelled, and the finally block still clears isSaving.
            if (
                !(
                    isNeedDeleteResource ||
                        (lastNodeTag != node.hashCode()) ||
                        (lastProjectTag != project.hashCode()) ||
                        (node.duration != duration) ||
                        forceUpdate
                    )
            ) {
                ProjectManager.cancelRecover()
                AppLogger.log("ProjectViewModel", "isSameData an have save")
                return
            }

            // A call that only has deletions pending and unchanged tags skips this update and goes
            // straight to deletion.
            if (
                forceUpdate ||
                (lastNodeTag != node.hashCode()) ||
                (lastProjectTag != project.hashCode())
            ) {
                projectRepository.updateProject(title, project, node, isVisible, projectType)
                lastProjectTag = project.hashCode()
                lastNodeTag = node.hashCode()
                AppLogger.log("ProjectViewModel", "updateProject")
            }

            if (isNeedDeleteResource) {
                val allId = getProjectAllFileId(project)
                // Iterates a copy because ids are removed inside the loop. Example: queued {a, b}
                // with b still referenced deletes a from the drive, empties the set and updates
                // the project a second time.
                deleteResource.toList().forEach { id ->
                    if (!allId.contains(id)) {
                        isResourceDeleted = true
                        CydalinDriveApi.deleteFile(id, false)
                        AppLogger.log("ProjectViewModel", "removeResource $id")
                    }
                    deleteResource.remove(id)
                }

                if (isResourceDeleted) {
                    // 删除资源后再次更新项目
                    projectRepository.updateProject(title, project, node, isVisible, projectType)
                    lastProjectTag = project.hashCode()
                    lastNodeTag = node.hashCode()
                }
            }
            ProjectManager.cancelRecover()
        } catch (e: Exception) {
            lastProjectTag = -1
            lastNodeTag = -1
            throw e
        } finally {
            isSaving = false
        }
    }

    /**
     * Does nothing for INITIAL and TEMP_CLOUD. Without network it reports StateNetError and
     * throws. Otherwise it reports Saving and then the result, with a lost network giving
     * StateNetError, a cancellation IDLE and other errors SaveFail. SaveSuccessIdleNext is sent
     * 500 ms later even after a failure, and only then is the captured error rethrown.
     */
    private suspend fun saveAndUpdateState(
        projectConfig: ProjectConfigEntity,
        needDeleteResource: Boolean,
        saveLevel: SaveLevel,
        forceUpdate: Boolean = false
    ) {
        if (type == ProjectType.INITIAL || type == ProjectType.TEMP_CLOUD) return
        val duration = calculateDuration(projectConfig)
        val context = BaseApplication.instance
        if (NetworkUtils.isNetworkAvailable(context)) {
            var error: Throwable? = null
            updateState(SaveState.Saving, saveLevel)
            val state = runCatching {
                save(projectConfig, needDeleteResource, duration, forceUpdate)
                SaveState.SaveSuccess
            }.getOrElse {
                error = it
                when {
                    !NetworkUtils.isNetworkAvailable(context) -> SaveState.StateNetError
                    it is CancellationException -> SaveState.IDLE
                    else -> SaveState.SaveFail
                }
            }
            updateState(state, saveLevel)
            updateState(SaveState.SaveSuccessIdleNext, saveLevel, 500)
            error?.let { throw it }
        } else {
            updateState(SaveState.StateNetError, saveLevel)
            throw IllegalStateException("network is not available")
        }
    }

    private fun saveForLocal(project: ProjectConfigEntity) {
        if (type == ProjectType.INITIAL) return
        // projectNode may be null here, for example in TEMP_CLOUD before the cloud project exists.
        ProjectManager.save(project, projectNode)
    }

    /**
     * A null node clears the field without calling ProjectCoverUploader.
     */
    private fun setNode(node: ProjectNode?) {
        this.node = node
        node?.let { ProjectCoverUploader.bindNode(node) }
    }

    /**
     * GONE turns every state into IDLE and ShowAll passes each state through. Any other level
     * forwards only StateNetError and SaveFail and drops the rest.
     */
    private fun updateState(state: SaveState, saveLevel: SaveLevel, delay: Long = 0) {
        if (saveLevel == SaveLevel.GONE) {
            onSaveStateUpdate?.invoke(SaveState.IDLE, delay)
        } else if (saveLevel == SaveLevel.ShowAll) {
            onSaveStateUpdate?.invoke(state, delay)
        } else {
            if (state == SaveState.StateNetError || state == SaveState.SaveFail) {
                onSaveStateUpdate?.invoke(state, delay)
            }
        }
    }

    /**
     * Sums per-scene seconds, each rounded up. Scenes of 1500 ms and 2000 ms give 2 + 2 = 4, while
     * calculateDurationMS gives 3500.
     */
    fun calculateDuration(project: ProjectConfigEntity): Int {
        var duration = 0
        project.getCommonScenes().forEach { scene ->
            val sceneDuration = getSceneDuration(scene)
            duration += sceneDuration
        }
        return duration
    }

    fun calculateDurationMS(project: ProjectConfigEntity): Long {
        var duration = 0L
        project.getCommonScenes().forEach { scene ->
            val sceneDuration = getSceneDurationMs(scene)
            duration += sceneDuration
        }
        return duration
    }

    /**
     * Has a side effect: INITIAL becomes TEMP_CLOUD once the stored config's hash differs from the
     * load-time hash. It returns true only for TEMP_CLOUD without a node, meaning a cloud project
     * still has to be created.
     */
    fun checkCreate(): Boolean {
        val projectTag = projectConfig?.hashCode() ?: 0
        if (initProjectTag != projectTag) {
            if (type == ProjectType.INITIAL) {
                type = ProjectType.TEMP_CLOUD
            }
        }
        return projectNode == null && type == ProjectType.TEMP_CLOUD
    }

    /**
     * Mutates the caller's config (createPlatform). The cover is the getCover file copied over
     * Temp/cover.webp, else the first thumbnail for a positive templateId, else null. The node and
     * the CLOUD type are set last, so if any earlier call throws, the state is unchanged and a
     * later saveProject in TO_UPLOAD_CLOUD tries creation again.
     */
    suspend fun createProject(projectConfig: ProjectConfigEntity, enterType: String? = null) {
        projectConfig.createPlatform = "android"
        val projectTitle = getTitle(projectConfig)
        val coverFile = getCover?.invoke()
        val coverPath = if (coverFile != null) {
            val destFile = File(AppFileProvider.get(FolderName.Temp), "cover.webp")
            coverFile.copyTo(destFile, true).absolutePath
        } else {
            if (templateId > 0) {
                OmpResource.getThumbFilePaths(templateId.toInt()).firstOrNull()
            } else {
                null
            }
        }
        val node = projectRepository.createProject(projectConfig, coverPath, projectTitle, enterType)

        if (templateId != 0L) {
            ProjectTacker.record(node.id, templateId.toInt())
        }
        projectRepository.updateProject(projectTitle, projectConfig, node, isVisible, projectType)
        ProjectManager.cancelRecover()
        setNode(node)
        type = ProjectType.CLOUD
    }

    suspend fun getProject(
        projectConfig: ProjectConfigEntity?,
        node: ProjectNode?,
        templateId: Long,
        isProjectNew: Boolean = false,
        enterType: String? = null
    ): ProjectConfigEntity {
        this.enterType = enterType
        this.templateId = templateId
        // The node is stored before branching. Branch order matters. A config with a node whose id
        // is 0, with isProjectNew false and templateId 0, skips the first two branches and is
        // fetched from the cloud.
        setNode(node)
        return when {
            projectConfig != null && isProjectNew && node == null -> {
                type = ProjectType.TEMP_CLOUD
                AppLogger.log(TAG, "getProject isProjectTemp")
                this.projectConfig = projectConfig
                compatProject(projectConfig)
                projectConfig
            }

            projectConfig != null && node != null && node.id != 0L -> {
                AppLogger.log(TAG, "getProject isProjectTemp but form cloud")
                type = ProjectType.CLOUD
                this.projectConfig = projectConfig
                compatProject(projectConfig)
                projectConfig
            }

            templateId == -1L || templateId == 0L -> {
                if (node == null) {
                    if (projectConfig != null) {
                        AppLogger.log(TAG, "getProject other")
                        type = ProjectType.INITIAL
                        this.projectConfig = projectConfig
                        compatProject(projectConfig)
                        projectConfig
                    } else {
                        // The toast needs the main thread. The exception is thrown inside
                        // withContext, so it propagates to the caller of getProject.
                        withContext(Dispatchers.Main) {
                            showToast(R.string.edit_invalid_data_tip)
                            throw IllegalStateException(getStr(R.string.edit_invalid_data))
                        }
                    }
                } else {
                    AppLogger.log(TAG, "getProject cloud")
                    type = ProjectType.CLOUD
                    getCloudProject(node).apply {
                        this@ProjectSaveHelper.projectConfig = this
                        compatProject(this)
                    }
                }
            }

            else -> {
                AppLogger.log(TAG, "getProject created by resource")
                type = ProjectType.INITIAL
                // A null template result throws NullPointerException through !!.
                projectRepository.createProjectTemplate(templateId, false)!!.apply {
                    this@ProjectSaveHelper.projectConfig = this
                    compatProject(this)
                }
            }
        }
    }

    /**
     * Rounds up to whole seconds: 2001 ms gives 3, 2000 gives 2 and 0 gives 0.
     */
    fun getSceneDuration(sceneEntity: SceneEntity): Int {
        val duration = getSceneDurationMs(sceneEntity)
        AppLogger.log("TTSDurationTest", "duration = $duration")
        return if (duration % 1000 != 0L) {
            (duration / 1000 + 1).toInt()
        } else {
            (duration / 1000).toInt()
        }
    }

    /**
     * Takes the longest background or video layer; other layer types are ignored. A trimmed video
     * uses (end - begin) seconds, so begin 1.5 and end 4.0 give 2500 ms; an untrimmed one uses
     * durationMap. A user-voice scene takes the max with the voice file's mapped duration.
     * Otherwise TTS counts, using tempTtsDuration when positive, else getTtsDurationMs(), and TTS
     * alone when no media length was found.
     */
    fun getSceneDurationMs(sceneEntity: SceneEntity): Long {
        val ttsDuration = sceneEntity.tempTtsDuration
        var durationMs = 0L
        sceneEntity.layers.forEach { layer ->
            when {
                layer.isBackground() -> {
                    val fileId = layer.resource?.fileId ?: ""
                    durationMs = maxOf(
                        durationMs,
                        durationMap.getOrDefault(fileId, 0L)
                    )
                }

                layer.isVideo() -> {
                    layer.media?.trim.let { video ->
                        durationMs = if (video != null) {
                            maxOf(
                                durationMs,
                                ((video.end - video.begin) * 1000).toLong()
                            )
                        } else {
                            val fileId = layer.resource?.fileId ?: ""
                            maxOf(
                                durationMs,
                                durationMap.getOrDefault(fileId, 0L)
                            )
                        }
                    }
                }
            }
        }
        return if (sceneEntity.isUserVoice()) {
            maxOf(
                durationMs,
                if (sceneEntity.isUserVoice()) {
                    durationMap.getOrDefault(sceneEntity.userVoice?.resource?.fileId ?: "", 0L)
                } else {
                    0L
                }
            )
        } else {
            val realTtsDuration = if (ttsDuration <= 0) {
                sceneEntity.getTtsDurationMs()
            } else {
                ttsDuration
            }
            if (durationMs == 0L) realTtsDuration else maxOf(durationMs, realTtsDuration)
        }
    }

    /**
     * Uses the node's title if it is non-empty, then the config's title, then the default no-name
     * string.
     */
    fun getTitle(projectConfig: ProjectConfigEntity?): String {
        return node?.title?.takeIf { it.isNotEmpty() }
            ?: projectConfig?.getProjectTitle()
            ?: getStr(R.string.project_no_name)
    }

    /**
     * Call after the config is loaded and compatProject has run. Both tags then match the loaded
     * data, so an unedited project is neither promoted nor uploaded again.
     */
    fun loadProjectConfigComplete() {
        val projectTag = projectConfig?.hashCode() ?: 0
        lastProjectTag = projectTag
        initProjectTag = projectTag
    }

    /**
     * With no node or config it returns true because there is nothing to compare. It checks the
     * stored config from getProject, not one passed to saveProject, against the tags and the
     * recalculated duration and title.
     */
    fun needSave(): Boolean {
        val projectNode = projectNode ?: return true
        val projectData = projectConfig ?: return true
        if ((projectNode.hashCode() != lastNodeTag) ||
            (projectData.hashCode() != lastProjectTag) ||
            (projectNode.duration != calculateDuration(projectData)) ||
            (projectNode.title != getTitle(projectData))
        ) {
            return true
        }
        return false
    }

    /**
     * Detects edits only insofar as the config's hashCode changes with its content.
     */
    fun projectConfigIsChanged(): Boolean {
        val projectTag = projectConfig?.hashCode() ?: 0
        return initProjectTag != projectTag
    }

    enum class ProjectType {
        INITIAL,
        TEMP_CLOUD,
        TO_UPLOAD_CLOUD,
        CLOUD
    }

    /**
     * INITIAL is only promoted to TEMP_CLOUD on its first change and is never saved, not even
     * locally. TO_UPLOAD_CLOUD without a node creates the cloud project without any state
     * callbacks. TEMP_CLOUD writes a filtered local copy. CLOUD stamps platform and VIP info on
     * the caller's config before filtering, then runs the reported cloud save. TO_UPLOAD_CLOUD
     * with a node does nothing.
     */
    suspend fun saveProject(
        projectConfig: ProjectConfigEntity,
        needDeleteResource: Boolean,
        saveLevel: SaveLevel = SaveLevel.ShowAll,
        forceUpdate: Boolean = false
    ) {
        if (!saveEnable) return
        if (type == ProjectType.INITIAL) {
            val projectTag = projectConfig.hashCode()
            if (initProjectTag != projectTag) {
                type = ProjectType.TEMP_CLOUD
            }
            return
        }
        if (type == ProjectType.TO_UPLOAD_CLOUD && projectNode == null) {
            createProject(projectConfig, enterType)
            return
        }
        when (type) {
            ProjectType.TEMP_CLOUD -> {
                saveForLocal(filterProject(projectConfig))
            }

            ProjectType.CLOUD -> {
                //更新最后编辑平台
                projectConfig.lastEditPlatform = "android"
                //更新是否付费
                projectConfig.setVideoInfo(account.isVIP())
                saveAndUpdateState(
                    filterProject(projectConfig),
                    needDeleteResource,
                    saveLevel,
                    forceUpdate
                )
            }

            else -> {}
        }
    }

    /**
     * A CLOUD project is left as it is.
     */
    fun toUploadCloudUp() {
        if (type == ProjectType.TEMP_CLOUD || type == ProjectType.INITIAL) {
            type = ProjectType.TO_UPLOAD_CLOUD
        }
    }

    /**
     * Returns when there is no node. The id is read before launching, so a later node change does
     * not alter which project gets unlocked. The unlock is launched in GlobalScope, and nothing
     * here waits for it to finish.
     */
    fun unLock() {
        val projectNode = projectNode ?: return
        projectNode.id.let {
            GlobalScope.launchSafely {
                projectRepository.unLock(it)
            }
        }
    }
}
