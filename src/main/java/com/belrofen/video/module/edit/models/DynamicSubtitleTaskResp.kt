/*
 * Polled task state with its documents: status 1 means processing, 2 success and 3 failure, so the
 * default 0 matches none of them.
 */
package com.belrofen.video.module.edit.models

import java.io.Serializable

data class DynamicSubtitleTaskResp(
    val status: Int? = 0,
    val document: List<DocumentInfo>?,
) : Serializable {
    fun isSuccess() = status == 2
    fun isFailure() = status == 3

    fun isProcessing() = status == 1
}
