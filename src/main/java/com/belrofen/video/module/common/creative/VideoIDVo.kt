/*
 * Wraps a single video id, which is 0 when not supplied.
 */
package com.belrofen.video.module.common.creative

import java.io.Serializable

data class VideoIDVo(
    val video_id: Long = 0
) : Serializable
