/*
 * Coordinates a video-editing project between the project server API and cloud drive storage:
 * creating projects and their cloud folders, saving edits, loading a project back from its folder,
 * uploading covers and requesting video exports. Most save and load paths first write or read
 * files through driverRepository and then report the resulting file ids and total size to
 * projectApi. Locking rides on the same change endpoint: lock and a save without skip_lock go
 * through it, while the node-only update sets skip_lock = true. Upload and creation outcomes are
 * reported to QualityTrack and ProjectTacker with elapsed milliseconds measured around each call.
 */
package com.belrofen.video.module.edit.di

import app.logging.AppLogger
import com.google.gson.Gson
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.api.ExportBody
import com.belrofen.video.module.common.api.ProjectApi
import com.belrofen.video.module.common.api.ProjectBody
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.helper.OmpResourceParser
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.project.LayerEntity
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getCommonScenes
import com.belrofen.video.module.common.project.getSubTittleLayer
import com.belrofen.video.module.common.project.getTextData
import com.belrofen.video.module.common.track.QualityTrack
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.edit.ex.getOmpResource
import com.belrofen.video.module.edit.ex.ompType
import com.belrofen.video.module.edit.ex.getTtsDuration
import com.belrofen.video.module.edit.ex.suspendResidueCloudSpace
import com.belrofen.video.module.edit.ui.text.setText
import com.belrofen.video.module.res.R
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.defined.CheckNameMode
import com.cydalin.drive.defined.ErrorCode
import com.xiaocydx.sample.launchSafely
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Holds no project state of its own except the timer used by record and end; callers pass in and
 * receive ProjectNode objects, and several methods update fields on the passed node.
 */
class ProjectRepository {

    private val driverRepository = ProjectDriverRepository()
    private val projectApi = RetrofitClient.create(ProjectApi::class.java)
    private val ompResourceParser = OmpResourceParser()

    /**
     * Resolved through getAccountService only when a cover upload needs the remaining cloud space.
     */
    private val accountServiceLazy = accountService()

    // Fetches the OMP resources referenced by the layers; a failing resource is skipped.
    private suspend fun downloadOmpResource(project: ProjectConfigEntity) {
        // Every layer with a numeric resource id is fetched in turn; layers without one, or whose
        // id does not parse as an Int, are passed over by returning from the inner lambda only.
        project.scenes.forEach { scene ->
            scene.layers.forEach { layer ->
                val ompId = layer.resource?.resourceId?.toIntOrNull() ?: return@forEach
                runCatching {
                    getOmpResource(ompId, layer.ompType)
                }
            }
        }
    }

    /**
     * Passing skip_lock = false to the change endpoint is how this repository asks the server to
     * lock the project for the current user.
     */
    suspend fun lock(id: Long) {
        projectApi.change(id.toString(), ProjectBody(skip_lock = false))
        AppLogger.log("LockTest", "lock self $id")
    }

    /**
     * Returns the new description file id produced by driverRepository.update; the timing and
     * outcome are tracked either way and any failure is rethrown to the caller.
     */
    private suspend fun uploadProject(
        project: ProjectConfigEntity,
        oldDescFileId: String,
        oldPathFieldId: String
    ): String {
        val startTime = System.currentTimeMillis()
        return runCatching {
            driverRepository.update(project, oldDescFileId, oldPathFieldId)
        }.onSuccess {
            QualityTrack.uploadProject(
                true,
                null,
                duration = System.currentTimeMillis() - startTime
            )
        }.onFailure {
            // Only Exception messages become the tracked reason; other Throwables report a null
            // reason.
            val reason = if (it is Exception) it.message else null
            QualityTrack.uploadProject(
                reason == null,
                reason,
                duration = System.currentTimeMillis() - startTime
            )
        }.getOrThrow()
    }

