/*
 * A serializable pair of a task_id string and a float wait_time, which is the same type as
 * GetTTSResultEntity.wait_time.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class RequestTTSResponseEntity(
    val task_id: String,
    val wait_time: Float
) : Serializable
