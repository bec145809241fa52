/*
 * Serializable pair of pack ID and slug; both are nullable and default to 0 and an empty string.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class PackUpgradeInfoNode(
    val pack_id: Int? = 0,
    val slug: String? = "",
) : Serializable
