/*
 * Holds the JSON request body for the deprecated video-localization endpoint; every field is
 * nullable and defaults to null, so callers fill only what they need.
 */
package com.belrofen.video.module.home.entity

import java.io.Serializable

data class InternalCreateLocalVideoBody(
    val video_file_id: String? = null,
    val lang_code: String? = null, // 源语言
    val target_lang_code: String? = null, // 目标语言
    val voice_code: String? = null,
    val has_subtitle: Boolean? = null,
    val is_reserve: Boolean? = null,
    val platform: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    val video_duration: Long? = null,
    val extend: String? = null,
    val stt_text: String? = null,
) : Serializable
