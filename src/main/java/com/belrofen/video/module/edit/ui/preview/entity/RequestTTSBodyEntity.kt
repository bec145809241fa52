/*
 * A serializable request body that carries TaskContents sentences, each with its own task_index,
 * together with voice, language, version and optional tuning settings.
 */
package com.belrofen.video.module.edit.ui.preview.entity

import java.io.Serializable

data class RequestTTSBodyEntity(
    val task_contents: List<TaskContents>,
    val voice_code: String,
    val lang_code: String,
    val ver: Int,
    val voice_style: String?,
    val speech_rate: Int? = 0,
    val pitch_rate: Int? = 0,
    val volume: Int? = 0,
    val platform_id: Int = 0,
    val break_times: List<BreakTime>? = null,
) : Serializable
