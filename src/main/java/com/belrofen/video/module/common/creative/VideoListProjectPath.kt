/*
 * Downloads a project's description file into dirPath with default listeners and returns the
 * string that simpleDownload gives back.
 */
package com.belrofen.video.module.common.creative

import com.cydalin.drive.CydalinDriveApi
import drive.DownloadListeners

internal suspend fun projectDescPath(proj: ProjectNode, dirPath: String): String {
    return CydalinDriveApi.simpleDownload(proj.desc_file_id, dirPath, DownloadListeners.DEFAULT.create())
}
