package com.belrofen.video.module.export

import androidx.appcompat.app.AppCompatActivity
import com.belrofen.video.module.common.creative.VideoCreateExtend

/**
 * The dialogs of a member (label 2) whose export is stopped: an upgrade for a project longer than
 * the plan's single export, the time still needed, or the space still needed. Each hides the
 * loading first.
 */
internal class ShowVipLabelDialog(
    private val context: AppCompatActivity,
    private val isExportAheadOfSchedule: Boolean,
    private val calculateProjectTime: Int,
    private val singleExportDuration: Int,
    private val isEnoughVideoDuration: Boolean,
    private val remainVideoDuration: Int,
    private val isEnoughSpace: Boolean,
    private val userLabel: Int,
    private val manager: ExportAuthManager,
    private val params: ExportAuthParams,
    private val usedDuration: Int,
    private val totalDuration: Int,
    private val videoSize: Long,
    private val totalSpace: Long,
    private val usedSpace: Long,
    private val videoType: VideoCreateExtend.VideoType,
) {

    private fun show(isNeedUpgrade: Boolean, context: AppCompatActivity = this.context) {
        val exceeded = calculateProjectTime - singleExportDuration
        manager.showVipResourceDialog(
            context, params,
            isShowVideoLengthTip = !isEnoughVideoDuration,
            isShowDurationTip = exceeded > 0,
            isShowStorageTip = !isEnoughSpace,
            isShowDuration = isExportAheadOfSchedule,
            userLabel = userLabel,
            usedDuration = usedDuration,
            totalDuration = totalDuration,
            maxDurationSecond = singleExportDuration,
            projectVideoDuration = calculateProjectTime,
            remainTime = remainVideoDuration,
            exceededTime = exceeded.takeIf { it > 0 },
            videoSize = videoSize,
            totalStorage = totalSpace,
            usedStorage = usedSpace,
            videoType = videoType,
            isNeedUpgrade = isNeedUpgrade,
        )
    }

    /** The upgrade to a plan whose single export holds the project. */
    fun vipMmZsList(hideLoading: () -> Unit) {
        hideLoading()
        show(isNeedUpgrade = true)
    }

    /** [message] as a toast, then the member's purchase of more time. */
    fun vipMmShow(message: String, hideLoading: () -> Unit) {
        hideLoading()
        manager.showToastCompact(context, message)
        show(isNeedUpgrade = isExportAheadOfSchedule)
    }

    /** Not enough space: the purchase of space, after which the export runs again. */
    @Suppress("UNUSED_PARAMETER")
    fun vipOrderPostFloat(
        context: AppCompatActivity,
        isEnoughVideoDuration: Boolean,
        isEnoughSpace: Boolean,
        userLabel: Int,
        params: ExportAuthParams,
        manager: ExportAuthManager,
        videoSize: Long,
        totalSpace: Long,
        usedSpace: Long,
        videoType: VideoCreateExtend.VideoType,
        retryExportVideo: () -> Unit,
        hideLoading: () -> Unit,
    ) {
        hideLoading()
        show(isNeedUpgrade = false, context = context)
    }
}
