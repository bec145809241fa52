/*
 * Serializable project root holding music and scenes, both defaulting to empty instances.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ProjectVo(
    val music: ProjMusicVo? = ProjMusicVo(),
    val scenes: List<ProjSceneVo>? = ArrayList()
) : Serializable
