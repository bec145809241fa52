package com.belrofen.video.module.common.creative

/**
 * Outcome of removing or renaming the draft id at position.
 */
class ProjectModifyStatus : CreativeFetchStatus() {
    var id: Long = 0
    var position: Int = -1
}
