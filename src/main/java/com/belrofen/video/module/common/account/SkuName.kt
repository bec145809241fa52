/*
 * Localized SKU names; zh_cn and en_us default to empty strings, the other locales to null.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class SkuName(
    val zh_cn: String = "",
    val en_us: String = "",
    val de_de: String? = null,
    val ja_jp: String? = null,
    val pt_br: String? = null
) : Serializable
