/*
 * Search request body in which only keyword is required; page defaults to 1 and per_page to 20.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ResourceSearchBody(
    val keyword: String,
    val page: Int? = 1,
    val per_page: Int? = 20,
    val tree_category: Int? = null,
    val related_type: Int? = 2,
    val category_id: String? = null,
): Serializable
