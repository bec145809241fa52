/*
 * Hands a file ID, a target directory and a fresh listener set to the drive API's simpleDownload,
 * returning its nullable string result.
 */
package com.belrofen.video.module.common.creative

import com.cydalin.drive.CydalinDriveApi
import download.DownloadListeners

private suspend fun downloadThumbPath(fileID: String, dirPath: String): String? {
    return CydalinDriveApi.simpleDownload(
        fileID,
        dirPath,
        DownloadListeners.create(),
    )
}
