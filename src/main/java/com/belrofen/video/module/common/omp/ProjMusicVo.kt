/*
 * Wraps a project's music resource, defaulting to an empty resource object.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ProjMusicVo(
    val resource: ProjMusicResourceVo? = ProjMusicResourceVo()
) : Serializable
