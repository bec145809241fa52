/*
 * Payload pairing a task type and a stream flag (default true) with AITextResultParams.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class AITextResultBody(
    val task_type: String = "oral_broadcast_generate",
    val stream: Boolean = true,
    val oral_generate_params: AITextResultParams
) : Serializable
