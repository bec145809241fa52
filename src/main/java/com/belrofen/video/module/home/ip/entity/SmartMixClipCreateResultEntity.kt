/*
 * Carries progress, status and preview tasks; status 1, 2 and 3 mean generating, success and
 * failed, and null or any other value makes all three false.
 */
package com.belrofen.video.module.home.ip.entity

import java.io.Serializable

data class SmartMixClipCreateResultEntity(
    val preview_tasks: List<SmartMixClipCreatePreviewEntity>? = null,
    val progress: Int? = null,
    val status: Int? = null
) : Serializable {

    // 状态判断
    val isGenerating: Boolean get() = status == 1
    val isSuccess: Boolean get() = status == 2
    val isFailed: Boolean get() = status == 3

}
