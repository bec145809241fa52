/*
 * Holds a generation result whose integer status is read through named boolean helpers.
 */
package com.belrofen.video.module.common.ui.script

import java.io.Serializable

data class GPTResultEntity (
    val choices: String? = null,
    val chat_id: String? = null,
    val status: Int = 0
): Serializable {
    /**
     * A missing status defaults to 0, so it reads as generating.
     */
    fun isGenerating() = status == 0
    fun isSuccess() = status == 1
    /**
     * Status codes 2 and 4 match none of these helpers.
     */
    fun isFailed() = status == 3
    fun isIllegalText() = status == 6
    fun isExceededTimes() = status == 5
}
