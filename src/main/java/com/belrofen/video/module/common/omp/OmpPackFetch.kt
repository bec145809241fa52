package com.belrofen.video.module.common.omp

/**
 * One running pack fetch, as OmpPackMgr holds it.
 */
interface OmpPackFetch {
    val progress: Float
    fun fetch()
    fun cancel()
}
