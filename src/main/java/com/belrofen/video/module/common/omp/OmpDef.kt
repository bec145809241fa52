/*
 * Returns the element's title for the given language, or an empty string when the language map,
 * the entry or its title is missing.
 */
package com.belrofen.video.module.common.omp

fun BatchElementInfo.languageTitle(lang: String): String {
    return this.language?.get(lang)?.get(title) ?: ""
}