    /**
     * Creates the server record first, then the cloud folder, and only succeeds if both the folder
     * id and the project JSON file id come back non-empty. The returned node carries the server
     * id, the platform and the TTS duration, with file_size from a separate size lookup.
     */
    suspend fun createProject(
        project: ProjectConfigEntity,
        coverPath: String? = null,
        from_platform: String,
        entranceSource: String? = null
    ): ProjectNode {
        val time = System.currentTimeMillis()
        // A null entrance source is tracked as "0".
        val entrance: String = entranceSource ?: "0"
        return runCatching {
            // A null response from create is turned into an exception so the onFailure tracking
            // below still runs.
            val projectInfo = projectApi.create(ProjectBody()) ?: throw IllegalStateException("project not created")
            val cloudDirectory = driverRepository.create(
                projectInfo.id, project, coverPath
            )
            if (
                cloudDirectory.directoryFileId.isEmpty() ||
                cloudDirectory.projectJsonFileID.isEmpty()
            ) {
                TrackCommon.trackProjectInfo(
                    projectInfo.id.toString(), "desc_file_id or path_file_id must not be empty"
                )
                throw IllegalStateException("desc_file_id or path_file_id must not be empty")
            }
            ProjectTacker.projectUploadCloud(
                projectId = projectInfo.id,
                isSuccess = true
            )
            val costTime = System.currentTimeMillis() - time
            QualityTrack.createProjectByEnterType(
                enterType = entrance,
                result = true,
                reason = null,
                duration = costTime
            )

            QualityTrack.uploadCloud(
                1,
                costTime,
                cloudDirectory.totalSize,
                true,
                null
            )


            // A failed size lookup does not fail creation; the node just gets file_size 0f.
            val totalSize = runCatching {
                driverRepository.getTotalSize(
                    cloudDirectory.directoryFileId,
                    cloudDirectory.resourceFileId
                )
            }.getOrNull()

            cloudDirectory.toProjectNode(
                projectInfo.id,
                from_platform,
                project.getTtsDuration()
            ).apply {
                file_size = totalSize?.toFloat() ?: 0f
            }
        }.onFailure {
            // Cancellation is caught by runCatching too, but is not tracked as a failed creation;
            // getOrThrow still rethrows it.
            if (it is Exception && it !is CancellationException) {
                // Non-cloud errors are reported with code -1, and the project id is reported as 0
                // since the server record may not exist yet.
                val code = (it as? CloudException)?.code ?: -1
                val costTime = System.currentTimeMillis() - time
                ProjectTacker.projectUploadCloud(
                    projectId = 0L,
                    isSuccess = false,
                    seccode = code.toString(),
                    emsg = it.message
                )
                QualityTrack.createProjectByEnterType(
                    enterType = entrance,
                    result = false,
                    reason = it.message,
                    duration = costTime
                )
            }
        }.getOrThrow()
    }

    /**
     * Parses the template, giving up with a timeout exception after 24,000 ms, and then makes sure
     * every common scene has a visible subtitle layer. Returns null when the parser yields no
     * project.
     */
    suspend fun createProjectTemplate(templateId: Long, isFromWeb: Boolean = true): ProjectConfigEntity? {
        val project = withTimeout(24_000) {
            ompResourceParser.parseProject(templateId)
        }
        val isVideo = (project?.height ?: 0) > (project?.width ?: 0)
        val isFirstEnterEditPage = MMKVManger.isFirstEnterEditPage()
        // Scenes get the default project text only for web entry or the first visit to the edit
        // page; otherwise the subtitle text is the empty string.
        val defaultText =
            if (isFromWeb || isFirstEnterEditPage) {
                getStr(R.string.project_default_content)
            } else ""
        return project?.apply {
            // For each scene: a missing subtitle layer is added with the default text, an existing
            // one with no text gets it set, and an existing one with text keeps it.
            getCommonScenes().forEach { s ->
                if (s.getSubTittleLayer() == null) {
                    s.addTextLayer(
                        layerTypeEnum = LayerEntity.LayerTypeEnum.SUBTITLE,
                        text = defaultText,
                        isDesigner = false
                    )
                } else if (s.getTextData().isEmpty()) {
                    s.setText(
                        text = defaultText,
                        updateSpeakerId = false
                    )
                }
                s.getSubTittleLayer()?.visible = true
            }
        }
    }

