/*
 * Holds one optional string per locale, with each property named by a language and region code and
 * defaulting to null when that locale is absent.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

/**
 * Being java.io.Serializable, an instance can be passed through standard Java object
 * serialization.
 */
data class AIScriptI18nData(
    val zh_CN: String? = null,
    val en_US: String? = null,
    val ja_JP: String? = null,
    val ko_KR: String? = null,
    val de_DE: String? = null,
    val fr_FR: String? = null,
    val ru_RU: String? = null,
    val pt_BR: String? = null,
    val es_ES: String? = null,
    val it_IT: String? = null,
    val ar_SA: String? = null,
    val fil_PH: String? = null,
    val vi_VN: String? = null,
    val my_MM: String? = null,
    val ms_MY: String? = null,
    val in_ID: String? = null,
    val th_TH: String? = null
): Serializable
