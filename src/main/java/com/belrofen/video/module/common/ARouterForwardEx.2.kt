package com.belrofen.video.module.common

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import router.ServiceLocator
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.creative.ProjectNode
import com.belrofen.video.module.common.entity.EditExtraEntity
import com.belrofen.video.module.common.extensions.showToast
import com.belrofen.video.module.common.http.UrlInstance
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.services.personalService
import com.belrofen.video.module.common.track.QualityTrack
import com.belrofen.video.module.common.track.TrackCommon
import com.belrofen.video.module.common.web.WebViewActivity
import com.belrofen.video.module.res.R
import kotlinx.coroutines.delay

/**
 * Both flags are always sent, so the main screen receives explicit defaults: template tab off,
 * vertical on.
 */
fun forwardMainActivity(showTemplateFragment: Boolean = false, isVertical: Boolean = true) {
    ServiceLocator.getInstance().build("/module_main/main_activity")
        .withBoolean("ARG_SHOW_TEMPLETE", showTemplateFragment)
        .withBoolean("ARG_IS_VERTICAL", isVertical)
        .navigation()
}

fun forwardHomeFragment() {
    // CLEAR_TOP with NEW_TASK returns to an existing main screen instead of stacking a new one,
    // then selects position 0.
    ServiceLocator.getInstance().build("/module_main/main_activity")
        .withInt("ARG_POSITION", 0)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .navigation()
}

fun forwardEditActivity(id: Long, enterType: String, createVideoSource: String = "default") {
    // An id of 0 means no template was resolved, so the user gets a toast and the editor is not
    // opened.
    if (id == 0L) {
        showToast(R.string.get_tempate_fail)
        return
    }
    ServiceLocator.getInstance().build("/module_edit/main")
        .withString("ARG_CREATE_SOURCE", createVideoSource)
        .withLong("ARG_ID", id)
        .withString("ARG_TYPE", enterType)
        .navigation()
}

fun forwardEditActivity(projectNode: ProjectNode, enterType: String, createVideoSource: String = "default") {
    // This overload passes the node as a Parcelable under ARG_ADDITION instead of an id.
    ServiceLocator.getInstance().build("/module_edit/main")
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
    // A null isOpenSmartTemplate is sent as false, so the editor cannot tell "unset" from "off".
    ServiceLocator.getInstance().build("/module_edit/main")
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
    val builder = ServiceLocator.getInstance().build("/module_edit/main")
        .withLong("ARG_ID", id)
        .withSerializable("ARG_ENTRY", project)
        .withBoolean("ARG_BOOL", aiRewrite ?: false)
        .withString("ARG_CREATE_SOURCE", createVideoSource)
        .withString("ARG_TYPE", enterType)
    // Only entry type "0" gets the slide-up enter animation; other types use the default
    // transition.
    if (enterType == "0") {
        builder.withTransition(R.anim.anim_enter_down_to_up, R.anim.anim_enter_stay)
    }
    builder.navigation(activity)
}

