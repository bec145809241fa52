/*
 * Loads the create-video guide config and the new-guide config, then opens the editor on the guide
 * template for the chosen orientation. Each config comes from the MMKV cache when present, and a
 * background job refreshes it. Without a cache, the code waits for a network load. Parse errors
 * are printed and leave the config null. GuideManager gets the orientation's screen config before
 * the template project is parsed and forwarded.
 */
package com.belrofen.video.module.home.ip.ui

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belrofen.video.module.common.entity.CreateVideoGuideEntity
import com.belrofen.video.module.common.entity.NewGuideConfig
import com.belrofen.video.module.common.forwardEditActivity
import com.belrofen.video.module.common.helper.OmpResourceParser
import com.belrofen.video.module.common.helper.config.loadConfig
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.edit.ui.guide.GuideManager
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.MainScope
import java.util.concurrent.CancellationException

internal suspend fun MainHomeIpFragment.loadGuideAndOpen(isVertical: Boolean) {
    var configEntity: CreateVideoGuideEntity? = null
    try {
        var localConfig =
            MMKVManger.getConfigByKey("create_video_guide", null)
        if (localConfig.isNullOrEmpty()) {
            localConfig = MMKVManger.getConfig("create_video_guide")
        }
        if (!localConfig.isNullOrEmpty()) {
            configEntity = Gson()
                .fromJson(localConfig, object : TypeToken<CreateVideoGuideEntity>() {}.type)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (configEntity != null) {
        // Cached config is used now; refresh it in the background
        MainScope().launchSafely {
            loadConfig("create_video_guide", true)
        }.invokeOnCompletion { cause ->
            if (cause !is CancellationException) {
                cause?.printStackTrace()
            }
        }
    } else {
        try {
            // The loadConfig result is awaited and cast to String; a failed cast or parse is
            // caught and leaves configEntity null.
            configEntity = Gson().fromJson(
                loadConfig("create_video_guide", true) as String,
                object : TypeToken<CreateVideoGuideEntity>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var guideConfig: NewGuideConfig? = null
    try {
        var localConfig = MMKVManger.getConfigByKey("new_guide_config", null)
        if (localConfig.isNullOrEmpty()) {
            localConfig = MMKVManger.getConfig("new_guide_config")
        }
        if (!localConfig.isNullOrEmpty()) {
            guideConfig = Gson().fromJson(localConfig, object : TypeToken<NewGuideConfig>() {}.type)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (guideConfig != null) {
        MainScope().launchSafely {
            loadConfig("new_guide_config", true)
        }.invokeOnCompletion { cause ->
            if (cause !is CancellationException) {
                cause?.printStackTrace()
            }
        }
    } else {
        try {
            guideConfig = Gson().fromJson(
                loadConfig("new_guide_config", true) as String,
                object : TypeToken<NewGuideConfig>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // A missing guide config turns the export-track flag off.
    GuideManager.openNewGuideExportTrack = guideConfig?.openNewGuideExportTrack ?: false

    val tmpId: Long
    // The orientation picks which screen config GuideManager keeps and whose templateId, converted
    // with toLong, is used as the project id.
    if (isVertical) {
        GuideManager.createVideoConfig = configEntity!!.verticalScreen
        GuideManager.vertical = true
        tmpId = configEntity.verticalScreen!!.templateId!!.toLong()
    } else {    //横屏
        GuideManager.createVideoConfig = configEntity!!.horizontalScreen
        GuideManager.vertical = false
        tmpId = configEntity.horizontalScreen!!.templateId!!.toLong()
    }

    val parser = OmpResourceParser()
    val project = parser.parseProject(tmpId)!!//解析草稿信息，然后去compose

    // The editor opens before the guide event is tracked and the loading view is hidden.
    forwardEditActivity(project, tmpId, "0")
    TrackCommon.newUserGuide(true)
    hideLoading()
}
