/*
 * Serializable task result with status, total and fail counts, plus video and project id lists.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

/**
 * Every field defaults to null except the mutable isNewGuideVideo, which defaults to false.
 */
data class CreativeDeleteResultResp(
    val status: Int? = null,
    val task_id: Long? = null, //任务id
    val total: Int? = null,
    val fail: Int? = null,
    val video_list: List<Long>? = null,
    val project_list: List<Long>? = null,
    var isNewGuideVideo: Boolean? = false
) : Serializable
