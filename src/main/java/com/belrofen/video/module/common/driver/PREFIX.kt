package com.belrofen.video.module.common.driver

/**
 * Name prefixes of the files the app puts on the drive, by where they come from.
 */
enum class PREFIX(val pre: String) {
    AUDIO_UPLOAD("audio_upload_"),
    AUDIO_RECORD("audio_record_"),
    AUDIO_EXTRACT("audio_extract_"),
    BG_IMAGE("bg_image_"),
    BG_VIDEO("bg_video_"),
    UPLOAD_VIDEO("upload_video_"),
    UPLOAD_IMAGE("upload_image_"),
}
