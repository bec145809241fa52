/*
 * Formats a duration in seconds as a clock string, and asks the AccountService found through
 * ARouter to initialize cloud info.
 */
package com.belrofen.video.module.project

import com.belrofen.video.module.common.account.AccountService
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Example: 3725 gives 1 hour, (3725-3600)/60 = 2 minutes and 5 seconds, so "01:02:05"; 125 gives
 * "02:05".
 */
fun durationString(duration: Int): String {
    val hours = duration / (60 * 60)
    val minutes = (duration - hours * 60 * 60) / 60
    val seconds = duration % 60
    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
}
fun updateCloudInfo() {
    ARouter.getInstance().navigation(AccountService::class.java).instance().initCloudInfo()
}
