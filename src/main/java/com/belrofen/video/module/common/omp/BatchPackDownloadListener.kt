package com.belrofen.video.module.common.omp

interface BatchPackDownloadListener {
    fun onBatchPackDownloadDone(ids: List<Int>)
    fun onBatchPackDownloadFailure(ids: List<Int>, code: Int, msg: String)
    fun onBatchPackDownloadProgress(ids: List<Int>, progress: Float)
}
