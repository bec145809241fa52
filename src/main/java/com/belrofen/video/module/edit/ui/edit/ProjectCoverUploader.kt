package com.belrofen.video.module.edit.ui.edit

import app.logging.AppLogger
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.edit.di.ProjectRepository
import com.xiaocydx.sample.launchSafely
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

/**
 * Uploads the cover of a saved project to its cloud folder and records the new cover id on the
 * project. Until the upload is done, the local cover file stands in for it (getCover).
 */
object ProjectCoverUploader {
    private const val TAG = "ProjectCoverUploader"
    private val pendingCovers = ConcurrentHashMap<Long, File>()
    private val jobs = ConcurrentHashMap<Long, Job>()
    private val repository by lazy { ProjectRepository() }

    fun bindNode(node: ProjectNode) {
        // A cover picked before the project had its id moves to that id.
        pendingCovers.remove(0L)?.let { pendingCovers[node.id] = it }
    }

    fun getCover(node: ProjectNode): File? = pendingCovers[node.id]?.takeIf { it.exists() }

    fun uploadCover(node: ProjectNode, file: File, projectIsVisible: Boolean, projectType: Int) {
        pendingCovers[node.id] = file
        // A project not shown in the creations list keeps its cover locally.
        if (!projectIsVisible || node.id == 0L) return
        jobs.remove(node.id)?.cancel()
        @Suppress("OPT_IN_USAGE")
        jobs[node.id] = GlobalScope.launchSafely {
            val coverId = repository.updateProjectCover(node.path_file_id.orEmpty(), node.thumb_file_id.orEmpty(), file)
            if (!coverId.isNullOrEmpty()) {
                node.thumb_file_id = coverId
                repository.updateProject(node, false, projectType)
            }
            pendingCovers.remove(node.id, file)
            AppLogger.log(TAG, "cover uploaded: ${node.id} -> $coverId")
        }
    }
}
