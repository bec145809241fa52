/*
 * Authorises a video export and, when the export is refused, shows the matching limit or purchase
 * dialog. export finds a screen, fetches the user's plan and cloud space in a coroutine, and hands
 * both to ExportAuthCheck along with the caller's params; the check calls back into this manager's
 * dialog methods. A missing screen or an error in that path goes through doInvoke, so a caller's
 * failCustomShow replaces the default of hiding the loading. FlagConstants.DEFAULT_FLAG picks the
 * dialog class in both showPurchaseDialog and showVipResourceDialog, and a purchase re-enters the
 * export through retryExportVideo or the given callback.
 */
package com.belrofen.video.module.export

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.belrofen.video.module.common.FlagConstants
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.constants.EnterType
import com.belrofen.video.module.common.constants.PayMethod
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.forwardMembership
import com.belrofen.video.module.common.helper.auth.pay.PrivilegePackDialog
import com.belrofen.video.module.common.helper.auth.pay.VipExportAuthDialog
import com.belrofen.video.module.common.helper.auth.pay.VipResourceDialog
import com.belrofen.video.module.common.services.EditTrackerService
import com.belrofen.video.module.common.services.editTrackerService
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.ws.libs.app.AppManager
import com.ws.libs.utils.ToastUtils
import com.xiaocydx.sample.invokeOnException
import com.xiaocydx.sample.launchSafely
import eventbus.EventBus
import kotlinx.coroutines.CoroutineScope

/**
 * The export authorisation: reads the user's plan and cloud space, lets [ExportAuthCheck] decide,
 * and shows the limit and upsell dialogs of a rejection. A purchase made from them runs the export
 * again through the params' retryExportVideo.
 */
class ExportAuthManager {

    val editTrackerService: EditTrackerService by editTrackerService()
    /**
     * Source of the plan (getSuspendUserTime) and the cloud space (getSuspendUserSpace). Both
     * export and showPurchaseDialog fetch the plan again on each call; neither caches it.
     */
    private val accountService by accountService()

    fun export(
        context: AppCompatActivity?,
        coroutineScope: CoroutineScope,
        params: ExportAuthParams,
        hideLoading: () -> Unit,
    ) {
        // A caller without a screen (the AI dialogue's tasks) has the check's dialogs shown on the top screen;
        // with none, the export fails through the caller's handler instead of waiting.
        val activity = context ?: AppManager.getTopActivity() as? AppCompatActivity
            ?: return doInvoke(params.failCustomShow, ExportException(ExportErrorCode.IMPORT_AUTH_FAILURE, "no screen")) { hideLoading() }
        // Taken before the coroutine starts, so the elapsed-time lambda passed to the check also
        // counts the time spent fetching the plan and the space.
        val startTime = System.currentTimeMillis()
        coroutineScope.launchSafely {
            // The two fetches run one after the other in this coroutine, and a throw from either
            // ends it before the check is built.
            val userAuth = accountService.getSuspendUserTime()
            val cloudInfo = accountService.getSuspendUserSpace()
            // The check is built and invoked at once. It receives this manager and the activity so
            // it can open the dialogs below, and its lambda returns the milliseconds since
            // startTime each time it is called.
            ExportAuthCheck(
                userAuth, this@ExportAuthManager, params.failCustomShow, cloudInfo, params.projectEntity,
                params.calculateProjectTime, params, params.isServiceExportFailed, activity, hideLoading,
                { System.currentTimeMillis() - startTime }, params.authSuccess, params.videoType,
                params.retryExportVideo
            )()
        }.invokeOnException {
            // A coroutine failure is reported as IMPORT_AUTH_FAILURE with the throwable's message,
            // or an empty text when it has none. It uses the same handler-or-hide choice as the
            // no-screen case.
            doInvoke(params.failCustomShow, ExportException(ExportErrorCode.IMPORT_AUTH_FAILURE, it.message.orEmpty())) {
                hideLoading()
            }
        }
    }

    /** The caller's failure handler when there is one, otherwise [showUi]. */
    fun doInvoke(failCustomShow: ((Throwable) -> Unit)?, exception: ExportException, showUi: () -> Unit) {
        if (failCustomShow != null) failCustomShow(exception) else showUi()
    }

    /**
     * Shows a short toast on the given activity; ShowVipLabelDialog calls it before opening its
     * purchase dialog.
     */
    fun showToastCompact(context: AppCompatActivity, text: String) {
        ToastUtils.showShort(context, text)
    }

