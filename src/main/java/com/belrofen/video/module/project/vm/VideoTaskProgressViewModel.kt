/*
 * Shares a top-level map from node id to creation progress; the VideoListNode extensions fall back
 * to 0f or an empty string when no entry exists.
 */
package com.belrofen.video.module.project.vm

import com.belrofen.video.module.common.creative.CreateVideoProcess
import com.belrofen.video.module.common.creative.VideoListNode

val createPercentMap = mutableMapOf<Long, CreateVideoProcess?>()

fun VideoListNode.getCreatingPercent(): Float {
    return createPercentMap[id]?.percent ?: 0f
}

fun VideoListNode.getCreatingTips(): String {
    return createPercentMap[id]?.estimatedInfo ?: ""
}
