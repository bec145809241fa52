/*
 * Serializable page of ResourceNode items plus Pagination, both non-null by default.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ResourceVo(
    val pagination: Pagination? = Pagination(),
    var list: MutableList<ResourceNode>? = mutableListOf()
) : Serializable
