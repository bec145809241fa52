package com.belrofen.video.module.common.omp

interface OmpFileDownloadListener {
    fun onFileDownloadDone(item: OmpDownloadItem)
    fun onFileDownloadFailure(item: OmpDownloadItem, code: Int, msg: String)
    fun onFileDownloadProgress(item: OmpDownloadItem, progress: Float)
}
