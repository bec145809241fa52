/*
 * Builds navigation requests for the app's screens from ARouter string paths, puts arguments into
 * extras, and calls navigation(), either without a result or from an Activity with a request code.
 * Several routes check a condition before navigating. Project configs must have a positive width
 * and height. Voice cloning depends on the remaining times reported by the account service.
 * Membership routes choose among the pro, VIP-package and VIP screens using
 * FlagConstants.DEFAULT_FLAG and the user's VIP status. Login runs its callback at once, or later
 * when the account's login LiveData turns true. The object also holds tempAvatarOmpResourceLoader,
 * which carries a loader instance to the avatar preview outside the intent extras.
 */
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
import com.alibaba.android.arouter.launcher.ARouter
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.entity.EditExtraEntity
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.services.personalService
import com.belrofen.video.module.common.track.QualityTrack
import com.belrofen.video.module.common.web.WebViewActivity
import kotlinx.coroutines.delay

/**
 * The only state here is tempAvatarOmpResourceLoader; every other member builds a new postcard
 * from its arguments on each call.
 */
object ARouterForwardEx {

    /**
     * Accepts a project only when both width and height are above zero, so a 1080x0 config fails.
     * On failure it serializes the entity to JSON with Gson and reports it with photoPath and
     * nodeId, shows the load-failure toast and returns false, so callers skip navigation.
     * Serialization errors are caught and printed, which means the toast and the false result
     * still happen.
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
        tempAvatarOmpResourceLoader = ompResourceLoader
        val postCard = ARouter.getInstance().build("/module_avatar_square/avatar_preview_activity")
            .withInt("ARG_ORIGIN_ID", id)
            .withString("ARG_SOURCE", source)
            .withString("ARG_TYPE", entranceType)
        // ARG_BIZ_TYPE is added only for a non-null noBizType, so the target sees the extra as
        // absent rather than as a default number.
        noBizType?.let {
            postCard.withInt("ARG_BIZ_TYPE", it)
        }
        postCard.navigation()
    }

    /**
     * Follows the same steps as the id overload, but identifies the content by keyWord under
     * ARG_KEY instead of ARG_ORIGIN_ID.
     */
    fun forwardAvatarPreviewPage(
        keyWord: String,
        position: Int,
        ompResourceLoader: IOmpResourceLoader,
        entranceType: String = "4",
        source: String,
        noBizType: Int? = null
    ) {
        ompResourceLoader.setPosition(position)
        tempAvatarOmpResourceLoader = ompResourceLoader
        val postCard = ARouter.getInstance().build("/module_avatar_square/avatar_preview_activity")
            .withString("ARG_KEY", keyWord)
            .withString("ARG_SOURCE", source)
            .withString("ARG_TYPE", entranceType)
        noBizType?.let {
            postCard.withInt("ARG_BIZ_TYPE", it)
        }
        postCard.navigation()
    }

    /**
     * Both booleans are always sent: noBool as ARG_BOOL (default true) and noShowSkip as
     * ARG_SHOW_SKIP (default false).
     */
    fun forwardCustomize(entrance: String, noBool: Boolean = true, noShowSkip: Boolean = false) {
        ARouter.getInstance().build("/module_customize_avatar/customize_avatar_activity")
            .withString("ARG_ENTRY", entrance)
            .withBoolean("ARG_BOOL", noBool)
            .withBoolean("ARG_SHOW_SKIP", noShowSkip)
            .navigation()
    }

