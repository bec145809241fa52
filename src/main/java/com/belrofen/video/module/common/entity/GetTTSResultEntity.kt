/*
 * Wraps a result response with a wait time, a status code and an optional result list.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class GetTTSResultEntity(
    val wait_time: Float,
    val status: Int,
    val list: MutableList<TTSResultListEntity>?
) : Serializable {

    fun isProcessSuccess(): Boolean {
        return status == 1
    }

    /**
     * A status other than 1 or 2 makes both checks return false.
     */
    fun isProcessing():Boolean{
        return status == 2
    }
}
