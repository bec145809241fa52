/*
 * Serializable request body for a text-to-speech job: content items, voice code, language code,
 * version, optional style, rate, pitch and volume, platform and model, and optional break times.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

/**
 * Callers must pass task_contents, voice_code, lang_code, ver, voice_style and model_id; speech,
 * pitch and volume default to 0 and break_times to null.
 */
data class RequestTTSBodyEntity (

    /**
     * 文本内容
     */
    val task_contents: List<TaskContents>,

    /**
     * 音色名称
     */
    val voice_code: String,

    /**
     * 语言编码
     */
    val lang_code: String,

    /**
     * 版本
     */
    val ver: Int,

    /**
     * 说话风格
     */
    val voice_style:String?,

    /**
     * 速率
     */
    val speech_rate:Int? = 0,

    /**
     * 音调
     */
    val pitch_rate:Int? = 0,

    /**
     * 音量
     */
    val volume:Int? = 0,

    /**
     * 平台 ID
     */
    val platform_id: Int = 0,

    val model_id: String?,

    val break_times: List<BreakTime>?=null
): Serializable
