/*
 * Maps a video-type string to a task-source code, and classifies video list entries by parsing
 * their extend JSON into VideoCreateExtend or by checking fail_type.
 */
package com.belrofen.video.module.common.creative

import com.google.gson.Gson

/**
 * A null or unlisted type falls through to "0"; for example, a translate type yields "2", the same
 * code as localization.
 */
fun String?.getVideoTaskSource(): String =
    when (this) {
        VideoCreateExtend.VideoType.TALKING_PHOTO.type -> {
            "1"
        }

        VideoCreateExtend.VideoType.LOCALIZATION.type, VideoCreateExtend.VideoType.VIDEO_TRANSLATE.type -> {
            "2"
        }

        VideoCreateExtend.VideoType.CHAT_VIDEO.type, VideoCreateExtend.VideoType.IP_AVATAR.type -> {
            "3"
        }

        else -> {
            "0"
        }
    }

fun VideoListNode.isIpAvatar(): Boolean {
    // A malformed extend string is caught by runCatching and becomes null, so the check returns
    // false instead of throwing.
    val creaExtend = runCatching { Gson().fromJson(extend, VideoCreateExtend::class.java) }.getOrNull()
    return creaExtend?.videoType == VideoCreateExtend.VideoType.IP_AVATAR.type
}

fun VideoListNode.isLocalVideoType(): Boolean {
    val creaExtend = runCatching { Gson().fromJson(extend, VideoCreateExtend::class.java) }.getOrNull()
    return creaExtend?.videoType == VideoCreateExtend.VideoType.LOCALIZATION.type
            || creaExtend?.videoType == VideoCreateExtend.VideoType.VIDEO_TRANSLATE.type
}

fun VideoListNode.isTalkingPhoto(): Boolean {
    val creaExtend = runCatching { Gson().fromJson(extend, VideoCreateExtend::class.java) }.getOrNull()
    return creaExtend?.videoType == VideoCreateExtend.VideoType.TALKING_PHOTO.type
}

fun VideoListNode.isIllegal(): Boolean {
    // Only fail_type values 12 and 13 count, and any other value returns false.
    return fail_type == 12 || fail_type == 13
}
