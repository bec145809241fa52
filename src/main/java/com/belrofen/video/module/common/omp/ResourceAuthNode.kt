/*
 * Serializable record of an id, a slug and integer sale_mode, status and is_login values.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ResourceAuthNode(
    val id: Int? = 0,
    val slug: String? = "",
    val sale_mode: Int? = 0,
    val status: Int? = 0,
    val is_login: Int? = 0,
) : Serializable
