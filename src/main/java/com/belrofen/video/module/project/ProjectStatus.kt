package com.belrofen.video.module.project

import com.belrofen.video.module.common.creative.Creative

/** Whether a draft may be opened or removed, from its export count. */
sealed class ProjectStatus {
    class Normal : ProjectStatus()
    class UnSupport : ProjectStatus()
    class Locking : ProjectStatus()
    /** Videos of the project are still being generated. */
    class Exporting : ProjectStatus()
    class Unknown(val errorMessage: String?) : ProjectStatus()
}

internal suspend fun countExports(id: Long): ProjectStatus {
    return try {
        val count = Creative.api.projectExportCount(id)
        when {
            count == null -> ProjectStatus.Unknown(null)
            count.isLocked() -> ProjectStatus.Locking()
            count.count > 0 -> ProjectStatus.Exporting()
            else -> ProjectStatus.Normal()
        }
    } catch (e: Exception) {
        ProjectStatus.Unknown(e.message)
    }
}
