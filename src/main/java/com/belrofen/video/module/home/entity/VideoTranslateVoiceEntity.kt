/*
 * Serializable voice entry: a code plus optional names per locale, which getI18nName reads to
 * choose display text.
 */
package com.belrofen.video.module.home.entity

import java.io.Serializable

data class VideoTranslateVoiceEntity(
    val code: String? = null,
    val zh_CN: String? = null,
    val en_US: String? = null,
    val de_DE: String? = null,
    val ja_JP: String? = null,
    val pt_BR: String? = null
) : Serializable
