package com.belrofen.video.module.common.helper.auth

import a7.CbsCustomDataManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import b7.MusicApi
import com.belrofen.video.module.common.account.AccountService
import com.belrofen.video.module.common.account.CBSCustomData
import com.belrofen.video.module.common.account.SkuListData
import com.belrofen.video.module.common.commercialization.viewmodel.PayViewModel
import com.belrofen.video.module.common.extensions.reportThrowable
import com.belrofen.video.module.common.helper.auth.pay.BuyRefuelingBagDialog
import com.belrofen.video.module.common.helper.auth.pay.SpaceNoEnoughDialog
import com.belrofen.video.module.common.helper.auth.pay.VipResourceDialog
import com.belrofen.video.module.common.omp.ResourceAuthBody
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.toResourceAuthNodes
import com.belrofen.video.module.common.services.EditTrackerService
import com.belrofen.video.module.common.widget.dialog.CommonPayDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.ws.libs.utils.ToastUtils
import com.belrofen.video.module.common.services.editTrackerService
import kotlinx.coroutines.launch
import eventbus.EventBus

class ExportAuthManager {
    companion object {}

    /**
     * Built lazily without synchronisation, so the first access must not race across threads.
     */
    private val accountService by lazy(LazyThreadSafetyMode.NONE) {
        ARouter.getInstance()
            .build("/module_account/account_model")
            .navigation() as AccountService
    }
    private val editTrackerService: EditTrackerService by editTrackerService()

