/*
 * Pairs a text with its language code for checking.
 */
package com.belrofen.video.module.edit.models

import java.io.Serializable

data class CheckTextBody(
    val content: String,
    val lang_code: String
) : Serializable
