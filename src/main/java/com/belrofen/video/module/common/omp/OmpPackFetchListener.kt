package com.belrofen.video.module.common.omp

/**
 * Progress and outcome of fetching one resource pack, by resource id.
 */
interface OmpPackFetchListener {
    fun onPackFetchDone(id: Int)
    fun onPackFetchFailure(id: Int, code: Int, msg: String)
    fun onPackFetchProgress(id: Int, progress: Float)
}
