package com.belrofen.video.module.home.ui

import java.io.Serializable
import java.util.Locale

/**
 * Per-locale times. zh_CN and en_US default to 0, the other locales to null.
 */
class FuncItemTime(
    val zh_CN: Long = 0,
    val en_US: Long = 0,
    val de_DE: Long? = null,
    val ja_JP: Long? = null,
    val pt_BR: Long? = null
) : Serializable

/** The time of the current locale, chosen as getCBSI18nText chooses a text; null without times. */
fun FuncItemTime?.getTime(): Long? {
    if (this == null) return null
    val locale = Locale.getDefault()
    return when (locale.language) {
        "zh" -> zh_CN
        "pt" -> if (locale.country == "BR") pt_BR ?: en_US else en_US
        "ja" -> ja_JP ?: en_US
        "de" -> de_DE ?: en_US
        else -> en_US
    }
}