    /**
     * The benefits of the user's plan against a project of [projectDuration] seconds, from the
     * editor's duration; a purchase chosen there runs [callback].
     */
    fun showPurchaseDialog(
        activity: AppCompatActivity,
        entrance: Int?,
        sourcePage: Int?,
        createVideoSource: String?,
        projectDuration: Int,
        payViewModel: PayViewModel,
        durationOffsetSecond: Int,
        videoType: VideoCreateExtend.VideoType,
        callback: () -> Unit,
    ) {
        activity.lifecycleScope.launchSafely {
            // With no plan, no dialog opens and callback never runs.
            val plan = accountService.getSuspendUserTime() ?: return@launchSafely
            val single = plan.single_export_duration
            // An upgrade is needed only for a VIP whose plan allows longer exports than its single
            // limit and whose project is longer than that limit plus the offset. With single 300,
            // export_max_time 600 and offset 10, a 320-second project exceeds 310, so this is
            // true; a 305-second project gives false.
            val isNeedUpgrade = plan.isVip() && plan.export_max_time > single &&
                projectDuration > single + durationOffsetSecond
            // Both branches show the same time facts. In the first, callback runs only when
            // payCallback reports success; in the second, it runs whenever payVipCallback fires,
            // and the fuel option goes to buyPrivilegePack.
            if (FlagConstants.DEFAULT_FLAG) {
                VipExportAuthDialog(
                    activity, EnterType.ESTIMATED_DURATION_BENEFITS, entrance, sourcePage, createVideoSource,
                    isTimeNoEnough = plan.duration < projectDuration,
                    isTimeExceeded = projectDuration > single + durationOffsetSecond,
                    isClickEstimatedDuration = true, userLabelType = plan.user_label,
                    usedDuration = plan.used_duration, totalDuration = plan.total_duration,
                    maxSingleExportDuration = single, estimatedExportDuration = projectDuration,
                    vipType = videoType,
                    payCallback = { _, success, _ -> if (success) callback() }
                ).show()
            } else {
                VipResourceDialog(
                    activity, EnterType.ESTIMATED_DURATION_BENEFITS, entrance, sourcePage, createVideoSource,
                    isTimeNoEnough = plan.duration < projectDuration,
                    isTimeExceeded = projectDuration > single + durationOffsetSecond,
                    isClickEstimatedDuration = true, isNeedUpgrade = isNeedUpgrade, userLabelType = plan.user_label,
                    usedDuration = plan.used_duration, totalDuration = plan.total_duration,
                    maxSingleExportDuration = single, estimatedExportDuration = projectDuration,
                    payVipCallback = { _, _ -> callback() },
                    payRefuelingCallback = { enterType -> buyPrivilegePack(activity, enterType, entrance, sourcePage, payViewModel) }
                ).show()
            }
        }
    }

    /**
     * The type and sku the pack dialog reports become a CommonPayDialog with PAY_GAS_PACKT, shown
     * on the activity's fragment manager under the tag payDlg. Nothing here starts the export
     * again afterwards.
     */
    private fun buyPrivilegePack(activity: AppCompatActivity, enterType: Int, entrance: Int?, sourcePage: Int?, payViewModel: PayViewModel) {
        PrivilegePackDialog(activity, enterType, entrance, sourcePage, payViewModel = payViewModel) { type, sku ->
            CommonPayDialog.create(sku, type, PayMethod.PAY_GAS_PACKT, true, sourcePage)
                .show(activity.supportFragmentManager, "payDlg")
        }.show()
    }

    /** The rejection of a free user (label 1): what is short, and the ways to get it. */
    fun showFreeLabelDialog(
        context: AppCompatActivity,
        params: ExportAuthParams,
        userLabel: Int,
        usedDuration: Int,
        totalDuration: Int,
        singleExportDuration: Int,
        projectTime: Int,
        videoSize: Long,
        totalSpace: Long,
        usedSpace: Long,
        videoType: VideoCreateExtend.VideoType,
        hideLoading: () -> Unit,
        isEnoughVideoDuration: Boolean = true,
        isBeyondSingleExportTime: Boolean = true,
        remainVideoDuration: Int? = null,
        usingBeyondSingleExportTime: Int? = null,
        isEnoughSpace: Boolean = true,
        isExpireVip: Boolean = false,
    ) {
        // The loading is hidden before the dialog is built, so the spinner is gone when it shows.
        hideLoading()
        // Each is* check is negated into a show flag, so a check that passes hides its tip, and
        // the true defaults hide every tip unless the caller passes otherwise. isShowDurationTip
        // and isShowDuration both come from isBeyondSingleExportTime, and isNeedUpgrade stays
        // false.
        showVipResourceDialog(
            context, params,
            isShowVideoLengthTip = !isEnoughVideoDuration,
            isShowDurationTip = !isBeyondSingleExportTime,
            isShowStorageTip = !isEnoughSpace,
            isShowDuration = !isBeyondSingleExportTime,
            userLabel = userLabel,
            usedDuration = usedDuration,
            totalDuration = totalDuration,
            maxDurationSecond = singleExportDuration,
            projectVideoDuration = projectTime,
            remainTime = remainVideoDuration,
            exceededTime = usingBeyondSingleExportTime,
            videoSize = videoSize,
            totalStorage = totalSpace,
            usedStorage = usedSpace,
            videoType = videoType,
            // Nothing else is short when a free user is stopped: the project uses VIP resources.
            isUseVipResource = isEnoughVideoDuration && isBeyondSingleExportTime && isEnoughSpace,
            hadBecomeVip = isExpireVip,
        )
    }

