/*
 * Turns a finished export of a VideoListNode into analytics events. trackExportDone picks the
 * success or failure handler by status, and each handler parses the node's extend JSON for format,
 * type and talking-photo fields. Events are sent only while the node id is still in the stored
 * export task id set, and the id is removed first, so a later call for the same id skips them. The
 * local-video and talking-photo events are added on top of the general export event. A one-time
 * first-export event follows, gated by its own stored flag.
 */
package com.belrofen.video.module.project.ext

import com.google.gson.Gson
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.creative.CreativeTrack
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.creative.VideoListNode
import com.belrofen.video.module.common.creative.isLocalVideoType
import com.belrofen.video.module.common.creative.isTalkingPhoto
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon

/**
 * Local video is checked before talking photo, so a node matching both reports LOCAL_VIDEO.
 */
fun VideoListNode.enterType(): String {
    return when {
        isLocalVideoType() -> CreativeTrack.EnterVideoType.LOCAL_VIDEO.value
        isTalkingPhoto() -> CreativeTrack.EnterVideoType.TALKING_PHOTO.value
        else -> CreativeTrack.EnterVideoType.DEFAULT.value
    }
}

/**
 * Any status other than 2 or 3 sends nothing. Exceptions thrown while tracking are caught and
 * printed, so callers never see them.
 */
fun trackExportDone(video: VideoListNode) {
    try {
        // status 2: export succeeded, status 3: export failed
        when (video.status) {
            2 -> video.trackExportSuccess()
            3 -> video.trackExportFailure()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

private fun VideoListNode.trackExportFailure() {
    // A parse failure gives null, as Gson does for a null extend string. The format and type then
    // go out as null, and the talking-photo fields fall back to "0".
    val videoExtend = try {
        Gson().fromJson(extend, VideoCreateExtend::class.java)
    } catch (throwable: Throwable) {
        null
    }

    // The check followed by the removal limits these events to one report per task id.
    if (MMKVManger.hasExportVideoTaskIds(id.toString())) {
        MMKVManger.removeExportVideoTaskIds(id.toString())
        // Result 1 marks failure, with an empty file id and the fail_reason. Null numeric fields
        // are sent as 0.
        CreativeTrack.exportDone(
            id,
            "",
            use_time ?: 0,
            1,
            fail_reason,
            video_duration ?: 0,
            videoExtend?.videoFormat,
            videoExtend?.videoType,
            update_time ?: 0,
            deduction_type ?: 0
        )

        if (isLocalVideoType()) {
            // Overseas builds send the translate event and other builds send the AI localization
            // event. Here "1" means failure.
            if (FlagConstants.isOverSeas) {
                TrackCommon.videoTranslateTaskDone(
                    duration = (use_time ?: 0).toLong(),
                    videoResult = "1",
                    videoFailureReason = fail_reason
                )
            } else {
                TrackCommon.aiLocalizationTranslateTaskDone(
                    taskEntity = MMKVManger.getAIVideoTranslateTask(),
                    duration = (use_time ?: 0).toLong(),
                    result = "1",
                    aiLocalizationFailureReason = fail_reason
                )
            }
        }

        if (isTalkingPhoto()) {
            TrackCommon.talkingPhotoExportDone(
                entrance = videoExtend?.talkingPhotoEntrance ?: "0",
                source = videoExtend?.talkingPhotoTaskSource ?: "0",
                loadingDuration = use_time ?: 0,
                videoTaskId = id.toString(),
                exportResult = "1",
                videoTimeReal = video_duration ?: 0,
                exportFailureReason = fail_reason
            )
        }
    }

    // This runs whether or not the task id was found. Clearing the flag afterwards keeps the
    // first-export event from firing again until the flag is set once more. The comparison with
    // true handles a null result.
    if (MMKVManger.isFirstEditEnterDone() == true) {
        TrackCommon.firstExportDone(MMKVManger.isEditGuideComplete())
        MMKVManger.setFirstEditEnterDone(false)
    }
}

/**
 * Mirrors trackExportFailure, but result 0 marks success, video_file_id is sent, and the failure
 * reason is null.
 */
private fun VideoListNode.trackExportSuccess() {
    val videoExtend = try {
        Gson().fromJson(extend, VideoCreateExtend::class.java)
    } catch (throwable: Throwable) {
        null
    }

    if (MMKVManger.hasExportVideoTaskIds(id.toString())) {
        MMKVManger.removeExportVideoTaskIds(id.toString())
        CreativeTrack.exportDone(
            id,
            video_file_id ?: "",
            use_time ?: 0,
            0,
            null,
            video_duration ?: 0,
            videoExtend?.videoFormat,
            videoExtend?.videoType,
            update_time ?: 0,
            deduction_type ?: 0
        )

        if (isLocalVideoType()) {
            if (FlagConstants.isOverSeas) {
                TrackCommon.videoTranslateTaskDone(
                    duration = (use_time ?: 0).toLong(),
                    videoResult = "0",
                    videoFailureReason = null
                )
            } else {
                TrackCommon.aiLocalizationTranslateTaskDone(
                    taskEntity = MMKVManger.getAIVideoTranslateTask(),
                    duration = (use_time ?: 0).toLong(),
                    result = "0",
                    aiLocalizationFailureReason = null
                )
            }
        }

        if (isTalkingPhoto()) {
            TrackCommon.talkingPhotoExportDone(
                entrance = videoExtend?.talkingPhotoEntrance ?: "0",
                source = videoExtend?.talkingPhotoTaskSource ?: "0",
                loadingDuration = use_time ?: 0,
                videoTaskId = id.toString(),
                exportResult = "0",
                videoTimeReal = video_duration ?: 0,
                exportFailureReason = null,
            )
        }
    }

    if (MMKVManger.isFirstEditEnterDone() == true) {
        TrackCommon.firstExportDone(MMKVManger.isEditGuideComplete())
        MMKVManger.setFirstEditEnterDone(false)
    }
}
