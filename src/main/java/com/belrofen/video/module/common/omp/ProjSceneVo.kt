/*
 * Serializable scene holding a voice and layers, both defaulting to empty values.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ProjSceneVo(
    val voice: ProjVoiceVo? = ProjVoiceVo(),
    val layers: List<ProjLayerVo>? = ArrayList()
) : Serializable
