/*
 * Serializable paging info; total, page and per_page are nullable and default to 0.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class PaginationEntity(
    val total: Int? = 0,
    val page: Int? = 0,
    val per_page: Int? = 0
) : Serializable