    fun export(
        context: AppCompatActivity,
        projectEntity: ProjectConfigEntity,
        calculateProjectTime: Int,
        payViewModel: PayViewModel,
        retryExportVideo: () -> Unit,
        hideLoading: () -> Unit,
        authSuccess: (checked: Boolean) -> Unit,
        isServiceExportFailed: Boolean = false
    ) {
        // taskDuration measures from this call and includes the network waits, so the reported
        // export time covers the whole check.
        val startTime = System.currentTimeMillis()
        val taskDuration = { System.currentTimeMillis() - startTime }

        // The cloud info is requested only after the user plan arrives, so both results are
        // checked together inside one coroutine. An exception thrown there ends the export check
        // and is passed to reportThrowable.
        accountService
            .requestUserPlan()
            .onUserPlan { userAuth ->
                accountService.requestUserPlan().onCloudInfo { cloudInfo ->
                    context.lifecycleScope.launch {
                        // The plan failure is reported before the cloud failure. Each early exit
                        // hides the loading itself because no auth callback runs.
                        if (userAuth == null) {
                            hideLoading()
                            ToastUtils.showShort(context, "导出鉴权失败，请稍后重试")
                            return@launch
                        }

                        if (cloudInfo == null) {
                            hideLoading()
                            ToastUtils.showShort(context, "云空间获取失败")
                            return@launch
                        }

                        // When isServiceExportFailed is set, isRemainTimeMoreProjectTime is always
                        // false, so remaining time alone never lets the export through.
                        val remainTime = userAuth.duration
                        val projectTime = calculateProjectTime
                        // Both limits are inclusive. A project of exactly 30 seconds counts as
                        // within 30, and exactly 120 counts as within 120.
                        val timeEnough30 = projectTime <= 30
                        val timeEnough120 = projectTime <= 120

                        // For example, bitRate 4000 and projectTime 20 give 4000 * 20 / 8 * 1024 =
                        // 10,240,000.
                        val projectSize = (projectEntity.bitRate * projectTime / 8f * 1024).toLong()
                        // If used_size exceeds total_size this goes negative, and isSpaceEnough is
                        // then false.
                        val spaceRemain = cloudInfo.total_size - cloudInfo.used_size
                        // This comparison is strict, so a project exactly equal to the remaining
                        // space is treated as not fitting.
                        val isSpaceEnough = projectSize < spaceRemain

                        // 是否有导出权益
                        val hasExportTimes = userAuth.export_times > 0
                        // 剩余时长是否足够本次导出
                        val isRemainTimeMoreProjectTime = remainTime >= projectTime && !isServiceExportFailed
                        // 时间超出了多少秒
                        val timeOut = projectTime - remainTime
                        // 是否开过会员
                        val hasEverBeenVip = userAuth.vip_expire_time != 0L
                        // 用户身份
                        val userLabel = userAuth.user_label
                        dev {
                            "工程预估时长:$projectTime, 预估项目大小:$projectSize, 用户身份:$userLabel, " +
                            "用户剩余空间:$spaceRemain, 用户剩余可用视频时长:$remainTime, 是否曾经开过会员:$hasEverBeenVip ${userAuth.vip_expire_time}, 单次导出权益的次数:${userAuth.export_times}"
                        }

                        // Only labels 1 and 2 get time, space and resource checks. Any other label
                        // goes straight to authSuccess(false).
                        when (userLabel) {
                            1 -> {
                                // This is null when the project fits in 30 seconds. Otherwise it
                                // holds the excess, for example 45 gives 15.
                                val moreThan30Second = if (timeEnough30) null else projectTime - 30
                                // For label 1, anything over 120 seconds ends with a toast and
                                // report code "4" and never reaches a dialog.
                                if (timeEnough120) {
                                    if (isSpaceEnough) {
                                        dev { "云空间充足.工程预估大小:$projectSize，用户剩余空间大小:$spaceRemain" }
                                        // With enough space but more than 30 seconds, label 1
                                        // always gets the dialog without a hint, and no export
                                        // report is sent.
                                        if (timeEnough30) {
                                            if (isRemainTimeMoreProjectTime) {
                                                // 鉴权
                                                val exportResourceList =
                                                    projectEntity.toResourceAuthNodes()
                                                val authBody = ResourceAuthBody(exportResourceList)
                                                val resourceAuth =
                                                    MusicApi.instance()
                                                        .checkResourceAuth(authBody)
                                                // Any resource whose sale_mode is not 0 counts as
                                                // paid. An empty result counts as having no paid
                                                // resources.
                                                val hasPayReource =
                                                    resourceAuth.any { it.sale_mode != 0 }
                                                if (hasPayReource) {
                                                    // authSuccess(true) is passed only on paths where
                                                    // export times remain.
                                                    if (hasExportTimes) {
                                                        authSuccess(true)
                                                    } else {
                                                        showVipResourceDialog(
                                                            context,
                                                            projectEntity,
                                                            payViewModel,
                                                            showVipHint = !hasExportTimes,
                                                            retryExportVideo,
                                                            userLabel = userLabel,
                                                            authSuccess = authSuccess,
                                                            isServiceExportFailed = isServiceExportFailed
                                                        )
                                                        hideLoading()
                                                        editTrackerService.reportExport(
                                                            false,
                                                            "3",
                                                            taskDuration()
                                                        )
                                                    }
                                                } else {
                                                    authSuccess(false)
                                                }
                                            } else if (hasExportTimes) {
                                                authSuccess(true)
                                            } else {
                                                // timeEnough30 holds here, so timeInsufficient
                                                // reduces to the remaining-time check, and
                                                // longProject and spaceInsufficient are false.
                                                showVipResourceDialog(
                                                    context,
                                                    projectEntity,
                                                    payViewModel,
                                                    showVipHint = true,
                                                    retryExportVideo,
                                                    timeInsufficient = !isRemainTimeMoreProjectTime || !timeEnough30,
                                                    longProject = !timeEnough30,
                                                    spaceInsufficient = !isSpaceEnough,
                                                    userLabel = userLabel,
                                                    timeOut = timeOut,
                                                    overThirtySeconds = moreThan30Second,
                                                    authSuccess = authSuccess,
                                                    isServiceExportFailed = isServiceExportFailed
                                                )
                                                editTrackerService.reportExport(
                                                    false,
                                                    "3",
                                                    taskDuration()
                                                )
                                                hideLoading()
                                            }
                                        } else {
                                            showVipResourceDialog(
                                                context,
                                                projectEntity,
                                                payViewModel,
                                                showVipHint = false,
                                                retryExportVideo,
                                                timeInsufficient = !isRemainTimeMoreProjectTime || !timeEnough30,
                                                longProject = !timeEnough30,
                                                spaceInsufficient = !isSpaceEnough,
                                                userLabel = userLabel,
                                                timeOut = timeOut,
                                                overThirtySeconds = moreThan30Second,
                                                authSuccess = authSuccess,
                                                isServiceExportFailed = isServiceExportFailed
                                            )
                                            hideLoading()
                                        }
                                    } else {
                                        // 空间不足
                                        dev { "云空间不足.工程预估大小:$projectSize，用户剩余空间大小:$spaceRemain" }
                                        // 鉴权结果在此分支不使用
                                        val exportResourceList =
                                            projectEntity.toResourceAuthNodes()
                                        // The auth request still runs and is awaited before the
                                        // dialog, so if it throws, the dialog is not shown.
                                        val authBody = ResourceAuthBody(exportResourceList)
                                        MusicApi.instance()
                                            .checkResourceAuth(authBody)
                                        // This is the only dialog call that passes hasEverBeenVip.
                                        showVipResourceDialog(
                                            context,
                                            projectEntity,
                                            payViewModel,
                                            showVipHint = false,
                                            retryExportVideo,
                                            timeInsufficient = !isRemainTimeMoreProjectTime || !timeEnough30,
                                            longProject = !timeEnough30,
                                            spaceInsufficient = !isSpaceEnough,
                                            hasEverBeenVip = hasEverBeenVip,
                                            userLabel = userLabel,
                                            timeOut = timeOut,
                                            overThirtySeconds = moreThan30Second,
                                            authSuccess = authSuccess,
                                            isServiceExportFailed = isServiceExportFailed
                                        )
                                        // Report code "2" marks the insufficient-space outcome,
                                        // and "3" marks the dialog shown for time or paid
                                        // resources.
                                        editTrackerService.reportExport(false, "2", taskDuration())
                                        hideLoading()
                                    }
                                } else {
                                    // 时间超过120秒
                                    ToastUtils.showShort(context, "视频时长已达两分钟，超过将无法导出")
                                    hideLoading()
                                    editTrackerService.reportExport(false, "4", taskDuration())
                                }
                            }

                            2 -> {
                                // The same dialog arguments are shared by the time-short and
                                // space-short branches below.
                                val showVipLabelDialog = {
                                    showVipResourceDialog(
                                        context,
                                        projectEntity,
                                        payViewModel,
                                        showVipHint = hasExportTimes,
                                        retryExportVideo,
                                        timeInsufficient = !isRemainTimeMoreProjectTime,
                                        spaceInsufficient = !isSpaceEnough,
                                        userLabel = userLabel,
                                        timeOut = timeOut,
                                        authSuccess = authSuccess,
                                        isServiceExportFailed = isServiceExportFailed
                                    )
                                }
                                if (timeEnough120) {
                                    if (isSpaceEnough) {
                                        // Export times are checked before remaining time, so they
                                        // allow export even when remaining time is short. The
                                        // remaining time allows it only without export times.
                                        if (hasExportTimes) {
                                            authSuccess(true)
                                            return@launch
                                        } else if (isRemainTimeMoreProjectTime) {
                                            authSuccess(false)
                                            return@launch
                                        } else {
                                            showVipLabelDialog()
                                            hideLoading()
                                        }
                                    } else {
                                        // When time is sufficient, only the space dialog is shown.
                                        // When time is also short, the VIP dialog covers both, and
                                        // either way the report code is "2".
                                        if (isRemainTimeMoreProjectTime) {
                                            showSpaceNoEnoughDialog(context, retryExportVideo)
                                        } else {
                                            showVipLabelDialog()
                                        }
                                        editTrackerService.reportExport(
                                            false,
                                            "2",
                                            taskDuration()
                                        )
                                        hideLoading()
                                    }
                                } else {
                                    // 时间超过120秒
                                    ToastUtils.showShort(context, "视频时长已达两分钟，超过将无法导出")
                                    hideLoading()
                                }
                            }

                            else -> {
                                authSuccess(false)
                            }
                        }
                    }.invokeOnCompletion { cause ->
                        cause?.reportThrowable()
                    }
                }
            }
    }

