/*
 * Packages a video project as a local folder holding project.json and cover.webp, uploads it to
 * cloud drive storage, and later reads, rewrites or measures it by file ID. Creation runs
 * writeProjectToFile, writeCoverToProjectFile, a free-space check through getSpace and checkCloud,
 * then uploads and lists the remote folder to collect the file IDs returned in a ProjectDriver.
 * Updates write a fresh copy into a timestamped local subfolder before replacing the remote file.
 * Every JSON write goes through writeTemplate, which reparses its output, and every upload or
 * remote replace is preceded by checkCloud.
 */
package com.belrofen.video.module.edit.di

import android.graphics.Bitmap
import app.logging.AppLogger
import com.google.gson.Gson
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.belrofen.video.module.common.opt.BitmapCreateHelper
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.ProjectFeature
import com.belrofen.video.module.edit.ex.getResidueCloudSpace
import com.belrofen.video.module.edit.ex.suspendResidueCloudSpace
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.defined.CheckNameMode
import com.cydalin.drive.defined.ErrorCode
import com.ws.libs.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProjectDriverRepository {
    /**
     * Local root for project folders; createProjectFile uses directPath/<id>, and the update
     * methods add a timestamped subfolder beneath a project's name or file ID.
     */
    private val directPath = AppFileProvider.get(FolderName.CloudStorage) + "/Project"
    private val materialPath = AppFileProvider.get(FolderName.CloudStorage) + "/Material"
    private val gson = Gson()
    private val accountService: AccountService by accountService()
    private val feature = ProjectFeature()

    /**
     * The parsed result is discarded, so the only effect is that Gson throws when the written JSON
     * does not parse.
     */
    private fun checkProjectFile(file: File) {
        val json = FileUtils.readString(file)
        gson.fromJson(json, ProjectConfigEntity::class.java)
    }

    /**
     * Builds the project folder locally, then uploads it. The folder size is compared with
     * remaining cloud space before any upload, and the check is skipped when getSpace returns
     * null. For example, a 30 MB folder against 20 MB remaining throws ERR_CLOUD_SPACE_NOT_ENOUGH.
     */
    internal suspend fun createProjectFile(id: Long, entity: ProjectConfigEntity, cover: String?): ProjectDriver {
        val project = writeProjectToFile(id, entity)
        writeCoverToProjectFile(project, cover)
        val size = FileUtils.getFolderSize(project)
        val space = getSpace()
        if (space != null && size > space) {
            throw CloudException(ErrorCode.ERR_CLOUD_SPACE_NOT_ENOUGH, "空间不足")
        }
        checkCloud()
        // A separate remote directory named with PRE_PROJECT_NAME plus the id is created under the
        // Upload type. Its result becomes resourceFileId, while the uploaded project folder's ID
        // becomes directoryFileId.
        val directory = CloudHelper.createDir(CloudHelper.Type.Upload, PRE_PROJECT_NAME + id)
        val directoryId = CloudHelper.upload(project.absolutePath, CloudHelper.Type.Project)
            ?: throw CloudException(-1, "project not uploaded")
        // The uploaded folder is listed to find the IDs of the two files inside it.
        val result = CydalinDriveApi.getDirList(directoryId)
        var totalSize = 0L
        // Sizes are summed before the result code is checked. When data is null the total stays 0,
        // and the check below throws anyway.
        result.data?.forEach { totalSize += it.size }

        if (result.code != ErrorCode.ERR_OK || result.data == null) {
            throw CloudException(result.code!!, "dirs is Empty")
        }
        // project.json must appear in the listing or IllegalStateException is thrown; the cover ID
        // may be null.
        val projectFileID = result.data!!.find { it.name == PROJECT_JSON }?.file_id
            ?: throw IllegalStateException("project.json must not be null")
        val projectCoverFileID = result.data!!.find { it.name == PROJECT_COVER }?.file_id
        AppLogger.log("ProjectDriverRepository", "create  ${project.absolutePath}")
        return ProjectDriver(
            directoryName = project.name,
            directoryFileId = directoryId,
            projectJsonFileID = projectFileID,
            projectCoverFileID = projectCoverFileID,
            resourceFileId = directory,
            totalSize = totalSize
        )
    }


    /**
     * Returns remaining cloud space in bytes, or null when it is unknown.
     */
    private suspend fun getSpace(): Long? {
        // 缓存的剩余空间足够时直接使用，否则重新获取
        val space = accountService.getResidueCloudSpace()
        // The threshold is 24 * 1024 * 1024 = 25,165,824 bytes. A cached 10,000,000, for example,
        // falls below it and triggers a fresh query, so a small stale value is rechecked before it
        // can cause a space failure.
        if (space != null && space > 24 * 1024 * 1024) {
            return space
        }
        return suspendResidueCloudSpace(accountService)
    }

    /**
     * A null or empty cover is replaced by a generated 720x1280 ARGB_8888 bitmap, written as WEBP
     * at quality 70 into a temp file named by the current millisecond time. Either way the image
     * is copied into the project folder as cover.webp.
     */
    private fun writeCoverToProjectFile(project: File, cover: String?) {
        val coverPath = cover.orEmpty().ifEmpty {
            val bitmap = BitmapCreateHelper.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
            val targetFile = File(AppFileProvider.get(FolderName.Temp), System.currentTimeMillis().toString())
            val result = FileUtils.writeBitmap(targetFile, bitmap, Bitmap.CompressFormat.WEBP, 70)
            AppLogger.log("ProjectDriverRepository" , "createBitmap  $result")
            targetFile.absolutePath
        }
        AppLogger.log("ProjectDriverRepository", "path  $coverPath")
        val coverFile = File(coverPath)
        val projectCover = File(project, PROJECT_COVER)
        FileUtils.copyFile(coverFile.absolutePath, projectCover.absolutePath)
    }

    /**
     * A directory at the path is deleted and a file created in its place. After writing, the file
     * is validated with checkProjectFile, so a malformed write surfaces as an exception to the
     * caller.
     */
    internal fun writeTemplate(file: File, template: ProjectConfigEntity) {
        if (FileUtils.isDirectory(file.absolutePath)) {
            file.delete()
        }
        if (!FileUtils.isExist(file.absolutePath)) {
            file.createNewFile()
        }

        val content = gson.toJson(template)

        // use closes the stream even if write throws, and the write must finish before
        // checkProjectFile reads the file back.
        FileOutputStream(file).use { fos ->
            fos.write(content.toByteArray(Charsets.UTF_8))
            fos.flush()
        }
        checkProjectFile(file)
    }

    /**
     * checkCloud runs here before the IO switch, so a missing cloud connection fails before any
     * local file is written. createProjectFile checks again just before uploading.
     */
    suspend fun create(id: Long, entity: ProjectConfigEntity, cover: String? = null): ProjectDriver {
        checkCloud()
        return withContext(Dispatchers.IO) {
            createProjectFile(id, entity, cover)
        }
    }

    /**
     * Downloads the file identified by fileId and parses it as the project config. A null download
     * result raises CloudException with code -1.
     */
    suspend fun getProject(id: Long, fileId: String): ProjectConfigEntity {
        AppLogger.log("ProjectDriverRepository", "download $fileId")
        val downloadResult = CloudHelper.download(fileId, false,
            mode = CheckNameMode.REPLACE_WITH_NEW_ID,
        ) ?: throw CloudException(-1, "project document not downloaded")
        AppLogger.log("ProjectDriverRepository", "getProject $downloadResult")
        val scratch = FileUtils.readString(File(downloadResult.filePath))
        AppLogger.log("ProjectDriverRepository", "getProject json =  $scratch")
        return gson.fromJson(scratch , ProjectConfigEntity::class.java)
    }

    /**
     * Adds the sizes of the entries listed in both directories. For example, files of 10, 20 and
     * 30 bytes in one and 40 in the other give 100; a listing with null data contributes 0.
     */
    suspend fun getTotalSize(projectDirId: String, resourceDirId: String): Long = withContext(Dispatchers.Default) {
        var total = 0L
        CydalinDriveApi.getDirList(projectDirId).data?.forEach {
            total += it.size
        }
        CydalinDriveApi.getDirList(resourceDirId)?.data?.forEach {
            total += it.size
        }
        total
    }

    companion object {
        private const val PROJECT_JSON = "project.json"
        private const val PROJECT_COVER = "cover.webp"
        private const val PRE_PROJECT_NAME = "wbbp_"
    }

    /**
     * Writes the entity into a new timestamped folder under projectFileId, so earlier local copies
     * are kept, then replaces the remote file in REPLACE mode. Returns the cover call's result, or
     * an empty string when it is null.
     */
    suspend fun update(entity: ProjectConfigEntity, projectFileId: String, parentId: String): String {
        // setFeature runs on the caller's dispatcher, before the entity is serialized.
        feature.setFeature(entity)
        return withContext(Dispatchers.IO) {
            val projectDir = File(directPath + "/" + projectFileId + "/" + System.currentTimeMillis())
            if (!projectDir.exists()) {
                projectDir.mkdirs()
            }
            val projectJson = File(projectDir, PROJECT_JSON)
            writeTemplate(projectJson,entity)
            AppLogger.log("ProjectDriverRepository", "update ${projectJson.absolutePath}")
            checkCloud()
            CloudHelper.cover(
                projectJson.absolutePath,
                projectFileId,
                parentId,
                overwrite = CheckNameMode.REPLACE).orEmpty()
        }
    }

    /**
     * Copies the new cover into a timestamped path under the driver's directoryName, then replaces
     * the remote cover in the project directory. This uses REPLACE_WITH_NEW_ID, unlike the JSON
     * update, which uses REPLACE. A null projectCoverFileID is passed as an empty string.
     */
    suspend fun update(coverPath: String, driver: ProjectDriver) {
        withContext(Dispatchers.IO) {
            val projectDir = File(directPath + "/" + driver.directoryName + "/" + System.currentTimeMillis())
            val coverFile = File(projectDir, PROJECT_COVER)
            FileUtils.copyFile(coverPath, coverFile.absolutePath)
            checkCloud()
            CloudHelper.cover(
                coverFile.absolutePath,
                driver.projectCoverFileID.orEmpty(),
                driver.directoryFileId,
                overwrite = CheckNameMode.REPLACE_WITH_NEW_ID
            )
        }
    }

    //初始项目的json
    private suspend fun writeProjectToFile(id: Long, entity: ProjectConfigEntity): File {
        // Any existing project.json is deleted and recreated so writeTemplate starts from an empty
        // file. The folder is returned rather than the JSON file because the whole folder is
        // uploaded.
        return withContext(Dispatchers.IO) {
            val projectName = id.toString()
            val project = File(directPath, projectName)
            if (!FileUtils.isExist(project.absolutePath)) {
                FileUtils.createDir(project.absolutePath)
            }
            val projectFile = File(project, PROJECT_JSON)
            if (FileUtils.isExist(projectFile.absolutePath)) {
                projectFile.delete()
            }
            projectFile.createNewFile()
            writeTemplate(projectFile, entity)
            return@withContext project
        }
    }

    /**
     * Throws only when the product root file ID is null or empty and getLoginCloud returns a
     * nonzero value. If the root ID is present, login state is not consulted.
     */
    suspend fun checkCloud() {
        return withContext(Dispatchers.Default) {
            val productRootFileId = CydalinDriveApi.getProductRootFileId().data?.file_id
            if (productRootFileId.isNullOrEmpty()) {
                val cloud = accountService.getLoginCloud()
                if (cloud != 0) {
                    throw CloudException(-1, "获取云盘信息失败")
                }
            }
        }
    }

    /**
     * Holds the remote IDs of an uploaded project. directoryFileId is the project folder,
     * resourceFileId is the separate prefixed directory, and totalSize is the sum of the folder's
     * entries at creation.
     */
    data class ProjectDriver(
        val directoryName: String,
        val directoryFileId: String,
        var projectJsonFileID: String,
        val projectCoverFileID: String? = null,
        val resourceFileId: String,
        val totalSize: Long,
    ) {
        /**
         * A missing cover ID becomes an empty string, and totalSize is converted to Float.
         */
        fun toProjectNode(nodeId: Long, title: String, duration: Int) : ProjectNode {
            return ProjectNode(
                id = nodeId,
                title = title,
                desc_file_id = projectJsonFileID,
                path_file_id = directoryFileId,
                thumb_file_id = projectCoverFileID.orEmpty(),
                resource_file_id = resourceFileId,
                duration = duration,
                file_size = totalSize.toFloat(),
                projectType = 4,
            )
        }
    }
}
