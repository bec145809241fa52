package com.belrofen.video.module.common.creative

/**
 * Outcome of generating again a video that timed out; id is the new video's.
 */
class VideoTimeoutRetryStatus : CreativeFetchStatus() {
    var id: Long = 0
}