    /**
     * Builds one of two dialogs from the same facts. The duration tip shows when either
     * isShowDurationTip or isShowDuration is set. Only VipExportAuthDialog gets the space sizes
     * and videoType, and only VipResourceDialog gets hadBecomeVip and isNeedUpgrade.
     */
    fun showVipResourceDialog(
        context: AppCompatActivity,
        params: ExportAuthParams,
        isShowVideoLengthTip: Boolean,
        isShowDurationTip: Boolean,
        isShowStorageTip: Boolean,
        isShowDuration: Boolean,
        userLabel: Int,
        usedDuration: Int,
        totalDuration: Int,
        maxDurationSecond: Int,
        projectVideoDuration: Int,
        remainTime: Int?,
        exceededTime: Int?,
        videoSize: Long,
        totalStorage: Long,
        usedStorage: Long,
        videoType: VideoCreateExtend.VideoType,
        isNeedUpgrade: Boolean = false,
        isUseVipResource: Boolean = false,
        hadBecomeVip: Boolean = false,
    ) {
        // In this branch the export retries only when payCallback reports success; the other
        // branch retries on events from the member pay channel.
        if (FlagConstants.DEFAULT_FLAG) {
            VipExportAuthDialog(
                context, params.payEnterType, params.entrance, params.sourcePage, params.createVideoSource,
                isTimeNoEnough = isShowVideoLengthTip,
                isTimeExceeded = isShowDurationTip || isShowDuration,
                isSpaceNoEnough = isShowStorageTip,
                isUseVipResource = isUseVipResource,
                userLabelType = userLabel,
                usedDuration = usedDuration,
                totalDuration = totalDuration,
                maxSingleExportDuration = maxDurationSecond,
                estimatedExportDuration = projectVideoDuration,
                remainingTimeOut = remainTime,
                exceededTimeOut = exceededTime,
                estimatedSpaceSize = videoSize,
                totalSpaceSize = totalStorage,
                usedSpaceSize = usedStorage,
                projectConfigEntity = params.projectEntity,
                isServiceExportFailed = params.isServiceExportFailed,
                vipType = videoType,
                payCallback = { _, success, _ -> if (success) params.retryExportVideo() }
            ).show()
        } else {
            // Refueling goes to buyPrivilegePack with the params' payViewModel and, unlike the VIP
            // path, registers no retry.
            VipResourceDialog(
                context, params.payEnterType, params.entrance, params.sourcePage, params.createVideoSource,
                isTimeNoEnough = isShowVideoLengthTip,
                isTimeExceeded = isShowDurationTip || isShowDuration,
                isSpaceNoEnough = isShowStorageTip,
                isUseVipResource = isUseVipResource,
                hadBecomeVip = hadBecomeVip,
                isNeedUpgrade = isNeedUpgrade,
                userLabelType = userLabel,
                usedDuration = usedDuration,
                totalDuration = totalDuration,
                maxSingleExportDuration = maxDurationSecond,
                estimatedExportDuration = projectVideoDuration,
                remainingTimeOut = remainTime,
                exceededTimeOut = exceededTime,
                projectConfigEntity = params.projectEntity,
                isServiceExportFailed = params.isServiceExportFailed,
                payVipCallback = { enterType, _ ->
                    // The export runs again once the member page reports a payment.
                    EventBus.get().clear("ACTION_MEMBER_PAY_STATUS")
                    EventBus.get().with<Any>("ACTION_MEMBER_PAY_STATUS").observe(context) {
                        // Every event this observer sees on ACTION_MEMBER_PAY_STATUS starts the
                        // export again. The channel is cleared on each pay click, before the new
                        // observer is added.
                        params.retryExportVideo()
                    }
                    forwardMembership(enterType, params.sourcePage)
                },
                payRefuelingCallback = { enterType ->
                    buyPrivilegePack(context, enterType, params.entrance, params.sourcePage, params.payViewModel)
                }
            ).show()
        }
    }
}
