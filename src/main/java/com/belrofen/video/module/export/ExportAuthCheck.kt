/*
 * Decides whether a project may be exported, using the user's plan data (userAuth) and cloud disk
 * info (cloudInfo). It first rejects a missing plan or missing disk info. It then derives flags
 * for duration limits, storage space, export credits and remaining video duration, and applies a
 * first-export cap and a global maximum duration. Next it branches on userAuth.user_label: label 1
 * and label 2 run separate chains of checks, and any other label is rejected. Every rejection
 * hands an ExportException to exportAuthManager.doInvoke with a UI block (toast, dialog or
 * hideLoading), and most also record a tracker event; an accepted export ends in a single
 * authSuccess call.
 */
package com.belrofen.video.module.export

import androidx.appcompat.app.AppCompatActivity
import com.belrofen.video.module.common.account.BBaoPlanData
import com.belrofen.video.module.common.constants.ProjectConstants
import com.belrofen.video.module.common.creative.VideoCreateExtend
import com.belrofen.video.module.common.extensions.getStr
import com.belrofen.video.module.common.omp.Omp
import com.belrofen.video.module.common.omp.ResourceAuthBody
import com.belrofen.video.module.common.project.ProjectConfigEntity
import com.belrofen.video.module.common.project.getOmpResource
import com.belrofen.video.module.common.project.videoSize
import com.belrofen.video.module.res.R
import com.cydalin.drive.bean.GetDiskInfoResult
import app.logging.AppLogger

/**
 * Holds everything one authorization pass needs. The lambdas are callbacks into the caller:
 * hideLoading clears the loading state, taskDuration is read at the moment a tracker event is
 * sent, authSuccess receives whether VIP resources are included, and retryExportVideo is handed to
 * only one dialog.
 */
