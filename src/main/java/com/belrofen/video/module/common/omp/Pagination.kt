/*
 * Holds paging counts for a list response; each field defaults to zero.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class Pagination(
    val total: Int? = 0,
    val current_page: Int? = 0,
    val per_page: Int? = 0
) : Serializable
