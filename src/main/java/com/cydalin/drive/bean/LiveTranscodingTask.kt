/*
 * Holds one live transcoding task as an immutable, serializable value with snake_case fields.
 */
package com.cydalin.drive.bean

import java.io.Serializable

data class LiveTranscodingTask(
    val template_id: String,
    val status: String,
    val url: String,
    val keep_original_resolution: Int
) : Serializable
