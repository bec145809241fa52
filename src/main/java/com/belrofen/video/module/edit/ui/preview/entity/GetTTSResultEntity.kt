/*
 * A serializable result with a float wait_time, an integer status and a nullable list of
 * TTSResultListEntity, so readers must handle a null list.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class GetTTSResultEntity(
    val wait_time: Float,
    val status: Int,
    val list: List<TTSResultListEntity>?
) : Serializable
