/*
 * Describes one project layer by its type, text and resource, with the nested objects defaulting
 * to empty instances.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ProjLayerVo(
    val type: String? = "",
    val text: ProjTextVo? = ProjTextVo(),
    val resource: ProjLayerResourceVo? = ProjLayerResourceVo()
) :
    Serializable
