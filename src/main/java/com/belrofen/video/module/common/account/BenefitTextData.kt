/*
 * Pairs a required full text with an optional bold-font string.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class BenefitTextData(
    val full_text: String,
    val bold_font: String?,
) : Serializable
