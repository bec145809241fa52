/*
 * Records project config updates to logs and tracking events, and flags updates that arrive after
 * projectExport has marked a project. projectExport stores a timestamp; the next updateProject
 * then appends to the kept history instead of starting a fresh list, reports the combined history,
 * and clears both maps for that project. Both maps are in-memory and keyed by project id.
 */
package com.belrofen.video.module.edit.di

import com.google.gson.Gson
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.track.TrackManger
import app.logging.AppLogger
import org.json.JSONObject

/**
 * 工程文档与实际导出的产物不一样问题的埋点
 */
object ProjectInConsistentTracker {
    private const val TAG = "ProjectInConsistentTracker"

    /**
     * Zero or absent means unmarked; any positive value triggers the report on the next update.
     */
    private val projectExportTimes = mutableMapOf<Long, Long>()
    private val updateProjectConfigHistories = mutableMapOf<Long, MutableList<ProjectConfigEntity>>()


    fun updateProject(projectId: Long, config: ProjectConfigEntity) {
        // Example: update A stores [A]; export; update B appends to give [A, B], which is
        // reported. Without a mark, each update replaces the history with a one-item list.
        val histories = if ((projectExportTimes[projectId] ?: 0L) > 0L) {
            updateProjectConfigHistories[projectId] ?: mutableListOf()
        } else {
            mutableListOf()
        }
        histories.add(config)
        updateProjectConfigHistories[projectId] = histories
        // Serialization or tracking failures are swallowed so they never skip the export check
        // below.
        runCatching {
            val historyConfig = Gson().toJson(config)
            AppLogger.info(TAG, "update project config: $historyConfig")
            val jsonTrack = JSONObject()
            jsonTrack.put("project_id", projectId)
            jsonTrack.put("project_config", historyConfig)
            TrackManger.track("project_config_update_history", jsonTrack)
        }

        // An update during an export reports the last config stored before the export together with
        // this update, then clears both maps, so only the
        // first update after each export is reported.
        if ((projectExportTimes[projectId] ?: 0L) > 0L) {
            projectExportTimes.remove(projectId)
            updateProjectConfigHistories.remove(projectId)
            runCatching {
                val historiesValue = Gson().toJson(histories)
                AppLogger.warn(TAG, "\u5bfc\u51fa\u671f\u95f4\uff0c\u5de5\u7a0b\u6587\u6863\u88ab\u66f4\u65b0\u4e86")
                AppLogger.info(TAG, "history configs: $historiesValue")
                val jsonTrack = JSONObject()
                jsonTrack.put("project_id", projectId)
                jsonTrack.put("project_histories", historiesValue)
                TrackManger.track("project_export_exception_log", jsonTrack)
            }
        } else {
            AppLogger.info(TAG, "\u8bf4\u660e\u5bfc\u51fa\u8fc7\u7a0b\u4e2d\u5e76\u6ca1\u6709\u66f4\u65b0\u5de5\u7a0b\u6587\u6863")
        }
    }

    fun projectExport(projectId: Long) {

        projectExportTimes[projectId] = System.currentTimeMillis()
    }
}
