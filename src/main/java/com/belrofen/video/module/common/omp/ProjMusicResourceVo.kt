/*
 * Identifies a project's music resource by resource and file ids.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ProjMusicResourceVo(
    val resourceId: String? = "", val fileId: String? = ""
) : Serializable
