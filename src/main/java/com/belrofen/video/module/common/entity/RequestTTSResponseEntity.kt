/*
 * Serializable reply to a TTS request: a task id and a fractional wait time.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class RequestTTSResponseEntity (
    val task_id: String,
    /**
     * 等待时间
     */
    val wait_time: Float
): Serializable
