package com.belrofen.video.module.common.creative

/**
 * Told how a drive download started through CloudDownloadMgr goes, by drive file id.
 */
interface CloudDownloadListener {
    fun onDownloadProgress(fileID: String, progress: Float)
    fun onDownloadDone(fileID: String, filePath: String)
    fun onDownloadCancel(fileID: String)
    fun onDownloadFailure(fileID: String, code: Int, msg: String)
}
