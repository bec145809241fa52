package com.belrofen.video.module.common.omp

internal interface UpgradeFetchListener {
    fun onUpgradeFetchDone(versions: List<VersionInfo>)
    fun onUpgradeFetchFailure(versions: List<VersionInfo>, code: Int, msg: String)
}
