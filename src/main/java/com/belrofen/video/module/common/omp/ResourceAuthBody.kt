/*
 * Serializable holder of one required, non-null list of integer ids.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ResourceAuthBody(
    val id_list: MutableList<Int>,
) : Serializable
