/*
 * Holds the shared, mutable list of languages offered for AI scripts and builds a fresh list of
 * text styles on demand. The language list is built once, with display names taken from string
 * resources and fixed locale codes. Each entry starts with the default voice and human ids from
 * GPTLanguageEntity. updateAILanguageConfig overwrites those ids in place from the stored custom
 * data, so callers of getAiScriptLanguageList see configured ids only after it has run.
 */
package com.belrofen.video.module.common.ui.script

import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.res.R

/**
 * As a top-level property it is initialised once, on first access to this file's members, so the
 * names are resolved then and never recomputed. DEFAULT_FLAG only decides whether English or
 * Chinese comes first: true puts en_US at index 0 and zh_CN at index 1, false swaps them. The
 * remaining entries keep their order either way.
 */
private val aiScriptLanguageList = arrayListOf(
    GPTLanguageEntity(
        name = getStr(if (FlagConstants.DEFAULT_FLAG) R.string.language_english else R.string.language_chinese),
        languageCode = if (FlagConstants.DEFAULT_FLAG) "en_US" else "zh_CN"
    ),
    GPTLanguageEntity(
        name = getStr(if (FlagConstants.DEFAULT_FLAG) R.string.language_chinese else R.string.language_english),
        languageCode = if (FlagConstants.DEFAULT_FLAG) "zh_CN" else "en_US"
    ),
    GPTLanguageEntity(
        name = getStr(R.string.language_japanese),
        languageCode = "ja_JP"
    ),
    GPTLanguageEntity(
        name = getStr(R.string.language_korean),
        languageCode = "ko_KR"
    ),
    GPTLanguageEntity(
        name = getStr(R.string.language_german),
        languageCode = "de_DE"
    ),
    GPTLanguageEntity(
        name = getStr(R.string.language_french),
        languageCode = "fr_FR"
    ),
    GPTLanguageEntity(
        name = getStr(R.string.language_russian),
        languageCode = "ru_RU"
    ),
    GPTLanguageEntity(
        name = getStr(R.string.language_portuguese),
        languageCode = "pt_BR"
    ),
    GPTLanguageEntity(
        name = getStr(R.string.language_spanish),
        languageCode = "es_ES"
    ),
    GPTLanguageEntity(
        name = getStr(R.string.language_italian),
        languageCode = "it_IT"
    ),
    GPTLanguageEntity(
        name = getStr(R.string.language_arabic),
        languageCode = "ar_SA"
    ),
    GPTLanguageEntity(
        name = getStr(R.string.language_filipino),
        languageCode = "fil_PH"
    ),
    GPTLanguageEntity(
        name = getStr(R.string.language_vietnamese),
        languageCode = "vi_VN"
    ),
    GPTLanguageEntity(
        name = getStr(R.string.language_burmese),
        languageCode = "my_MM"
    ),
    GPTLanguageEntity(
        name = getStr(R.string.language_malay),
        languageCode = "ms_MY"
    ),
    GPTLanguageEntity(
        name = getStr(R.string.language_indonesian),
        languageCode = "in_ID"
    ),
    GPTLanguageEntity(
        name = getStr(R.string.language_thai),
        languageCode = "th_TH"
    ),
)

/**
 * Unlike the language list, each call builds a new list with names resolved at call time, so a
 * caller can modify it without affecting others.
 */
fun getAiScriptTextStyleList() = arrayListOf(
    TextStyleEntity(getStr(R.string.style_persuasive)),
    TextStyleEntity(getStr(R.string.professional)),
    TextStyleEntity(getStr(R.string.style_attractive)),
    TextStyleEntity(getStr(R.string.happy)),
)

fun updateAILanguageConfig() {
    // When no custom data is stored or it has no aiScript section, the function returns early and
    // every entry keeps its current ids.
    val aiScript = MMKVManger.getCBSCustomData()?.aiScript ?: return
    aiScriptLanguageList.forEach {
        // Matches on the entry's locale code, and there is no else branch, so an entry whose code
        // has no branch here is never updated; a language added to the list above also needs a
        // branch.
        when (it.languageCode) {
            "en_US" -> {
                // Each id is written only when both the map and that locale's value are present.
                // For example, if the config holds voiceId.en_US but no humanId.en_US, the en_US
                // entry gets the new voice id and keeps its previous human id. Values written by
                // an earlier call also survive a later config that omits them.
                aiScript.voiceId?.en_US?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.en_US?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "zh_CN" -> {
                aiScript.voiceId?.zh_CN?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.zh_CN?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "ja_JP" -> {
                aiScript.voiceId?.ja_JP?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.ja_JP?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "ko_KR" -> {
                aiScript.voiceId?.ko_KR?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.ko_KR?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "de_DE" -> {
                aiScript.voiceId?.de_DE?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.de_DE?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "fr_FR" -> {
                aiScript.voiceId?.fr_FR?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.fr_FR?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "ru_RU" -> {
                aiScript.voiceId?.ru_RU?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.ru_RU?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "pt_BR" -> {
                aiScript.voiceId?.pt_BR?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.pt_BR?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "es_ES" -> {
                aiScript.voiceId?.es_ES?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.es_ES?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "it_IT" -> {
                aiScript.voiceId?.it_IT?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.it_IT?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "ar_SA" -> {
                aiScript.voiceId?.ar_SA?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.ar_SA?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "fil_PH" -> {
                aiScript.voiceId?.fil_PH?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.fil_PH?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "vi_VN" -> {
                aiScript.voiceId?.vi_VN?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.vi_VN?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "my_MM" -> {
                aiScript.voiceId?.my_MM?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.my_MM?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "ms_MY" -> {
                aiScript.voiceId?.ms_MY?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.ms_MY?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "in_ID" -> {
                aiScript.voiceId?.in_ID?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.in_ID?.let { humanId -> it.humanId = humanId.toInt() }
            }

            "th_TH" -> {
                aiScript.voiceId?.th_TH?.let { voiceId -> it.voiceId = voiceId.toInt() }
                aiScript.humanId?.th_TH?.let { humanId -> it.humanId = humanId.toInt() }
            }
        }
    }
}

/**
 * Returns the shared list itself, so entries reflect any later updateAILanguageConfig call, and a
 * change made through it is seen by every caller.
 */
fun getAiScriptLanguageList() = aiScriptLanguageList
