package com.belrofen.video.module.common.omp

interface PackInfoFetchListener {
    fun onPackInfoFetchDone(ids: List<Int>, infos: List<BatchElementInfo>)
    fun onPackInfoFetchFailure(ids: List<Int>, code: Int, msg: String)
}
