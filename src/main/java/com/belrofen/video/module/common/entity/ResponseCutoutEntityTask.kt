/*
 * Serializable reply to a cutout request that carries only the task id.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class ResponseCutoutEntityTask (
    val task_id: String
): Serializable
