package com.belrofen.video.module.common.creative

/**
 * One poll of a video's generation: result 1 still running, 2 done, 3 failed (with failReason).
 */
class VideoResultStatus : CreativeFetchStatus() {
    var id: Long = 0
    var result: Int = 0
    var failReason: String = ""
}
