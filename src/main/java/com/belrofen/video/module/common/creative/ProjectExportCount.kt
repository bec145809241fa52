/*
 * Holds an export count and a lock flag; isLocked is true only when is_locked equals 1.
 */
package com.belrofen.video.module.common.creative

import java.io.Serializable

data class ProjectExportCount(
    val count: Int = 0,
    val is_locked: Int = 0
) : Serializable {

    fun isLocked() = is_locked == 1
}
