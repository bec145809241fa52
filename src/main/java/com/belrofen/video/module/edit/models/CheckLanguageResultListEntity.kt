/*
 * Serializable record for one language-check result entry; every constructor parameter has a
 * default.
 */
package com.belrofen.video.module.edit.models

import java.io.Serializable

/**
 * unsupported defaults to false, not null, unlike the other nullable fields.
 */
data class CheckLanguageResultListEntity(
    val lang_code: String? = null,
    val lang_name: String? = null,
    val has_emoji: Boolean? = null,
    val text: String? = null,
    val tts_id: Int? = null,
    val is_remove_non_utf8: Boolean? = null,
    val key: String? = null,
    val unsupported: Boolean? = false,
    val is_need_replace: Boolean = false, // 是否需替换
    val is_punctuation: Boolean = false, // 是否为标点
    val mic_lang_code: String? = null,
    val google_lang_code: String? = null,
) : Serializable
