package com.belrofen.video.module.home.entity

import com.google.gson.Gson
import java.io.Serializable

/**
 * @Description  视频翻译 body
 */
data class CreateLocalVideoBody(
    val title: String? = null,
    val video_duration: Long? = null,
    val width: Int? = null,
    val height: Int? = null,
    val target_lang: String? = null,
    val enable_lip_sync: Boolean? = true,
    val enable_subtitle: Boolean? = false,
    val enable_script: Boolean = false,
    val original_voice_code: String? = null,
    val target_voice_code: String? = null,
    val video_file_id: String? = null,
    val extend: String = Gson().toJson(
        LocalVideoCreateExtend(),
        LocalVideoCreateExtend::class.java
    )
) : Serializable
