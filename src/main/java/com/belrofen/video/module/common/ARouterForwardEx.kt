package com.belrofen.video.module.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.base.BaseActivity
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.loader.IOmpResourceLoader
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.res.R
import com.ws.libs.utils.NetworkUtils
import com.xiaocydx.sample.launchSafely
import routing.Router

object ARouterForwardEx {

    /**
     * A project counts as valid only when both width and height are above zero. Otherwise the
     * entity is sent to error tracking as JSON, a load-failure toast is shown and false is
     * returned. The try covers only the tracking, so a failure there still ends in the toast and
     * false.
     */
    private fun checkProjectIsValid(entity: ProjectConfigEntity, photoPath: String = "", nodeId: String = ""): Boolean {
        if (entity.width > 0 && entity.height > 0) {
            return true
        }
        try {
            val gson = Gson()
            val json = gson.toJson(entity)
            TrackCommon.trackProjectConfigError(json, photoPath, nodeId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        showToast(R.string.project_video_load_failure)
        return false
    }

    /** 跳转预览页面 */
    fun forwardAvatarPreviewPage(id: Int, position: Int, ompResourceLoader: IOmpResourceLoader, entranceType: String = "4", source: String, noBizType:Int? = null) {
        ompResourceLoader.setPosition(position)
        // The loader is kept in this object-wide field after its position is set. Nothing here
        // clears it, so it holds the last loader passed in until another call replaces it.
        tempAvatarOmpResourceLoader = ompResourceLoader
        val postCard = Router.getInstance().build("/module_avatar_square/avatar_preview_activity")
            .withInt("ARG_ORIGIN_ID", id)
            .withString("ARG_SOURCE", source)
            .withString("ARG_TYPE", entranceType)
        // ARG_BIZ_TYPE is added only when a value is given, so for null the extra is absent rather
        // than set to a default.
        noBizType?.let {
            postCard.withInt("ARG_BIZ_TYPE", it)
        }
        postCard.navigation()
    }

    fun forwardAvatarPreviewPage(
        keyWord: String,
        position: Int,
        ompResourceLoader: IOmpResourceLoader,
        entranceType: String = "4",
        source: String,
        noBizType: Int? = null
    ) {
        ompResourceLoader.setPosition(position)
        // The field is shared with the id-based overload, and whichever call runs last wins.
        tempAvatarOmpResourceLoader = ompResourceLoader
        val postCard = Router.getInstance().build("/module_avatar_square/avatar_preview_activity")
            .withString("ARG_KEY", keyWord)
            .withString("ARG_SOURCE", source)
            .withString("ARG_TYPE", entranceType)
        noBizType?.let {
            postCard.withInt("ARG_BIZ_TYPE", it)
        }
        postCard.navigation()
    }

    fun forwardCustomize(entrance: String, noBool: Boolean = true, noShowSkip: Boolean = false) {
        Router.getInstance().build("/module_customize_avatar/customize_avatar_activity")
            .withString("ARG_ENTRY", entrance)
            .withBoolean("ARG_BOOL", noBool)
            .withBoolean("ARG_SHOW_SKIP", noShowSkip)
            .navigation()
    }

    /** 跳转数字形象列表页面 */
    fun forwardAvatarVideoPage(id: Int?, customSource: String) {
        Router.getInstance().build("/module_avatar_square/avatar_list_activity")
            .withInt("ARG_ID", id ?: 0)
            .withString("ARG_SOURCE", customSource)
            .navigation()
    }

    /**
     * 跳转Simple Edit 页面
     *
     * @param photoPath 建立在photo的 传photo路径
     * @param project project配置
     * @param entrance 进入来源
     * @param createVideoSource 视频来源
     */
    fun forwardSimpleEdit(
        photoPath: String,
        project: ProjectConfigEntity,
        entrance: String,
        createVideoSource: String = "talking photo",
        noAddition: ProjectNode? = null
    ) {
        if (checkProjectIsValid(project, photoPath = photoPath)) {
            Router.getInstance().build("/module_edit/simple_edit")
                .withSerializable("ARG_ENTITY", project)
                .withSerializable("ARG_ADDITION", noAddition)
                .withString("ARG_CREATE_SOURCE", createVideoSource)
                .withString("ARG_ENTRY", entrance)
                .withString("ARG_PATH", photoPath)
                .navigation()
        }
    }

    /**
     * 跳转Simple Edit 页面
     *
     * @param projectNode 图案
     * @param entrance 进入来源
     * @param createVideoSource 视频来源
     */
    fun forwardSimpleEdit(
        projectNode: ProjectNode,
        entrance: String,
        createVideoSource: String = "talking photo"
    ) {
        Router.getInstance().build("/module_edit/simple_edit")
            .withSerializable("ARG_ADDITION", projectNode)
            .withString("ARG_CREATE_SOURCE", createVideoSource)
            .withString("ARG_ENTRY", entrance)
            .navigation()
    }

    /**
     * 跳转Simple Edit 页面
     *
     * @param project 实体
     * @param noAddition 图案
     * @param entrance 进入来源
     * @param createVideoSource 视频来源
     */
    fun forwardSimpleEdit(
        project: ProjectConfigEntity,
        noAddition: ProjectNode?,
        entrance: String,
        createVideoSource: String = "talking photo"
    ) {
        // A missing node gives an empty nodeId, which is used only in the error tracking.
        val nodeId = noAddition?.let { "${it.id}" } ?: ""
        if (checkProjectIsValid(project, nodeId = nodeId)) {
            Router.getInstance().build("/module_edit/simple_edit")
                .withSerializable("ARG_ENTITY", project)
                .withSerializable("ARG_ADDITION", noAddition)
                .withString("ARG_CREATE_SOURCE", createVideoSource)
                .withString("ARG_ENTRY", entrance)
                .navigation()
        }
    }

    fun forwardCustomizeAudio(context :Context, entrance: String, enterType: Int? = null, sourcePage: Int? = null) {
        val callback: (BBaoPlanData) -> Unit = { data ->
            if (data.voice_clone_lite_times > 0) {
                Router.getInstance().build("/module_customize_avatar/customize_audio_activity")
                    .withString("ARG_ENTRY", entrance)
                    .navigation()
            } else {
                forwardMembership(enterType, sourcePage)
            }
        }
        if (context is BaseActivity) {
            val activity = context
            // The loading indicator is shown inside the coroutine, and the data callback runs only
            // if getSuspendUserTime returns.
            val job = context.lifecycleScope.launchSafely {
                activity.showLoading()
                val data = accountService().value.getSuspendUserTime()
                callback.invoke(data)
            }
            // This runs on every outcome, so loading is always hidden. A null cause means normal
            // completion. Any other cause, failure or cancellation, shows the network toast only
            // when no network is available.
            job.invokeOnCompletion {
                activity.hideLoading()
                if (it == null) {
                    return@invokeOnCompletion
                }
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(R.string.net_error)
                }
            }
        } else {
            // For contexts other than BaseActivity, null data is the failure signal. The callback
            // runs only with non-null data, and no loading indicator is shown.
            accountService().value.getUserTime { data ->
                if (data == null) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        showToast(R.string.net_error)
                    }
                } else {
                    callback.invoke(data)
                }
            }
        }
    }

    fun forwardImageSettings() {
        Router.getInstance().build("/module_home_ip/image_settings_activity")
            .navigation()
    }

    fun forwardImageSettingsWelcome() {
        Router.getInstance().build("/module_home_ip/image_settings_welcome_activity")
            .navigation()
    }

    fun forwardViewIpCharacterDesign(){
        Router.getInstance().build("/module_home_ip/view_ip_result_activity")
            .navigation()
    }

    fun forwardFensaVo(isCreate: Boolean = false, entrance: String? = null) {
        Router.getInstance().build("/module_home_ip/ip_assistant")
            .withBoolean("ARG_BOOL", isCreate)
            .withString("ARG_ENTRY", entrance)
            .navigation()
    }

    fun forwardFensaVo(activity: Activity, entrance: String? = null, requestCode: Int) {
        Router.getInstance().build("/module_home_ip/ip_assistant")
            .withString("ARG_ENTRY", entrance)
            .navigation(activity, requestCode)
    }

    fun forwardDubSquarePage(id: Int?, customSource: String) {
        Router.getInstance().build("/module_edit/dub")
            .withInt("ARG_ID", id ?: 0)
            .withString("ARG_SOURCE", customSource)
            .navigation()
    }

    fun forwardMyAssetsActivity(defaultTab: Int = 0) {
            val postcard = Router.getInstance().build("/module_edit/my_assets")
            postcard.withInt("ARG_POSITION", defaultTab)
            // CLEAR_TOP makes an existing my_assets activity in the task come forward and finishes
            // the activities above it, so a second copy is not stacked.
            postcard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            postcard.navigation()
    }

    /**
     * This is the shared slot written by both forwardAvatarPreviewPage overloads.
     */
    var tempAvatarOmpResourceLoader: IOmpResourceLoader? = null
}
