/*
 * Carries the chosen trim range in milliseconds, passed as an Intent extra under PARAM_TRIM_INFO.
 */
package com.belrofen.video.module.common.ui

import java.io.Serializable

data class VideoTrimInfo(
    val begin: Long,
    val end: Long,
) : Serializable{
    companion object {
        const val PARAM_TRIM_INFO = "trim_info"
    }
}
