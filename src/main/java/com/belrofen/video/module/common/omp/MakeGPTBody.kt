/*
 * Serializable request body: brand, product and keyword are required; language and channel
 * optional.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class MakeGPTBody(
    val brand: String,
    val product: String,
    val keyword: String,
    val language: Int? = 0,
    val channel: String? = null,
) : Serializable
