package com.belrofen.video.module.common.camera

/** Keys of the camera screen's arguments and of the result it hands back. */
object CameraArgs {
    const val CAMERA_SHOOT_RECORD_MAX_SECOND = "max_record_second"
    const val CAMERA_VIDEO_TEXT_RES = "camera_video_text_res"
    const val CAMERA_VIDEO_PATH = "camera_video_path"
    const val CAMERA_TELEPROMPTER_TEXT_LIST = "teleprompter_text_list"
    const val CAMERA_RECORD_COUNT_TIP = "record_count_tip_res"
    const val CAMERA_FORWARD_STOP_TIP = "forward_stop_tip_res_id"
    const val CAMERA_ENTRANCE = "entrance"
    const val CAMERA_CUSTOMIZE_TYPE = "customize_type"
}
