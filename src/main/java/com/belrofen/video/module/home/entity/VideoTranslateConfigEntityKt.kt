/*
 * Picks a voice's display name: outside overseas mode it uses zh_CN, then en_US; otherwise the
 * default locale's field, falling back to en_US, then empty.
 */
@file:JvmName("VideoTranslateConfigEntityKt")

package com.belrofen.video.module.home.entity


import com.belrofen.video.module.common.FlagConstants
import java.util.Locale

fun VideoTranslateVoiceEntity.getI18nName(): String {
    val locale = Locale.getDefault()
    val isGlobal = FlagConstants.isOverSeas
    if (!isGlobal) {
        return zh_CN ?: en_US ?: ""
    }
    val enUs = en_US ?: ""
    // The key is language_country, so a locale such as fr_FR reaches else and gets en_US.
    return when ("${locale.language}_${locale.country}") {
        "zh_CN" -> zh_CN ?: enUs
        "ja_JP" -> ja_JP ?: enUs
        "de_DE" -> de_DE ?: enUs
        "pt_BR" -> pt_BR ?: enUs
        else -> enUs
    }
}
