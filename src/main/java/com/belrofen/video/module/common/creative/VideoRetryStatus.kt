package com.belrofen.video.module.common.creative

/**
 * Outcome of retrying the video id shown at position.
 */
class VideoRetryStatus : CreativeFetchStatus() {
    var id: Long = 0
    var position: Int = -1
}
