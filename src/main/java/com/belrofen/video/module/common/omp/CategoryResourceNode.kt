/*
 * Pairs a resource node with the slug of the category it belongs to.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class CategoryResourceNode(
  val categoryNodeSlug: String? = null,
  val resourceNode: ResourceNode,
):Serializable
