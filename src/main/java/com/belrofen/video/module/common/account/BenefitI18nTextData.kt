/*
 * Holds one optional benefit text for each of five locales; any may be null.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class BenefitI18nTextData(
    val en_US: BenefitTextData?,
    val zh_CN: BenefitTextData?,
    val ja_JP: BenefitTextData?,
    val de_DE: BenefitTextData?,
    val pt_BR: BenefitTextData?,
) : Serializable
