/*
 * Identifies the resource behind a project layer by several id and name strings, each defaulting
 * to empty.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ProjLayerResourceVo(
    val resourceId: String? = "",
    val fileId: String? = "",
    val cloudFileName: String? = "",
    val thirdPartId: String? = "",
) : Serializable