    suspend fun unLock(id: Long) {
        projectApi.unLock(id)
        AppLogger.log("LockTest", "unLock $id")
    }

    /**
     * Saves edited content: uploads the project files, then reports the new description file id
     * and size to the server. The node is changed only after the server echoes back a non-empty
     * desc file id, so a failure partway leaves the node as it was.
     */
    suspend fun updateProject(
        from_platform: String,
        project: ProjectConfigEntity,
        node: ProjectNode,
        isIncreaseEditCount: Boolean,
        updateSource: Int
    ) {
        val id = node.id.toString()
        // Checked before uploading, since the folder id is needed both for the upload and for the
        // size lookup.
        if (node.path_file_id.isNullOrEmpty()) {
            TrackCommon.trackProjectInfo(id, "path_file_id must not be empty")
            throw IllegalStateException("path_file_id must not be empty")
        }

        val descFileId = uploadProject(
            project,
            node.desc_file_id ?: "",
            node.path_file_id ?: ""
        )
        if (descFileId.isEmpty()) {
            TrackCommon.trackProjectInfo(id, "desc_file_id must not be empty")
            throw IllegalStateException("desc_file_id must not be empty")
        }

        // Runs after a successful upload and before the server is told about the new file.
        ProjectInConsistentTracker.updateProject(node.id, project)

        val totalSize = driverRepository.getTotalSize(
            node.path_file_id ?: "",
            node.resource_file_id ?: ""
        )

        // skip_lock is not set here, unlike the node-only update further down.
        val apiResponse = projectApi.change(
            id,
            ProjectBody(
                desc_file_id = descFileId,
                path_file_id = node.path_file_id,
                title = node.title,
                duration = node.duration?.toLong(),
                file_size = totalSize,
                thumb_file_id = node.thumb_file_id,
                resource_file_id = node.resource_file_id,
                from_platform = node.from_platform,
                edit_platform = 4,
                projectType = updateSource
            )
        )
        if (apiResponse?.descFileId.isNullOrEmpty()) {
            TrackCommon.trackProjectInfo(id, "update project fail, desc_file_id is empty")
            throw IllegalStateException("update project fail, desc_file_id is empty")
        }

        node.file_size = totalSize.toFloat()
        node.desc_file_id = descFileId
        node.projectType = updateSource
        AppLogger.log("LockTest", "lock by save: ${node.id}")
    }

    private fun getAccountService(): AccountService = accountServiceLazy.value

    /**
     * Copies the cover to a fixed temp file, checks remaining cloud space against the source file
     * size, then uploads it into the project folder and returns the result of CloudHelper.cover.
     */
    suspend fun updateProjectCover(
        directoryFileId: String,
        coverFileId: String,
        path: File
    ): String? {
        val startTime = System.currentTimeMillis()
        // Measured before the copy and used both for the space check and for tracking; a missing
        // file gives 0.
        val size = path.length()

        return runCatching {
            driverRepository.checkCloud()
            val pathNew = withContext(Dispatchers.IO) {
                val pathNew = File(
                    AppFileProvider.get(FolderName.Temp),
                    "cover.webp"
                )
                // Overwrites any earlier temp cover, so each call uploads from the same path.
                path.copyTo(pathNew, true)
            }

            val account = getAccountService()
            // When the remaining space is unknown (null), the upload proceeds without the check.
            if (suspendResidueCloudSpace(account)?.let { it < size } == true) {
                throw CloudException(ErrorCode.ERR_CLOUD_SPACE_NOT_ENOUGH, "云空间不足")
            }
            CloudHelper.cover(
                path = pathNew.absolutePath,
                fileId = coverFileId,
                dirId = directoryFileId,
                overwrite = CheckNameMode.REPLACE_WITH_NEW_ID
            )
        }.onSuccess {
            QualityTrack.uploadCloud(
                0,
                System.currentTimeMillis() - startTime,
                size,
                true,
                null
            )
        }.onFailure {
            // Cloud errors are tracked by their numeric code, other exceptions by their message.
            val reason = if (it is Exception) {
                if (it is CloudException) it.code.toString()
                else it.message
            } else null
            QualityTrack.uploadCloud(
                0,
                System.currentTimeMillis() - startTime,
                size,
                reason == null,
                reason
            )
        }.getOrThrow()
    }

