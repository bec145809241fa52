/*
 * Holds optional text for five fixed locales, each null when absent.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class CBSI18n(
        val en_US: String? = null,
        val zh_CN: String? = null,
        val de_DE: String? = null,
        val ja_JP: String? = null,
        val pt_BR: String? = null
): Serializable
