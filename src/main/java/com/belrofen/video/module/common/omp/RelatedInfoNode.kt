/*
 * Serializable holder of a related item's id, slug, version and string-keyed titles.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class RelatedInfoNode(
    val id: Int? = 0,
    val slug: String? = "",
    val version: String? = "",
    val titles: MutableMap<String, String>? = HashMap(),
) : Serializable