internal class ExportAuthCheck(
    private val userAuth: BBaoPlanData?,
    private val exportAuthManager: ExportAuthManager,
    private val failCustomShow: ((Throwable) -> Unit)?,
    private val cloudInfo: GetDiskInfoResult?,
    private val projectEntity: ProjectConfigEntity,
    private val calculateProjectTime: Int,
    private val exportAuthParams: ExportAuthParams,
    private val isServiceExportFailed: Boolean,
    private val context: AppCompatActivity,
    private val hideLoading: () -> Unit,
    private val taskDuration:()->Long,
    private val authSuccess: (isContainsVip: Boolean) -> Unit,
    private val videoType: VideoCreateExtend.VideoType,
    private val retryExportVideo:()->Unit,

    ) {

    /**
     * A suspend function because the label-1 path calls Omp.api.suspendResourceAuth. The checks
     * run top to bottom and the first one that fails returns, so their order decides which error
     * and which dialog the user sees.
     */
    suspend operator fun invoke() {
        // With no plan data nothing else can be judged, so the pass stops before any cloud or
        // duration check is made.
        if (this.userAuth == null) {
            val exception = ExportException(
                ExportErrorCode.IMPORT_AUTH_FAILURE,
                "导出鉴权失败"
            )
            exportAuthManager.doInvoke(failCustomShow, exception) {
                // 拉取鉴权失败
                hideLoading()
            }
            return
        }

        // The raw plan limits, read once and reused both by the flag calculations and as arguments
        // to the dialogs further down.
        val usedDuration = userAuth.used_duration
        val totalDuration = userAuth.total_duration
        val singleExportDuration = userAuth.single_export_duration
        val userExportMaxDurationForSystem = userAuth.export_max_time

        // A missing disk-info result is rejected before any space calculation, so residueSpace
        // below is always computed from real data.
        if (cloudInfo == null) {
            val exception = ExportException(
                ExportErrorCode.CLOUD_SPACE_ACQUIRE_FAILURE,
                "云空间获取失败"
            )
            exportAuthManager.doInvoke(failCustomShow, exception) {
                hideLoading()
            }
            return
        }
        val cloudTotalSize = cloudInfo.total_size
        val alredyUseAllSize = cloudInfo.used_size
        // Free space equals total minus used. For example, a total of 1000 with 900 used leaves
        // 100.
        val residueSpace = cloudTotalSize - alredyUseAllSize
        // Estimated output size for this project at the given duration, compared against
        // residueSpace in isEnoughSpace.
        val videoSize = videoSize(projectEntity, calculateProjectTime)
        // A negative remaining duration from the server is treated as 0, so remainVideoDuration
        // never exceeds calculateProjectTime.
        val accessVideoDuration = userAuth.duration.coerceAtLeast(0)

        // True when the project fits the plan's export_max_time plus the tolerance offset. For
        // example, a max of 300 and an offset of 5 accept up to 305.
        val isCritical =
            calculateProjectTime <= userExportMaxDurationForSystem + exportAuthParams.durationOffset
        // True when the project is within the single-export limit, not beyond it. It is a var
        // because the first-export branch below forces it to true.
        var isBeyondSingleExportTime = calculateProjectTime <= singleExportDuration
        // Marks a VIP whose plan maximum exceeds the single-export limit and whose project fits
        // the maximum but exceeds single limit plus offset. Example: single 60, max 300, offset 5,
        // project 100 gives 300 > 60, 100 <= 305 and 100 > 65, so the result is true.
        val isExportAheadOfSchedule =
            userAuth.isVip() &&
                    userExportMaxDurationForSystem > singleExportDuration &&
                    isCritical &&
                    (calculateProjectTime > singleExportDuration + exportAuthParams.durationOffset)
        // A strict comparison, so a project exactly as large as the free space counts as not
        // fitting. For example, a size of 100 with 100 free gives false.
        val isEnoughSpace = videoSize < residueSpace
        val isEnoughExportTimes = userAuth.export_times > 0
        // After a failed service export, the duration check always reports not enough, whatever
        // duration is left.
        val isEnoughVideoDuration =
            if (isServiceExportFailed) false else accessVideoDuration >= calculateProjectTime
        // The shortfall passed to the dialogs. For example, a project of 100 with 40 available
        // gives 60. The value is zero or negative when the duration already suffices.
        val remainVideoDuration = calculateProjectTime - accessVideoDuration

        // Any nonzero expiry timestamp counts, including one that has not yet passed. Only the
        // first label-1 dialog receives this flag.
        val isExpireVip = userAuth.vip_expire_time != 0L
        val userLabel = userAuth.user_label

        // A single diagnostic line with the derived values, logged before any of the branching
        // decisions below.
        AppLogger.log(
            "ExportAuthManager",
            "工程预估时长:$calculateProjectTime, 预估项目大小:$videoSize," +
                    " 用户身份:${userLabel}," +
                    " 用户剩余空间:$residueSpace," +
                    " 用户剩余可用视频时长:${accessVideoDuration}," +
                    " 是否曾经开过会员:${isExpireVip} ${userAuth.vip_expire_time}," +
                    " 单次导出权益的次数:${userAuth.export_times}"
        )

        /**
         *   如果是免费用户，则chekc一个字段  是否为首导  如果是首导时长也看成两分钟
         */
        if (userAuth.isVip().not()
            && userAuth.is_first_export
        ) {
            // A first export for a non-VIP is capped at 120, and the message shows 120 / 60 = 2.
            // This rejection shows the toast and hides loading directly, without doInvoke or a
            // tracker event. A project within the cap gets the single-export flag forced true, so
            // the later single-limit check cannot stop it.
            if (calculateProjectTime > 120) {
                exportAuthManager.showToastCompact(
                    context,
                    getStr(
                        R.string.edit_export_overtime_minute,
                        (120 / 60)
                    )
                )
                hideLoading()
                return
            } else {
                isBeyondSingleExportTime = true
            }
        }

        //最高的
        if (calculateProjectTime > ProjectConstants.getMaxExportDuration() + exportAuthParams.durationOffset) {
            // The global cap from ProjectConstants plus the offset applies to every label before
            // the when branch. The error code reused here is the same one the label-1 isCritical
            // check uses.
            val exception = ExportException(
                ExportErrorCode.FREE_USER_EXCEED_TWO_MINUTE,
                "免费用户时长超过2分钟"
            )
            exportAuthManager.doInvoke(
                failCustomShow,
                exception
            ) {
                exportAuthManager.showToastCompact(
                    context,
                    getStr(
                        R.string.edit_export_overtime_minute,
                        ProjectConstants.getMaxExportDuration() / 60
                    )
                )
                hideLoading()
            }
            // The tracker is told the task did not begin, with code "3". taskDuration is evaluated
            // only at this point.
            exportAuthManager.editTrackerService.trackerExportTaskBegin(
                false,
                "3",
                this.taskDuration(),
                exportAuthParams.videoType,
                exportAuthParams.createVideoSource
            )
            return
        }
        // Only labels 1 and 2 have check chains of their own. Any other value falls through to the
        // generic failure at the end.
        when (userLabel) {
            //免费用户
            1 -> {
                AppLogger.log("ExportAuthManager", "enter 免费用户")
                // Stays null while the project is within the single limit. Otherwise it holds the
                // excess, for example 100 - 60 = 40.
                var usingBeyondSingleExportTime: Int? = null
                if (!isBeyondSingleExportTime) {
                    usingBeyondSingleExportTime =
                        calculateProjectTime - singleExportDuration

                }
                //不在最大导出时长内
                if (!isCritical) {
                    // A label-1 project over export_max_time + offset is rejected here, before
                    // space, duration or resource checks are reached.
                    val exception = ExportException(
                        ExportErrorCode.FREE_USER_EXCEED_TWO_MINUTE,
                        "免费用户时长超过2分钟"
                    )
                    exportAuthManager.doInvoke(
                        failCustomShow,
                        exception
                    ) {
                        exportAuthManager.showToastCompact(
                            context,
                            getStr(
                                R.string.edit_export_overtime_minute,
                                ProjectConstants.getMaxExportDuration() / 60
                            )
                        )
                        hideLoading()
                    }
                    exportAuthManager.editTrackerService.trackerExportTaskBegin(
                        false,
                        "3",
                        this.taskDuration(),
                        exportAuthParams.videoType,
                        exportAuthParams.createVideoSource
                    )
                    return
                }

                //无空间
                if (!isEnoughSpace) {
                    AppLogger.log(
                        "ExportAuthManager",
                        "云空间不足.工程预估大小:$videoSize，用户剩余空间大小:$residueSpace"
                    )
                    val omList = projectEntity.getOmpResource()
                    val body = ResourceAuthBody(omList)
                    Omp.api.suspendResourceAuth(body)
                    val exception = ExportException(
                        ExportErrorCode.FREE_USER_NOT_ENOUGH_SPACE,
                        "免费用户、空间不足"
                    )
                    exportAuthManager.doInvoke(
                        failCustomShow,
                        exception
                    ) {
                        // This dialog gets every derived flag, including isExpireVip, so it can
                        // present the space shortfall together with the duration state.
                        exportAuthManager.showFreeLabelDialog(
                            context,
                            exportAuthParams,
                            userLabel,
                            usedDuration,
                            totalDuration,
                            singleExportDuration,
                            calculateProjectTime,
                            videoSize,
                            cloudTotalSize,
                            alredyUseAllSize,
                            videoType,
                            hideLoading,
                            isEnoughVideoDuration = isEnoughVideoDuration,
                            isBeyondSingleExportTime = isBeyondSingleExportTime,
                            remainVideoDuration = remainVideoDuration,
                            usingBeyondSingleExportTime = usingBeyondSingleExportTime,
                            isEnoughSpace = isEnoughSpace,
                            isExpireVip = isExpireVip
                        )
                    }
                    // The space rejection is tracked with code "1", after doInvoke has been handed
                    // its dialog block.
                    exportAuthManager.editTrackerService.trackerExportTaskBegin(
                        false,
                        "1",
                        this.taskDuration(),
                        exportAuthParams.videoType,
                        exportAuthParams.createVideoSource
                    )
                    return
                }

                AppLogger.log(
                    "ExportAuthManager",
                    "云空间充足.工程预估大小:$videoSize，用户剩余空间大小:$residueSpace"
                )

                //超过单次可导出时长
                if (!isBeyondSingleExportTime) {
                    // Reached only when space is sufficient. A first-export non-VIP never stops
                    // here, because of the forced flag set above.
                    val exception = ExportException(
                        ExportErrorCode.FREE_USER_EXCEEDED_EXPORT_TIME,
                        "免费用户超过可导出时长"
                    )
                    exportAuthManager.doInvoke(
                        failCustomShow,
                        exception
                    ) {
                        exportAuthManager.showFreeLabelDialog(
                            context,
                            exportAuthParams,
                            userLabel,
                            usedDuration,
                            totalDuration,
                            singleExportDuration,
                            calculateProjectTime,
                            videoSize,
                            cloudTotalSize,
                            alredyUseAllSize,
                            videoType,
                            hideLoading,
                            isEnoughVideoDuration = isEnoughVideoDuration,
                            isBeyondSingleExportTime = isBeyondSingleExportTime,
                            remainVideoDuration = remainVideoDuration,
                            usingBeyondSingleExportTime = usingBeyondSingleExportTime,
                            isEnoughSpace = isEnoughSpace
                        )
                    }
                    return
                }

                //剩余时长不足
                if (!isEnoughVideoDuration) {
                    // When the remaining duration is short, a positive export_times count still
                    // lets the export through, and only a count of zero rejects it.
                    if (!isEnoughExportTimes) {
                        val exception = ExportException(
                            ExportErrorCode.FREE_USER_NOT_ENOUGH_TIME,
                            "免费用户、空间充足、剩余时长不足"
                        )
                        exportAuthManager.doInvoke(
                            failCustomShow,
                            exception
                        ) {
                            exportAuthManager.showFreeLabelDialog(
                                context,
                                exportAuthParams,
                                userLabel,
                                usedDuration,
                                totalDuration,
                                singleExportDuration,
                                calculateProjectTime,
                                videoSize,
                                cloudTotalSize,
                                alredyUseAllSize,
                                videoType,
                                hideLoading,
                                isEnoughVideoDuration = isEnoughVideoDuration,
                                isBeyondSingleExportTime = isBeyondSingleExportTime,
                                remainVideoDuration = remainVideoDuration,
                                usingBeyondSingleExportTime = usingBeyondSingleExportTime,
                                isEnoughSpace = isEnoughSpace
                            )
                        }
                        // This rejection is tracked with code "0".
                        exportAuthManager.editTrackerService.trackerExportTaskBegin(
                            false,
                            "0",
                            this.taskDuration(),
                            exportAuthParams.videoType,
                            exportAuthParams.createVideoSource
                        )
                        return
                    }
                    // Accepted by export credit alone, and reported as containing VIP resources
                    // without querying them.
                    authSuccess(true)
                    return
                }

                // Stays false unless VIP resources are found and the user still has export credits
                // to cover them.
                var isContainsVip = false
                val omList = projectEntity.getOmpResource()
                // Queries the sale mode of every resource the project uses. A nonzero sale_mode on
                // any item marks VIP content.
                val result = Omp.api.suspendResourceAuth(
                    ResourceAuthBody(omList)
                )

                // 首次导出不考虑素材信息
                if (!(userAuth.isVip().not() && userAuth.is_first_export)) {
                    // With VIP content and no export credits, the export is refused. With credits
                    // left it proceeds and is flagged as containing VIP resources.
                    if(result.any { it.sale_mode != 0 }) {
                        if (!isEnoughExportTimes) {
                            val exception = ExportException(
                                ExportErrorCode.FREE_USER_CONTAIN_VIP_RESOURCE,
                                "免费用户、空间充足、时长充足、有VIP资源"
                            )
                            exportAuthManager.doInvoke(
                                failCustomShow,
                                exception
                            ) {
                                // Passes only the positional arguments, so the named flags passed
                                // in the other label-1 dialogs keep whatever defaults
                                // showFreeLabelDialog declares.
                                exportAuthManager.showFreeLabelDialog(
                                    context,
                                    exportAuthParams,
                                    userLabel,
                                    usedDuration,
                                    totalDuration,
                                    singleExportDuration,
                                    calculateProjectTime,
                                    videoSize,
                                    cloudTotalSize,
                                    alredyUseAllSize,
                                    videoType,
                                    hideLoading
                                )
                            }
                            // This rejection is tracked with code "2".
                            exportAuthManager.editTrackerService.trackerExportTaskBegin(
                                false,
                                "2",
                                this.taskDuration(),
                                exportAuthParams.videoType,
                                exportAuthParams.createVideoSource
                            )
                            return
                        }
                        isContainsVip = true
                    }
                }
                //符合导出检测，进行导出工程
                authSuccess(isContainsVip)
            }
            //付费用户
            2 -> {
                AppLogger.log("ExportAuthManager", "enter 会员用户")
                // Built before any label-2 check, even on paths that end in authSuccess. The
                // rejection branches below each call one of its vipMmZsList, vipMmShow or
                // vipOrderPostFloat methods.
                val hidePayDialog = ShowVipLabelDialog(
                    context,
                    isExportAheadOfSchedule,
                    calculateProjectTime,
                    singleExportDuration,
                    isEnoughVideoDuration,
                    remainVideoDuration,
                    isEnoughSpace,
                    userLabel,
                    exportAuthManager,
                    exportAuthParams,
                    usedDuration,
                    totalDuration,
                    videoSize,
                    cloudTotalSize,
                    alredyUseAllSize,
                    videoType
                )
                // Order of checks: the max-duration fit comes first, then space, then export
                // credits, then remaining duration, then the ahead-of-schedule case.
                if (isCritical) {
                    if (isEnoughSpace) {
                        // A positive export_times count accepts the export at once as containing
                        // VIP, skipping the duration and ahead-of-schedule checks.
                        if (isEnoughExportTimes) {
                            //符合导出检测，进行导出工程
                            authSuccess(true)
                        } else {
                            if (isEnoughVideoDuration) {
                                // Enough duration but ahead of schedule means the project exceeds
                                // the single limit while fitting the plan maximum. The user is
                                // offered the vipMmZsList choice instead of exporting.
                                if (isExportAheadOfSchedule) {
                                    val exception = ExportException(
                                        ExportErrorCode.VIP_NEED_UPGRADE,
                                        "VIP用户、空间充足、需要升级更多时长会员"
                                    )
                                    exportAuthManager.doInvoke(
                                        failCustomShow,
                                        exception
                                    ) {
                                        hidePayDialog.vipMmZsList(hideLoading)
                                    }
                                    exportAuthManager.editTrackerService.trackerExportTaskBegin(
                                        false,
                                        "0",
                                        this.taskDuration(),
                                        exportAuthParams.videoType,
                                        exportAuthParams.createVideoSource
                                    )
                                    return
                                } else {
                                    //符合导出检测，进行导出工程
                                    authSuccess(false)
                                }
                            } else {
                                /*
                                * 剩余导出时长不足
                                * */
                                val exception = ExportException(
                                    ExportErrorCode.VIP_NOT_ENOUGH_TIME,
                                    "VIP用户、空间充足、剩余时长不足"
                                )
                                // A duration shortfall shows the vipMmShow dialog with the
                                // duration_not_enough text.
                                exportAuthManager.doInvoke(
                                    failCustomShow,
                                    exception
                                ) {
                                    hidePayDialog.vipMmShow(
                                        getStr(R.string.duration_not_enough),
                                        hideLoading
                                    )
                                }
                                exportAuthManager.editTrackerService.trackerExportTaskBegin(
                                    false,
                                    "0",
                                    this.taskDuration(),
                                    exportAuthParams.videoType,
                                    exportAuthParams.createVideoSource
                                )
                                return
                            }
                        }
                    }
                    // 空间不足
                    else {
                        // Insufficient space is checked before export credits, so a label-2 user
                        // short on space is stopped here even with credits left.
                        val exception = ExportException(
                            ExportErrorCode.VIP_NOT_ENOUGH_SPACE,
                            "VIP用户、空间不足"
                        )
                        exportAuthManager.doInvoke(
                            failCustomShow,
                            exception
                        ) {
                            // The only dialog that receives retryExportVideo, so the space dialog
                            // can restart the export itself.
                            hidePayDialog.vipOrderPostFloat(
                                context,
                                isEnoughVideoDuration,
                                isEnoughSpace,
                                userLabel,
                                exportAuthParams,
                                exportAuthManager,
                                videoSize,
                                cloudTotalSize,
                                alredyUseAllSize,
                                videoType,
                                retryExportVideo,
                                hideLoading
                            )
                        }
                        exportAuthManager.editTrackerService.trackerExportTaskBegin(
                            false,
                            "1",
                            this.taskDuration(),
                            exportAuthParams.videoType,
                            exportAuthParams.createVideoSource
                        )
                        return
                    }
                } else {
                    // Unlike the other rejections, this one records the tracker event (code "3")
                    // before doInvoke is called.
                    exportAuthManager.editTrackerService.trackerExportTaskBegin(
                        false,
                        "3",
                        this.taskDuration(),
                        exportAuthParams.videoType,
                        exportAuthParams.createVideoSource
                    )
                    //超过最大时长
                    val exception = ExportException(
                        ExportErrorCode.VIP_EXCEED_TWO_MINUTE,
                        "VIP用户时长超过2分钟"
                    )
                    exportAuthManager.doInvoke(
                        failCustomShow,
                        exception
                    ) {
                        // Which dialog appears depends on isExportAheadOfSchedule. Because
                        // isCritical is false on this path, that flag is also false here, so this
                        // call always takes the vipMmShow branch.
                        if (isExportAheadOfSchedule) {
                            hidePayDialog.vipMmZsList(hideLoading)
                        } else {
                            hidePayDialog.vipMmShow(
                                getStr(R.string.vip_purchase_export_two_vip_gold),
                                hideLoading
                            )
                        }
                    }
                    return
                }
            }
            else -> {
               
                // Reached for any user_label other than 1 or 2. It hides loading through doInvoke
                // and records no tracker event.
                val exception = ExportException(
                    ExportErrorCode.OTHER_ERROR,
                    "用户权益获取异常"
                )
                exportAuthManager.doInvoke(
                    failCustomShow,
                    exception
                ) {
                    hideLoading()
                }
                return
            }
        }
    }
}
