/*
 * Serializable page of ResourceNode items together with its page number and total count.
 */
package com.belrofen.video.module.common.entity

import com.belrofen.video.module.common.omp.ResourceNode
import java.io.Serializable

/**
 * A plain class rather than a data class, so it gets no generated equals or copy.
 */
class ResourceNodePageData(
    val list: List<ResourceNode>,
    val pageNo: Int,
    val total: Int,
) : Serializable
