/*
 * Appends an underscore-prefixed language suffix to a slug, except for Chinese.
 */
package com.belrofen.video.module.common.lang

import com.ws.libs.app.base.BaseApplication
import java.util.Locale

fun String.getLangSlug(): String {
    if (LanguageInstance.isZh()) return this
    val language = LanguageInstance.languageConfig.getLanguage(BaseApplication.appContext, true)
    if (language == Locale.CHINA.language) return this
    val langSlug = "_$language"
    // Avoids doubling, so "news_en" stays "news_en" rather than "news_en_en".
    if (endsWith(langSlug)) return this
    return "$this$langSlug"
}