    /**
     * Re-reports an existing node without uploading content: refreshes its total size, stores it
     * on the node, and sends the node's current ids with skip_lock = true.
     */
    suspend fun updateProject(
        node: ProjectNode,
        isIncreaseEditCount: Boolean,
        updateSource: Int
    ) {
        val totalSize = driverRepository.getTotalSize(
            node.path_file_id ?: "",
            node.resource_file_id ?: ""
        )
        node.file_size = totalSize.toFloat()
        projectApi.change(
            node.id.toString(),
            ProjectBody(
                desc_file_id = node.desc_file_id,
                path_file_id = node.path_file_id,
                title = node.title,
                duration = node.duration?.toLong(),
                file_size = node.file_size?.toLong(),
                thumb_file_id = node.thumb_file_id,
                resource_file_id = node.resource_file_id,
                from_platform = node.from_platform,
                edit_platform = 4,
                skip_lock = true,
                projectType = updateSource
            )
        )
        AppLogger.log("LockTest", "update but skip: ${node.id}")
    }

    private suspend fun createResourceDir(dirName: String) =
        CloudHelper.createDir(CloudHelper.Type.Upload, dirName)

    /**
     * Runs on the IO dispatcher: checks the cloud, uploads the cover, gathers resource ids and
     * flags from the scenes, and submits an export request whose extend field is the JSON form of
     * VideoCreateExtend. A null server response still yields a result, with task id -1.
     */
    suspend fun createVideo(
        videoTitle: String,
        businessId: Long,
        costDuration: Double,
        project: ProjectConfigEntity,
        projectNodeId: Long,
        isCheckIllegalText: Boolean,
        type: VideoCreateExtend.VideoType = VideoCreateExtend.VideoType.DEFAULT,
        getCover: suspend () -> File?
    ) = withContext(Dispatchers.IO) {
        driverRepository.checkCloud()
        val coverId = try {
            val coverFile = getCover.invoke()
            // A null cover aborts the export before any resource scan or server call.
            if (coverFile == null) throw UploadCoverException("封面生成失败")
            CloudHelper.upload(coverFile.absolutePath, CloudHelper.Type.Export)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

        val resIds = arrayListOf<String>()
        var isEmptyTxt = false
        var haveEmptyVideoLayer = false
        // isEmptyTxt becomes true if any scene has no text; haveEmptyVideoLayer becomes true if
        // any scene's only layer is its subtitle layer.
        project.getCommonScenes().forEach { scene ->
            if (scene.getTextData().isEmpty()) isEmptyTxt = true
            if (scene.getSubTittleLayer() != null && scene.layers.size == 1) haveEmptyVideoLayer =
                true
            scene.layers.forEach layer@{ layer ->
                val resId = layer.resource?.resourceId
                val fontId = layer.text?.fontResourceId
                // Each layer contributes at most one id, preferring its resource id over its font
                // id; duplicates across layers are kept.
                when {
                    resId.isNullOrEmpty().not() -> resIds.add(resId!!)
                    fontId.isNullOrEmpty().not() -> resIds.add(fontId!!)
                }
            }
        }
        AppLogger.log("ProjectRepository", "project.bitRate = ${project.bitRate}")
        // For example, costDuration 4.0 with the default speed of 15 gives an estimate of 60.0.
        val speed = MMKVManger.getCBSCustomData()?.guessCreateVideoTimeParam ?: 15
        val costTimeEstimate = costDuration * speed
        val extend = VideoCreateExtend(
            estimatedCreateVideoDuration = costTimeEstimate,
            estimatedSize = (1024 * (project.bitRate * businessId / (8 * 1.0f))).toLong(),
            videoFormat = project.fileFormat,
            resources = resIds,
            videoType = type.type,
            notTextScanInExport = FlagConstants.DEFAULT_FLAG || isCheckIllegalText,
            isTextDataEmpty = isEmptyTxt,
            onlyHasSubTitle = haveEmptyVideoLayer,
            talkingPhotoEntrance = ProjectTacker.talkingPhotoTaskEntrance,
            talkingPhotoTaskSource = ProjectTacker.talkingPhotoTaskSource
        )

        ProjectInConsistentTracker.projectExport(projectNodeId)

        return@withContext projectApi.exportVideo(
            ExportBody(
                project_id = projectNodeId,
                title = videoTitle,
                video_duration = businessId,
                thumb_file_id = coverId.orEmpty(),
                thumb_source = 1,
                width = project.width,
                height = project.height,
                extend = Gson().toJson(extend)
            )
        )?.run {
            CreateVideoResult(
                taskId = video_id,
                coverId = coverId.orEmpty(),
                estimateExportTime = estimate_export_time
            )
        } ?: CreateVideoResult(-1, coverId.orEmpty(), null)
    }

    /**
     * Shared start time for the record/end pair; end logs the milliseconds since the last record
     * call.
     */
    private var time = System.currentTimeMillis()
    fun end(msg: String) {
        AppLogger.log("ProjectRepository", "$msg   cost $ = ${System.currentTimeMillis() - time}")
    }

    /**
     * Runs on the Default dispatcher: lists the project folder, loads the first .json file as the
     * project description, updates the node's desc, thumb and resource ids, optionally fetches OMP
     * resources, and returns the project.
     */
    suspend fun getProject(
        node: ProjectNode,
        isJustLock: Boolean,
        isDownloadOmpResource: Boolean = true
    ) = withContext(Dispatchers.Default) {
        record()
        driverRepository.checkCloud()
        end("checkCloud")
        record()
        val response = CydalinDriveApi.getDirList(node.path_file_id ?: "")
        if (response.code != ErrorCode.ERR_OK) {
            // A missing response code is reported as -1.
            throw CloudException(response.code ?: -1, "code${response.code}-${response.msg}")
        }
        val files = response.data
        val desc_file_id = files
            ?.firstOrNull {
                it.name.endsWith(JSON_SUFFIX)
            }
            ?.file_id
        // No JSON file in the folder, or an empty file list, fails with this cloud error.
        if (desc_file_id.isNullOrEmpty()) throw CloudException(
            19,
            "未找到工程文档"
        )
        val project = driverRepository.getProject(node.id, desc_file_id)
        node.desc_file_id = desc_file_id

        // Matched by substring, unlike the JSON lookup, and the existing thumb id is kept when
        // none is found.
        val coverFileId = files?.firstOrNull { it.name.contains(COVER_SUFFIX) }?.file_id
        if (!coverFileId.isNullOrEmpty()) {
            node.thumb_file_id = coverFileId
        }

        // Projects without a resource folder get one named after the project id, so later saves
        // have a resource_file_id to report.
        if (node.resource_file_id.isNullOrEmpty()) {
            node.resource_file_id = createResourceDir(node.id.toString())
        }

        // Logs the time since the record call made just after checkCloud.
        end("getProject")
        record()

        if (isDownloadOmpResource) {
            downloadOmpResource(project)
        }

        end("downloadOmpResource")
        if (isJustLock) {
            // The lock is launched in GlobalScope and not awaited, so the project is returned
            // without waiting for the server to confirm the lock.
            GlobalScope.launchSafely {
                lock(node.id)
            }
        }
        project
    }

    /**
     * Must be called before end to measure a span; without it end measures from the previous
     * record or from construction.
     */
    fun record() {
        time = System.currentTimeMillis()
    }

    companion object {
        /**
         * Compared with contains on file names, whereas JSON_SUFFIX is compared with endsWith.
         */
        private const val COVER_SUFFIX = "cover"
        private const val JSON_SUFFIX = ".json"
    }
}
