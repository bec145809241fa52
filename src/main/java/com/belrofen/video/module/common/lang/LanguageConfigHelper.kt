package com.belrofen.video.module.common.lang

import com.belrofen.video.module.common.helper.config.loadConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The languages of the translation features, as the server's config lists them under a key.
 */
object LanguageConfigHelper {
    private const val LANGUAGE_INFO_KEY = "translate_lang"
    private val cache = mutableMapOf<String, List<LanguageInfo>>()

    /** The list under key, fetched once and then kept; empty when the server has none. */
    suspend fun fetchLangInfo(key: String = LANGUAGE_INFO_KEY): List<LanguageInfo> {
        cache[key]?.let { return it }
        val json = loadConfig(key) ?: return emptyList()
        val list: List<LanguageInfo> = Gson().fromJson(json, object : TypeToken<List<LanguageInfo>>() {}.type) ?: emptyList()
        cache[key] = list
        return list
    }
}
