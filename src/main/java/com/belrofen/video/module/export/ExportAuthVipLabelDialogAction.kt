/*
 * Defers opening the VIP resource dialog until invoked, passing the export checks captured at
 * construction to ExportAuthManager. The Ref holders are read only when invoked, so they carry
 * whatever was set after construction. The plain Int and Long values are fixed when the action is
 * built.
 */
package com.belrofen.video.module.export

import androidx.appcompat.app.AppCompatActivity
import com.belrofen.video.module.common.creative.VideoCreateExtend
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

private class ExportAuthVipLabelDialogAction(
    private val context: AppCompatActivity?,
    private val isVideoLessNormalVipTime: Ref.BooleanRef,
    private val calculateProjectTime: Int,
    private val maxDurationSecond: Int,
    private val isRemainTimeMoreProjectTime: Ref.BooleanRef,
    private val timeOut: Ref.IntRef,
    private val isSpaceEnough: Ref.BooleanRef,
    private val userLabel: Ref.IntRef,
    private val manager: ExportAuthManager,
    private val exportAuthParams: ExportAuthParams,
    private val usedDuration: Int,
    private val totalDuration: Int,
    private val calculateVideoSize: Long,
    private val totalSpaceSize: Long,
    private val usedSpaceSize: Long,
    private val videoType: VideoCreateExtend.VideoType,
) : Function0<Unit?> {
    override fun invoke(): Unit? {
        // Returns null without showing anything when no activity was supplied, so a Unit result
        // means the dialog call was made.
        val context = this@ExportAuthVipLabelDialogAction.context ?: return null
        // Some flags are inverted: the length tip shows when remaining time does not cover the
        // project, and the storage tip shows when space is short. For exceededTime, a 75 s project
        // with a 60 s maximum gives 15, and it is null when the duration flag is false.
        manager.showVipResourceDialog(
            context = context,
            params = exportAuthParams,
            isShowVideoLengthTip = !isRemainTimeMoreProjectTime.element,
            isShowDurationTip = isVideoLessNormalVipTime.element,
            isShowStorageTip = !isSpaceEnough.element,
            isShowDuration = isVideoLessNormalVipTime.element,
            userLabel = userLabel.element,
            usedDuration = usedDuration,
            totalDuration = totalDuration,
            maxDurationSecond = maxDurationSecond,
            projectVideoDuration = calculateProjectTime,
            remainTime = timeOut.element,
            exceededTime = if (isVideoLessNormalVipTime.element) calculateProjectTime - maxDurationSecond else null,
            videoSize = calculateVideoSize,
            totalStorage = totalSpaceSize,
            usedStorage = usedSpaceSize,
            videoType = videoType,
        )
        return Unit
    }
}
