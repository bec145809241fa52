package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.driver.CloudException
import com.belrofen.video.module.common.driver.CloudHelper
import com.belrofen.video.module.common.file.AppFileProvider
import com.belrofen.video.module.common.file.FolderName
import com.cydalin.drive.defined.CheckNameMode
import java.io.File
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Downloads exported videos from the drive, one task per file id, and keeps the copies the screens
 * make in videoCache/<fileId>. Listeners are told on the main thread.
 */
object CloudDownloadMgr {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val tasks = HashMap<String, CloudDownloadContext>()

    fun exportVideoFileDirPath(fileID: String): String =
        (AppFileProvider.get(FolderName.VideoCache) + File.separator + fileID).also { File(it).mkdirs() }

    /**
     * The copy kept for fileID, or "" when there is none; a copy still without its extension is
     * unfinished.
     */
    fun exportVideoFilePath(fileID: String): String =
        File(exportVideoFileDirPath(fileID)).listFiles()?.firstOrNull { it.isFile }?.absolutePath ?: ""

    fun downloadExportVideo(fileID: String, listener: CloudDownloadListener) {
        tasks[fileID]?.let { task ->
            if (task.listeners.none { it.get() === listener }) task.listeners.add(WeakReference(listener))
            return
        }
        val task = CloudDownloadContext(fileID, "", arrayListOf(WeakReference(listener)))
        tasks[fileID] = task
        scope.launch {
            try {
                val info = CloudHelper.download(fileID, true, CheckNameMode.REPLACE) { progress, _ ->
                    scope.launch { notify(task) { it.onDownloadProgress(fileID, min(progress, 1f)) } }
                }
                task.fileDirPath = File(info.filePath).parent ?: ""
                notify(task) { it.onDownloadDone(fileID, info.filePath) }
            } catch (e: CancellationException) {
                notify(task) { it.onDownloadCancel(fileID) }
            } catch (e: Exception) {
                val code = (e as? CloudException)?.code ?: -1
                notify(task) { it.onDownloadFailure(fileID, code, e.message ?: "") }
            } finally {
                if (tasks[fileID] === task) tasks.remove(fileID)
            }
        }
    }

    /**
     * Removes the drive's download of fileID once the screen has made its copy.
     */
    fun deleteTemp(fileID: String) {
        val dir = tasks.remove(fileID)?.fileDirPath?.takeIf { it.isNotEmpty() }
            ?: CloudHelper.getCloudFile(fileID) ?: return
        File(dir).deleteRecursively()
    }

    private fun notify(task: CloudDownloadContext, block: (CloudDownloadListener) -> Unit) {
        task.listeners.mapNotNull { it.get() }.forEach(block)
    }
}
