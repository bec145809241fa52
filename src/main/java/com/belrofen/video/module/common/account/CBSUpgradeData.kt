/*
 * Carries upgrade details: version, notes with optional translations, a URL and forceUpdate, which
 * defaults to false.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class CBSUpgradeData(
        val version: String = "",
        val upgradeContent: String = "",
        val upgradeContentI18n: CBSI18n? = null,
        val url: String = "",
        val forceUpdate: Boolean = false)
: Serializable
