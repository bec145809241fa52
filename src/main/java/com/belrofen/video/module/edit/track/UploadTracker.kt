/*
 * Reports a finished asset upload as an analytics event. It skips the event when the duration
 * cannot fit in an Int, converts the size to KiB and encodes success as a string before passing
 * the map to TrackManger.track.
 */
package com.belrofen.video.module.edit.track

import com.belrofen.video.module.common.track.TrackManger
import org.json.JSONObject

object UploadTracker {

    fun uploadDone(
        uploadEntrance: String,
        uploadSource: String,
        format: String,
        fileSize: Long,
        duration: Long,
        time: Long,
        isSuccess: Boolean,
        failReason: String,
        num: Int
    ) {
        // A negative duration, or one above Int.MAX_VALUE, returns with no event sent.
        if (duration < 0 || duration > Int.MAX_VALUE) {
            return
        }
        // fileSize / 1024 uses integer division, so 1500 bytes reports as 1. isSuccess maps to "0"
        // for success and "1" for failure.
        val map = JSONObject(
            mapOf(
                "assets_upload_entrance" to uploadEntrance,
                "assets_upload_source" to uploadSource,
                "assets_upload_format" to format,
                "assets_upload_size" to (fileSize / 1024),
                "assets_upload_time" to time,
                "assets_upload_duration" to duration,
                "assets_upload_result" to if (isSuccess) "0" else "1",
                "assets_upload_failure_reason" to failReason,
                "assets_upload_num" to num
            )
        )
        TrackManger.track("assets_upload_done", map)
    }
}