fun forwardMembership(
    activity: Activity,
    enterType: Int? = null,
    sourcePage: Int? = null,
    tabIndex: Int = -1,
    uniqueKey: String? = null,
    requestCode: Int,
) {
    // On this branch TAB_INDEX is always -1 and tabIndex is ignored; only the two routes below use
    // tabIndex.
    if (FlagConstants.DEFAULT_FLAG) {
        ServiceLocator.getInstance().build("/module_pay/pro_activity")
            .withInt("TAB_INDEX", -1)
            .apply {
                enterType?.let { withInt("ENTER_TYPE", it) }
                sourcePage?.let { withInt("SOURCE_PAGE", it) }
                uniqueKey?.let { withString("UNIQUE_KEY", it) }
            }
            .navigation(activity, requestCode)
    } else {
        // VIP users are sent to the package page and non-VIP users to the VIP purchase page.
        if (ServiceLocator.getInstance().getService(AccountService::class.java).instance().isVIP()) {
            ServiceLocator.getInstance().build("/module_pay/vip_package_activity")
                .apply {
                    enterType?.let { withInt("ENTER_TYPE", it) }
                    sourcePage?.let { withInt("SOURCE_PAGE", it) }
                    uniqueKey?.let { withString("UNIQUE_KEY", it) }
                }
                .withInt("TAB_INDEX", tabIndex)
                .navigation(activity, requestCode)
        } else {
            ServiceLocator.getInstance().build("/module_pay/vip_activity")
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
 * This overload has no Activity or request code. skipRegisterForNoLogin reaches the page as
 * ARG_BOOL only on the two non-flag routes.
 */
fun forwardMembership(
    enterType: Int? = null,
    sourcePage: Int? = null,
    tabIndex: Int = -1,
    uniqueKey: String? = null,
    skipRegisterForNoLogin:Boolean=false
){
    if (FlagConstants.DEFAULT_FLAG) {
        ServiceLocator.getInstance().build("/module_pay/pro_activity")
            .withInt("TAB_INDEX", tabIndex)
            .apply {
                enterType?.let { withInt("ENTER_TYPE", it) }
                sourcePage?.let { withInt("SOURCE_PAGE", it) }
                uniqueKey?.let { withString("UNIQUE_KEY", it) }
            }
            .navigation()
    } else {
        if (ServiceLocator.getInstance().getService(AccountService::class.java).instance().isVIP()) {
            ServiceLocator.getInstance().build("/module_pay/vip_package_activity")
                .apply {
                    enterType?.let { withInt("ENTER_TYPE", it) }
                    sourcePage?.let { withInt("SOURCE_PAGE", it) }
                    uniqueKey?.let { withString("UNIQUE_KEY", it) }
                }
                .withInt("TAB_INDEX", tabIndex)
                .withBoolean("ARG_BOOL", skipRegisterForNoLogin)
                .navigation()
        } else {
            ServiceLocator.getInstance().build("/module_pay/vip_activity")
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

fun forwardExportingActivity(
    projectId: Long,
    videoPath: String?,
    extraInfo: String?,
    editTime: Float?,
    entrance: String,
    createVideoSource: String
) {
    ServiceLocator.getInstance().build("/module_edit/exporting")
        .withLong("ARG_ID", projectId)
        .withString("ARG_PATH", videoPath)
        .withString("ARG_ENTITY", extraInfo)
        .withString("ARG_ENTRY", entrance)
        .withString("ARG_CREATE_SOURCE", createVideoSource)
        .withFloat("ARG_TIME", editTime ?: 0f)
        .navigation()
}

fun forwardSpaceAddPage(
    context: Activity,
    enterType: Int? = null,
    sourcePage: Int? = null,
    uniqueKey: String? = null,
    requestCode: Int = 0
) {
    // VIP status chooses the tab: 1 on the pro page and 2 on the package page; non-VIP users get
    // -1 or no tab.
    val service = ServiceLocator.getInstance().getService(AccountService::class.java)
    if (service.instance().isVIP()) {
        if (FlagConstants.DEFAULT_FLAG) {
            ServiceLocator.getInstance().build("/module_pay/pro_activity")
                .withInt("TAB_INDEX", 1)
                .apply {
                    enterType?.let { withInt("ENTER_TYPE", it) }
                    sourcePage?.let { withInt("SOURCE_PAGE", it) }
                }
                .navigation(context, requestCode)
        } else {
            // This route is opened without context or requestCode, unlike the other three.
            ServiceLocator.getInstance().build("/module_pay/vip_package_activity")
                .apply {
                    enterType?.let { withInt("ENTER_TYPE", it) }
                    sourcePage?.let { withInt("SOURCE_PAGE", it) }
                }
                .withInt("TAB_INDEX", 2)
                .navigation()
        }
    } else {
        if (FlagConstants.DEFAULT_FLAG) {
            ServiceLocator.getInstance().build("/module_pay/pro_activity").withInt("TAB_INDEX", -1)
                .apply {
                    enterType?.let { withInt("ENTER_TYPE", it) }
                    sourcePage?.let { withInt("SOURCE_PAGE", it) }
                }
                .navigation(context, requestCode)
        } else {
            ServiceLocator.getInstance().build("/module_pay/vip_activity")
                .apply {
                    enterType?.let { withInt("ENTER_TYPE", it) }
                    sourcePage?.let { withInt("SOURCE_PAGE", it) }
                }
                .navigation(context, requestCode)
        }
    }
}

fun forwardJoinGroupChatActivity(activity: ComponentActivity) {
    // When personalService() returns null nothing opens, but the click is still tracked.
    personalService()?.forwardJoinGroupChatActivity(activity)
    TrackCommon.aiCommunityEntryClick()
}

fun forwardTalkingPhotoMainActivity() {
    ServiceLocator.getInstance().build("/module_edit/talking_photo")
        .navigation()
}

fun forwardEmailPassword(context: Activity, email: String) {
    val intent = Intent(context, WebViewActivity::class.java)
    intent.putExtra("extraUrl", UrlInstance.resetEmailPassword(email))
    context.startActivity(intent)
}

fun forwardTalkingPhotoPay(
    entry: String? = null
) {
    ServiceLocator.getInstance().build("/module_pay/talking_photo_pay_activity")
        .apply {
            entry?.let { withString("ARG_ENTRY", it) }
        }.navigation()
}

fun forWardLogin(activity: ComponentActivity, loginEnterType: String = "9", onLogged:()->Unit){
    val accountService = accountService().value
    // A user who is already logged in gets the callback right away and no login screen opens.
    if (accountService.isLogin()) {
        onLogged()
        return
    }
    // The entry type is recorded before the login screen opens, so it is in place when that screen
    // starts.
    QualityTrack.setLoginEnterType(loginEnterType)
    ServiceLocator.getInstance().build("/module_account/login_activity").navigation()

    // The observer is stored as a tag on the content view, so each activity keeps at most one.
    // Removing the previous one stops repeated calls from running onLogged several times.
    val decorView = activity.findViewById<View>(android.R.id.content)
    val oldListener = decorView?.getTag(com.belrofen.video.module.common.R.id.tag_forward_login_listener) as? Observer<Boolean>
    oldListener?.let { accountService.loginLiveData().removeObserver(it) }
    val loginObserver = object : Observer<Boolean> {
        override fun onChanged(value: Boolean?) {
            // Only a true value counts. The observer then removes itself, so onLogged runs at most
            // once per call.
            if (value == true) {
                onLogged()
                accountService.loginLiveData().removeObserver(this)
            }
        }
    }
    // Once the screen is resumed again, drop the listener if the user came back without logging in
    activity.lifecycleScope.launchWhenResumed {
        // The 500 ms wait gives the login state time to update after returning before the observer
        // is judged stale.
        delay(500)
        if (!accountService.isLogin()) {
            accountService.loginLiveData().removeObserver(loginObserver)
        }
    }
    decorView?.setTag(com.belrofen.video.module.common.R.id.tag_forward_login_listener, loginObserver)
    // Observing with the activity as owner also drops the observer when that activity is
    // destroyed.
    accountService.loginLiveData().observe(activity, loginObserver)
}

fun forwardProPlans(
    activity: Activity,
    enterType: Int? = null,
    sourcePage: Int? = null,
    timeBenefitSource: String? = null,
    requestCode: Int = -1
) {
    ServiceLocator.getInstance().build("/module_pay/pro_plans_activity").apply {
        enterType?.let { withInt("ENTER_TYPE", it) }
        sourcePage?.let { withInt("SOURCE_PAGE", it) }
        timeBenefitSource?.let { withString("TIME_BENEFIT_SOURCE", it) }
    }.navigation(activity, requestCode)
}
