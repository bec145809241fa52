/*
 * Serializable request that pairs the text with a required to value.
 */
package com.belrofen.video.module.common.ui.script

import java.io.Serializable

data class TranslateReq(
    val text: String,
    val to: String
) : Serializable