    /** 跳转数字形象列表页面 */
    fun forwardAvatarVideoPage(id: Int?, customSource: String) {
        // A null id is sent as 0 because withInt takes a non-null Int.
        ARouter.getInstance().build("/module_avatar_square/avatar_list_activity")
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
        // Navigation happens only when the config passes checkProjectIsValid; otherwise the user
        // sees only the failure toast. photoPath is used twice: in the error report and as
        // ARG_PATH.
        if (checkProjectIsValid(project, photoPath = photoPath)) {
            ARouter.getInstance().build("/module_edit/simple_edit")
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
        // This overload has no validity check because no ProjectConfigEntity is sent; only the
        // node travels, as ARG_ADDITION.
        ARouter.getInstance().build("/module_edit/simple_edit")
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
        // The node id becomes a string for the error report; without a node it is an empty string,
        // the same as checkProjectIsValid's default.
        val nodeId = noAddition?.let { "${it.id}" } ?: ""
        if (checkProjectIsValid(project, nodeId = nodeId)) {
            ARouter.getInstance().build("/module_edit/simple_edit")
                .withSerializable("ARG_ENTITY", project)
                .withSerializable("ARG_ADDITION", noAddition)
                .withString("ARG_CREATE_SOURCE", createVideoSource)
                .withString("ARG_ENTRY", entrance)
                .navigation()
        }
    }

    /**
     * Fetches the user's plan data, then opens the custom audio screen when voice_clone_lite_times
     * is above zero. Otherwise it falls back to the no-activity forwardMembership with enterType
     * and sourcePage. For example, 3 remaining times opens the audio screen and 0 opens
     * membership.
     */
    fun forwardCustomizeAudio(context :Context, entrance: String, enterType: Int? = null, sourcePage: Int? = null) {
        // Both fetch paths share this callback, so the decision between audio and membership is
        // made in one place.
        val callback: (BBaoPlanData) -> Unit = { data ->
            if (data.voice_clone_lite_times > 0) {
                ARouter.getInstance().build("/module_customize_avatar/customize_audio_activity")
                    .withString("ARG_ENTRY", entrance)
                    .navigation()
            } else {
                forwardMembership(enterType, sourcePage)
            }
        }
        // Inside a BaseActivity the fetch runs as a coroutine in the activity's lifecycleScope
        // behind a loading indicator. Any other context uses the callback-based getUserTime, with
        // no loading UI.
        if (context is BaseActivity) {
            val activity = context
            val job = context.lifecycleScope.launchSafely {
                activity.showLoading()
                // A null result leaves the coroutine without navigating. Because the job then
                // completes normally, the completion handler shows no toast either.
                val data = accountService().value.getSuspendUserTime() ?: return@launchSafely
                callback.invoke(data)
            }
            // Loading is hidden however the job ends. The network toast is considered only when
            // the job ended with a throwable, and is shown only if the network is also
            // unavailable.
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
            // In this path null data is the failure signal. The network error toast appears only
            // when no network is available; otherwise nothing is shown.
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
        ARouter.getInstance().build("/module_home_ip/image_settings_activity")
            .navigation()
    }

    fun forwardImageSettingsWelcome() {
        ARouter.getInstance().build("/module_home_ip/image_settings_welcome_activity")
            .navigation()
    }

    fun forwardViewIpCharacterDesign(){
        ARouter.getInstance().build("/module_home_ip/view_ip_result_activity")
            .navigation()
    }

    /**
     * This overload sends isCreate as ARG_BOOL and navigates without a result. The overload below
     * sends no ARG_BOOL and starts the screen for a result with requestCode.
     */
    fun forwardFensaVo(isCreate: Boolean = false, entrance: String? = null) {
        ARouter.getInstance().build("/module_home_ip/ip_assistant")
            .withBoolean("ARG_BOOL", isCreate)
            .withString("ARG_ENTRY", entrance)
            .navigation()
    }

    fun forwardFensaVo(activity: Activity, entrance: String? = null, requestCode: Int) {
        ARouter.getInstance().build("/module_home_ip/ip_assistant")
            .withString("ARG_ENTRY", entrance)
            .navigation(activity, requestCode)
    }

    /**
     * A null id becomes 0, the same rule as in forwardAvatarVideoPage.
     */
    fun forwardDubSquarePage(id: Int?, customSource: String) {
        ARouter.getInstance().build("/module_edit/dub")
            .withInt("ARG_ID", id ?: 0)
            .withString("ARG_SOURCE", customSource)
            .navigation()
    }

    /**
     * CLEAR_TOP finishes any activities above an existing my_assets in its task, so the user lands
     * on it rather than on a new copy stacked on top. NEW_TASK lets the start work from a
     * non-Activity context.
     */
    fun forwardMyAssetsActivity(defaultTab: Int = 0) {
            val postcard = ARouter.getInstance().build("/module_edit/my_assets")
            postcard.withInt("ARG_POSITION", defaultTab)
            postcard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            postcard.navigation()
    }

    /**
     * Holds the loader from the latest forwardAvatarPreviewPage call. Each call replaces it, and
     * because the field is public and mutable, readers always see whichever loader was set last.
     */
    var tempAvatarOmpResourceLoader: IOmpResourceLoader? = null
}

/**
 * Both flags are always sent, with defaults false and true.
 */
fun forwardMainActivity(showTemplateFragment: Boolean = false, isVertical: Boolean = true) {
    ARouter.getInstance().build("/module_main/main_activity")
        .withBoolean("ARG_SHOW_TEMPLETE", showTemplateFragment)
        .withBoolean("ARG_IS_VERTICAL", isVertical)
        .navigation()
}

/**
 * Reopens main_activity at position 0. CLEAR_TOP finishes anything above an existing main screen
 * in the task.
 */
fun forwardHomeFragment() {
    ARouter.getInstance().build("/module_main/main_activity")
        .withInt("ARG_POSITION", 0)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .navigation()
}

/**
 * An id of 0 is treated as missing: forwardEditActivity(0L, "1") only shows the template failure
 * toast and returns without navigating.
 */
fun forwardEditActivity(id: Long, enterType: String, createVideoSource: String = "default") {
    if (id == 0L) {
        showToast(R.string.get_tempate_fail)
        return
    }
    ARouter.getInstance().build("/module_edit/main")
        .withString("ARG_CREATE_SOURCE", createVideoSource)
        .withLong("ARG_ID", id)
        .withString("ARG_TYPE", enterType)
        .navigation()
}

/**
 * Here the node goes in as a Parcelable, while forwardSimpleEdit passes a ProjectNode through
 * withSerializable, so ProjectNode must satisfy both types for this file to compile.
 */
fun forwardEditActivity(projectNode: ProjectNode, enterType: String, createVideoSource: String = "default") {
    ARouter.getInstance().build("/module_edit/main")
        .withString("ARG_CREATE_SOURCE", createVideoSource)
        .withParcelable("ARG_ADDITION", projectNode)
        .withString("ARG_TYPE", enterType)
        .navigation()
}

fun forwardEditActivity(
    project: ProjectConfigEntity,
    entry: ProjectNode?,
    enterType: String,
    extra: EditExtraEntity? = null,
    openVoiceLayer: Boolean = false,
    createVideoSource: String = "default",
    isOpenSmartTemplate: Boolean? = null,
) {
    // A null isOpenSmartTemplate is sent as false. extra and entry are passed through as they are,
    // possibly null.
    ARouter.getInstance().build("/module_edit/main")
        .withString("ARG_CREATE_SOURCE", createVideoSource)
        .withSerializable("ARG_ENTRY", project)
        .withBoolean("ARG_BOOL", isOpenSmartTemplate ?: false)
        .withSerializable("ARG_EXTRA", extra)
        .withBoolean("ARG_OPEN_VOICE_LAYER", openVoiceLayer)
        .withParcelable("ARG_ADDITION", entry)
        .withString("ARG_TYPE", enterType)
        .navigation()
}

fun forwardEditActivity(
    project: ProjectConfigEntity,
    id: Long,
    enterType: String,
    activity: Activity? = null,
    aiRewrite: Boolean? = null,
    createVideoSource: String = "default",
) {
    // A null aiRewrite becomes false under ARG_BOOL, the same key the previous overload uses for
    // isOpenSmartTemplate.
    val builder = ARouter.getInstance().build("/module_edit/main")
        .withLong("ARG_ID", id)
        .withSerializable("ARG_ENTRY", project)
        .withBoolean("ARG_BOOL", aiRewrite ?: false)
        .withString("ARG_CREATE_SOURCE", createVideoSource)
        .withString("ARG_TYPE", enterType)
    // Only enterType "0" gets the down-to-up enter animation; every other type uses the default
    // transition.
    if (enterType == "0") {
        builder.withTransition(R.anim.anim_enter_down_to_up, R.anim.anim_enter_stay)
    }
    // With a null activity, ARouter falls back to its own context, and it applies the custom
    // transition only when the navigation context is an Activity.
    builder.navigation(activity)
}

/**
 * Chooses the membership screen. When FlagConstants.DEFAULT_FLAG is set it opens pro_activity;
 * otherwise it opens vip_package_activity for users AccountService reports as VIP and vip_activity
 * for everyone else. ENTER_TYPE, SOURCE_PAGE and UNIQUE_KEY are added only when non-null. The
 * screen is started from activity with requestCode.
 */
fun forwardMembership(
    activity: Activity,
    enterType: Int? = null,
    sourcePage: Int? = null,
    tabIndex: Int = -1,
    uniqueKey: String? = null,
    requestCode: Int,
) {
    if (FlagConstants.DEFAULT_FLAG) {
        ARouter.getInstance().build("/module_pay/pro_activity")
            .withInt("TAB_INDEX", -1)
            .apply {
                enterType?.let { withInt("ENTER_TYPE", it) }
                sourcePage?.let { withInt("SOURCE_PAGE", it) }
                uniqueKey?.let { withString("UNIQUE_KEY", it) }
            }
            .navigation(activity, requestCode)
    } else {
        // AccountService is looked up as an ARouter provider on each call; its instance() answers
        // isVIP at the moment of the tap.
        if (ARouter.getInstance().navigation(AccountService::class.java).instance().isVIP()) {
            ARouter.getInstance().build("/module_pay/vip_package_activity")
                .apply {
                    enterType?.let { withInt("ENTER_TYPE", it) }
                    sourcePage?.let { withInt("SOURCE_PAGE", it) }
                    uniqueKey?.let { withString("UNIQUE_KEY", it) }
                }
                .withInt("TAB_INDEX", tabIndex)
                .navigation(activity, requestCode)
        } else {
            ARouter.getInstance().build("/module_pay/vip_activity")
                .apply {
                    enterType?.let { withInt("ENTER_TYPE", it) }
                    sourcePage?.let { withInt("SOURCE_PAGE", it) }
                    uniqueKey?.let { withString("UNIQUE_KEY", it) }
                }
                .withInt("TAB_INDEX", tabIndex)
                .navigation(activity, requestCode)
        }
    }
}

/**
 * Uses the same three-way choice as the overload above but navigates without a result. Here
 * TAB_INDEX uses tabIndex in every branch, and the two VIP screens also receive
 * skipRegisterForNoLogin as ARG_BOOL.
 */
fun forwardMembership(
    enterType: Int? = null,
    sourcePage: Int? = null,
    tabIndex: Int = -1,
    uniqueKey: String? = null,
    skipRegisterForNoLogin:Boolean=false
){
    if (FlagConstants.DEFAULT_FLAG) {
        ARouter.getInstance().build("/module_pay/pro_activity")
            .withInt("TAB_INDEX", tabIndex)
            .apply {
                enterType?.let { withInt("ENTER_TYPE", it) }
                sourcePage?.let { withInt("SOURCE_PAGE", it) }
                uniqueKey?.let { withString("UNIQUE_KEY", it) }
            }
            .navigation()
    } else {
        if (ARouter.getInstance().navigation(AccountService::class.java).instance().isVIP()) {
            ARouter.getInstance().build("/module_pay/vip_package_activity")
                .apply {
                    enterType?.let { withInt("ENTER_TYPE", it) }
                    sourcePage?.let { withInt("SOURCE_PAGE", it) }
                    uniqueKey?.let { withString("UNIQUE_KEY", it) }
                }
                .withInt("TAB_INDEX", tabIndex)
                .withBoolean("ARG_BOOL", skipRegisterForNoLogin)
                .navigation()
        } else {
            ARouter.getInstance().build("/module_pay/vip_activity")
                .apply {
                    enterType?.let { withInt("ENTER_TYPE", it) }
                    sourcePage?.let { withInt("SOURCE_PAGE", it) }
                    uniqueKey?.let { withString("UNIQUE_KEY", it) }
                }
                .withInt("TAB_INDEX", tabIndex)
                .withBoolean("ARG_BOOL", skipRegisterForNoLogin)
                .navigation()
        }
    }
}

/**
 * A null editTime is sent as 0f. extraInfo travels as a string under ARG_ENTITY, and a null
 * videoPath or extraInfo is passed through as null.
 */
fun forwardExportingActivity(
    projectId: Long,
    videoPath: String?,
    extraInfo: String?,
    editTime: Float?,
    entrance: String,
    createVideoSource: String
) {
    ARouter.getInstance().build("/module_edit/exporting")
        .withLong("ARG_ID", projectId)
        .withString("ARG_PATH", videoPath)
        .withString("ARG_ENTITY", extraInfo)
        .withString("ARG_ENTRY", entrance)
        .withString("ARG_CREATE_SOURCE", createVideoSource)
        .withFloat("ARG_TIME", editTime ?: 0f)
        .navigation()
}

/**
 * Checks VIP status first, then the flag. VIP users get pro_activity on TAB_INDEX 1 or
 * vip_package_activity on TAB_INDEX 2. Other users get pro_activity with TAB_INDEX -1 or
 * vip_activity. The vip_package branch navigates without context or requestCode, so it starts
 * without a result.
 */
fun forwardSpaceAddPage(
    context: Activity,
    enterType: Int? = null,
    sourcePage: Int? = null,
    uniqueKey: String? = null,
    requestCode: Int = 0
) {
    val service = ARouter.getInstance().navigation(AccountService::class.java)
    if (service.instance().isVIP()) {
        if (FlagConstants.DEFAULT_FLAG) {
            ARouter.getInstance().build("/module_pay/pro_activity")
                .withInt("TAB_INDEX", 1)
                .apply {
                    enterType?.let { withInt("ENTER_TYPE", it) }
                    sourcePage?.let { withInt("SOURCE_PAGE", it) }
                }
                .navigation(context, requestCode)
        } else {
            ARouter.getInstance().build("/module_pay/vip_package_activity")
                .apply {
                    enterType?.let { withInt("ENTER_TYPE", it) }
                    sourcePage?.let { withInt("SOURCE_PAGE", it) }
                }
                .withInt("TAB_INDEX", 2)
                .navigation()
        }
    } else {
        if (FlagConstants.DEFAULT_FLAG) {
            ARouter.getInstance().build("/module_pay/pro_activity").withInt("TAB_INDEX", -1)
                .apply {
                    enterType?.let { withInt("ENTER_TYPE", it) }
                    sourcePage?.let { withInt("SOURCE_PAGE", it) }
                }
                .navigation(context, requestCode)
        } else {
            ARouter.getInstance().build("/module_pay/vip_activity")
                .apply {
                    enterType?.let { withInt("ENTER_TYPE", it) }
                    sourcePage?.let { withInt("SOURCE_PAGE", it) }
                }
                .navigation(context, requestCode)
        }
    }
}

/**
 * Because of the safe call, nothing opens if personalService() returns null, but the community
 * entry click is tracked either way.
 */
fun forwardJoinGroupChatActivity(activity: ComponentActivity) {
    personalService()?.forwardJoinGroupChatActivity(activity)
    TrackCommon.aiCommunityEntryClick()
}

fun forwardTalkingPhotoMainActivity() {
    ARouter.getInstance().build("/module_edit/talking_photo")
        .navigation()
}

/**
 * Starts WebViewActivity directly with an explicit Intent instead of ARouter, passing the
 * reset-password URL built from email under "extraUrl".
 */
fun forwardEmailPassword(context: Activity, email: String) {
    val intent = Intent(context, WebViewActivity::class.java)
    intent.putExtra("extraUrl", UrlInstance.resetEmailPassword(email))
    context.startActivity(intent)
}

/**
 * ARG_ENTRY is set only for a non-null entry.
 */
fun forwardTalkingPhotoPay(
    entry: String? = null
) {
    ARouter.getInstance().build("/module_pay/talking_photo_pay_activity")
        .apply {
            entry?.let { withString("ARG_ENTRY", it) }
        }.navigation()
}

/**
 * If the user is already logged in, onLogged runs immediately and nothing else happens. Otherwise
 * it records loginEnterType for quality tracking, opens the login screen, and observes
 * isLoginLiveData so that onLogged runs once login turns true.
 */
fun forWardLogin(activity: ComponentActivity, loginEnterType: String = "9", onLogged:()->Unit){
    val accountService = accountService().value
    if (accountService.isLogin()) {
        onLogged()
        return
    }
    QualityTrack.loginEnterType = loginEnterType
    ARouter.getInstance().build("/module_account/login_activity").navigation()

    // The observer is stored as a tag on the content view, so a later call on the same activity
    // can find and remove the earlier observer first. Without this, repeated taps would stack
    // observers and run onLogged several times.
    val decorView = activity.findViewById<View>(android.R.id.content)
    val oldListener = decorView?.getTag(com.belrofen.video.module.common.R.id.tag_forward_login_listener) as? Observer<Boolean>
    oldListener?.let { accountService.isLoginLiveData.removeObserver(it) }
    // Only a true value acts. false or null is ignored, so the observer stays until login succeeds
    // or the resume check below drops it.
    val loginObserver = object : Observer<Boolean> {
        override fun onChanged(value: Boolean?) {
            if (value == true) {
                onLogged()
                accountService.isLoginLiveData.removeObserver(this)
            }
        }
    }
    // Once the screen is resumed again, drop the listener if the user came back without logging in
    activity.lifecycleScope.launchWhenResumed {
        delay(500)
        // The observer is removed only if the user is still logged out, so a login that has
        // already been delivered is unaffected.
        if (!accountService.isLogin()) {
            accountService.isLoginLiveData.removeObserver(loginObserver)
        }
    }
    decorView?.setTag(com.belrofen.video.module.common.R.id.tag_forward_login_listener, loginObserver)
    // The activity is the LifecycleOwner, so LiveData delivers values only while the activity is
    // active and drops the observer when the activity is destroyed.
    accountService.isLoginLiveData.observe(activity, loginObserver)
}

/**
 * With the default requestCode of -1, ARouter calls startActivity instead of
 * startActivityForResult, so no result comes back. TIME_BENEFIT_SOURCE and the other extras are
 * added only when non-null.
 */
fun forwardProPlans(
    activity: Activity,
    enterType: Int? = null,
    sourcePage: Int? = null,
    timeBenefitSource: String? = null,
    requestCode: Int = -1
) {
    ARouter.getInstance().build("/module_pay/pro_plans_activity").apply {
        enterType?.let { withInt("ENTER_TYPE", it) }
        sourcePage?.let { withInt("SOURCE_PAGE", it) }
        timeBenefitSource?.let { withString("TIME_BENEFIT_SOURCE", it) }
    }.navigation(activity, requestCode)
}

/**
 * The creation list (main tab 2), where the AI task [taskId] shows once the server has it (its id is
 * kept with the export task ids). isTrigger brings the running main screen forward.
 */
fun forwardAITaskCreate(isTrigger: Boolean, taskId: String) {
    // Position 2 selects the main tab, and no flags are added when isTrigger is false.
    ARouter.getInstance().build("/module_main/main_activity")
        .withInt("ARG_POSITION", 2)
        .apply { if (isTrigger) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
        .navigation()
}
