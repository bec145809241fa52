/*
 * Serializable voice record carrying one nullable resource id, empty by default.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ProjVoiceVo(
    val resourceId: String? = ""
) : Serializable
