/*
 * Holds one video item's detail record as a serializable data class, with a default on every field
 * so an instance can be built from partial data; status is the only field that can be reassigned.
 */
package com.belrofen.video.module.common.creative

import java.io.Serializable

data class VideoDetailNode(
    val id: Long = 0L,
    val title: String = "",
    val update_time: Long = 0L,
    val create_time: Long = 0,
    var status: Int = 1,
    val thumb_file_id: String = "",
    val thumb_source: Int = 1,
    val video_file_id: String = "",
    val video_duration: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val fail_type: Int = 0,
    val fail_reason: String = "",
    val project_id: Long = 0,
    val fail_task_id: Long = 0,
    val use_time: Int = 0,
    val desc_file_id: String = "",
    val path_file_id: String = "",
    val resource_file_id: String = "",
    val extend: String = ""
) : Serializable
