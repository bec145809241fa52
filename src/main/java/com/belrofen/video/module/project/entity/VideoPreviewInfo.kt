/*
 * Video node plus its list position, Serializable for passing in a Bundle.
 */
package com.belrofen.video.module.project.entity

import com.belrofen.video.module.common.creative.VideoListNode
import java.io.Serializable

data class VideoPreviewInfo(
    val video: VideoListNode,
    val position: Int
): Serializable
