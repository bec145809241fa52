/*
 * Pairs one page of video nodes with its pagination, both defaulting to empty objects.
 */
package com.belrofen.video.module.common.creative

import java.io.Serializable

data class VideoListEntity(
    val pagination: VideoListPagination? = VideoListPagination(),
    val list: MutableList<VideoListNode>? = mutableListOf()
) : Serializable
