/*
 * Holds two string-to-string maps, langExpr and defaultLangInfo, both empty by default.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class TtsConfig(
    val langExpr: Map<String, String> = mapOf(),
    val defaultLangInfo: Map<String, String> = mapOf()
) : Serializable
