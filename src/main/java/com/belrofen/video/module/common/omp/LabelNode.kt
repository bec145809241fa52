/*
 * Serializable label; name and type are nullable, defaulting to empty and zero.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class LabelNode(
    val name: String? = "",
    val type: Int? = 0,
): Serializable
