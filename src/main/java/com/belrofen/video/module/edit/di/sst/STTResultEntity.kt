/*
 * Serializable conversion result holding a status, wait time, entries and URLs; the two @Transient
 * fields are skipped by Java serialization.
 */
package com.belrofen.video.module.edit.di.sst

import java.io.Serializable

data class STTResultEntity(
    val wait_time: Float = 0F,
    val status: Int = STATUS_SUCCESS,
    val list: List<STTResultListEntity>? = null,
    val download_url: String = "",
    val subtitle_url: String ="",
    @Transient
    var file_link: String,
    @Transient
    var cloudFileName : String
) : Serializable {
    /**
     * status defaults to STATUS_SUCCESS, so an entity built without one reports success.
     */
    companion object {
        const val STATUS_WAITING = 2
        const val STATUS_SUCCESS = 1
        const val STATUS_FAIL = 3
    }

    /**
     * STATUS_WAITING (2) passes neither check, so both return false.
     */
    fun isConvertFailure():Boolean {
        return status == STATUS_FAIL
    }

    fun isConvertSuccess():Boolean {
        return status == STATUS_SUCCESS
    }
}