    /**
     * 云空间不足的弹窗
     */
    private fun showSpaceNoEnoughDialog(
        context: AppCompatActivity,
        retryExportVideo: () -> Unit
    ) {
        // Clearing first keeps repeated taps from stacking observers that would each retry the
        // export.
        val dialog = SpaceNoEnoughDialog(context) {
            // 先清理掉之前的观察者
            EventBus.get().clear("ACTION_CLOUD_SPACE_PAY_STATUS")
            // The observer is tied to the activity lifecycle, so it is dropped when the activity
            // is destroyed.
            EventBus.get().with("ACTION_CLOUD_SPACE_PAY_STATUS")
                .observe(context) {
                    retryExportVideo()
                }

            ARouter.getInstance()
                .build("/module_common/open_cloud_activity")
                .navigation()
        }
        dialog.show()
    }

    private fun showVipResourceDialog(
        context: AppCompatActivity,
        projectEntity: ProjectConfigEntity,
        payViewModel: PayViewModel,
        showVipHint: Boolean = true,
        retryExportVideo: () -> Unit,
        timeInsufficient: Boolean = false,
        longProject: Boolean = false,
        spaceInsufficient: Boolean = false,
        showRefuelBag: Boolean = false,
        hasEverBeenVip: Boolean = false,
        userLabel: Int = 1,
        timeOut: Int? = null,
        overThirtySeconds: Int? = null,
        authSuccess: (checked: Boolean) -> Unit,
        isServiceExportFailed: Boolean = false
    ) {
        // The single-export SKU id comes from the CBS custom data. If it is missing, the user only
        // sees a toast.
        val buySingleCb: () -> Unit = {
            val skuListData =
                CbsCustomDataManager.getCustomData()?.getVersionInfo(CBSCustomData.CBSType.Sku) as? SkuListData
            val bagSkuId = skuListData?.android?.exportSkuId
            if (bagSkuId == null) {
                ToastUtils.showShort(context, "单次导出商品获取失败，请稍后重试")
            } else {
                context.lifecycleScope.launch {
                    val skuDetailsResult =
                        payViewModel.getSkuDetails(bagSkuId)?.get(0)
                    if (skuDetailsResult == null) {
                        ToastUtils.showShort(context, "单次导出获取失败，请稍后重试")
                    } else {
                        CommonPayDialog.newInstance(
                            skuDetailData = skuDetailsResult,
                            which = 1,
                            type = CommonPayDialog.Mode.single()
                        ).apply {
                            setPayCallback {
                                // The callback value is compared with true, so both null and false
                                // count as not paid.
                                if (it == true) {
                                    // A successful single purchase continues through
                                    // authSuccess(false) instead of re-running the whole check.
                                    authSuccess(false)
                                }
                            }
                        }.show(context.supportFragmentManager, "payDlg")
                    }
                }
            }
        }

        // A successful refuel bag purchase re-runs the export through retryExportVideo, so the
        // time and space checks are repeated.
        val buyRefuelingBagCb: () -> Unit = {
            val dialog = BuyRefuelingBagDialog(context, payViewModel) { skuDetailData ->
                val payDialog = CommonPayDialog.newInstance(
                    skuDetailData = skuDetailData,
                    which = 1,
                    type = CommonPayDialog.Mode.vip()
                ).apply {
                    setPayCallback {
                        if (it == true) {
                            retryExportVideo()
                        }
                    }
                }
                payDialog.show(context.supportFragmentManager, "payDlg")
            }
            dialog.show()
        }

        // timeOut is passed as freeExportNum. The member purchase callback clears the old
        // pay-status observer before adding one that retries export, then opens the member page
        // with ENTER_TYPE 1.
        val dialog = VipResourceDialog(
            context,
            showVipHint = false,
            timeInsufficient = timeInsufficient,
            longProject = longProject,
            spaceInsufficient = spaceInsufficient,
            showRefuelBag = showRefuelBag,
            hasEverBeenVip = hasEverBeenVip,
            userLabel = userLabel,
            freeExportNum = timeOut,
            overThirtySeconds = overThirtySeconds,
            payViewModel = payViewModel,
            projectEntity = projectEntity,
            isServiceExportFailed = isServiceExportFailed,
            buySingleCb = buySingleCb,
            buyMemberCb = {
                EventBus.get().clear("ACTION_MEMBER_PAY_STATUS")
                EventBus.get().with("ACTION_MEMBER_PAY_STATUS")
                    .observe(context) {
                        retryExportVideo()
                    }
                ARouter.getInstance()
                    .build("/module_common/member_pay_activity")
                    .withInt("ENTER_TYPE", 1)
                    .navigation()
            },
            buyRefuelingCb = buyRefuelingBagCb
        )
        dialog.show()
    }

}
