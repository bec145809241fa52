/*
 * Serializable result for one task_index, carrying its status and its download and subtitle URLs.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class TTSResultListEntity(val task_index: Int, val status: Int, val download_url:String, val subtitle_url: String):Serializable{
    fun isSuccess(): Boolean {
        // Only status 1 counts as success; any other value returns false.
        return status == 1
    }
}
