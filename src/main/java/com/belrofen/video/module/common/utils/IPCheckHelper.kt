package com.belrofen.video.module.common.utils

import android.app.Activity
import com.belrofen.video.module.common.api.IPCheckApi
import com.belrofen.video.module.common.api.IPResult
import com.belrofen.video.module.common.http.RetrofitClient
import com.belrofen.video.module.common.widget.dialog.CommonDialog
import com.belrofen.video.module.res.R
import com.ws.libs.app.AppManager
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.MainScope

/**
 * The server's check of where the user's network is: any status but normal is told to the user
 * in a dialog on the screen that asked.
 */
object IPCheckHelper {

    fun checkIP(activity: Activity) {
        MainScope().launchSafely {
            val result = RetrofitClient.create(IPCheckApi::class.java).checkIp() as? IPResult ?: return@launchSafely
            val message = when (result.status) {
                IPResult.STATUS_NORMAL -> return@launchSafely
                IPResult.STATUS_CLOSE_VPN -> R.string.ip_check_close_vpn
                IPResult.STATUS_DOWNLOAD_SEAS -> R.string.ip_check_download_overseas
                IPResult.STATUS_REGISTER -> R.string.ip_check_register
                else -> R.string.ip_check_internal_ip
            }
            if (activity.isFinishing || activity.isDestroyed) return@launchSafely
            CommonDialog.create(activity, activity.getString(message), activity.getString(R.string.ip_check_ok)).show()
        }
    }

    /** After a login, checks from the screen the user lands on. */
    fun afterLoginCheckIp() {
        AppManager.getTopActivity()?.let { checkIP(it) }
    }
}
