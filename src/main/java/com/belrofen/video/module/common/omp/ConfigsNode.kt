/*
 * Serializable, nullable-field holder for a versioned set of ConfigNode entries, defaulting to
 * empty values.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ConfigsNode(
    val id: Int? = 0,
    val slug: String? = "",
    val title: String? = "",
    val version: String? = "",
    val publish_status: Int? = 0,
    val configs: List<ConfigNode>? = mutableListOf()
) : Serializable
