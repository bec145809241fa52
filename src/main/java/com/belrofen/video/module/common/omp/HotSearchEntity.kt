/*
 * Serializable hot-search entry; every field is nullable with a default.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class HotSearchEntity(
    val name: String? = "",
    val event: String? = "",
    val link: String? = "",
    val w_type: Int? = 0,
) : Serializable
