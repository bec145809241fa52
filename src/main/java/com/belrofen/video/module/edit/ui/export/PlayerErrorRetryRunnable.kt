/*
 * Retries playback after an error by re-preparing the player, then increments the activity's retry
 * count.
 */
package com.belrofen.video.module.edit.ui.export

/**
 * 发生错误后接下来要执行的动作
 */
class PlayerErrorRetryRunnable (
    private val activity: ExportingActivity
) : Runnable {
    override fun run() {
        // 重新准备播放并累加重试次数
        activity.preparePlay()
        activity.curRetryCnt += 1
    }
}
