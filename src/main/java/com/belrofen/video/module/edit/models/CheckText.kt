/*
 * Text check verdict, read through check_code.
 */
package com.belrofen.video.module.edit.models

import java.io.Serializable

data class CheckText(
    val check_code: Int,
    val labels: List<String>? = null,
    val risk_tips: List<String>? = null,
    val risk_words: List<String>? = null
) : Serializable {
    /**
     * Code 2 means compliant, 3 illegal; any other code is neither.
     */
    fun isCompliance() = check_code == 2
    fun isIllegal() = check_code == 3
}
