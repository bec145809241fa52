package com.belrofen.video.module.common.creative

/**
 * The ids of the videos still being generated.
 */
class VideoPendingStatus : CreativeFetchStatus() {
    var ids: ArrayList<Long> = arrayListOf()
}
