/*
 * Picks the talking photo video's config for the current language: zh_CN when LanguageInstance
 * reports Chinese, otherwise by the device locale, falling back to en_US; a null entity gives
 * null.
 */
@file:JvmName("TalkingPhotoVideoEntityKt")

package com.belrofen.video.module.common.entity

import com.belrofen.video.module.common.lang.LanguageInstance
import java.util.Locale

fun getI18nConfig(talkingPhotoVideoEntity: TalkingPhotoVideoEntity?): TPVideoConfigEntity? {
    val locale = Locale.getDefault()
    if (LanguageInstance.isZh()) return talkingPhotoVideoEntity?.zh_CN
    // Joins language and country, so Japanese in Japan gives "ja_JP", while "fr_FR" falls to
    // en_US.
    return when (locale.language + "_" + locale.country) {
        "zh_CN" -> talkingPhotoVideoEntity?.zh_CN
        "ja_JP" -> talkingPhotoVideoEntity?.ja_JP
        "de_DE" -> talkingPhotoVideoEntity?.de_DE
        "pt_BR" -> talkingPhotoVideoEntity?.pt_BR
        else -> talkingPhotoVideoEntity?.en_US
    }
}
