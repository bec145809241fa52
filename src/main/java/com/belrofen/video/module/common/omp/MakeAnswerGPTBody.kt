/*
 * Serializable request body with a required prompt; check_method defaults to 2.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class MakeAnswerGPTBody(
    val prompt: String,
    val check_method: Int? = 2,
) : Serializable
