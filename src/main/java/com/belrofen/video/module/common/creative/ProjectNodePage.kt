/*
 * Serializable page of project nodes with pagination; both default to empty, yet accept null.
 */
package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.entity.PaginationEntity
import java.io.Serializable

data class ProjectNodePage(
    val pagination: PaginationEntity? = PaginationEntity(),
    val list: List<ProjectNode>? = ArrayList()
) : Serializable
