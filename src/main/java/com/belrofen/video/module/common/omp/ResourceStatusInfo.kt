/*
 * Carries a resource's id and status; isOffline is true only when status is 0.
 */
package com.belrofen.video.module.common.omp

import java.io.Serializable

data class ResourceStatusInfo(
    val id: Int? = null,
    val status: Int? = 1,//资源状态, 0-下线 1-正常
) : Serializable {
    fun isOffline(): Boolean {
        return status == 0
    }
}
