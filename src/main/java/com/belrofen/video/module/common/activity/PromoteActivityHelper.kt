/*
 * Reads the promote_activity config as a JSON list of campaigns. It picks the first campaign that
 * fits the calling page, lies between its start and end dates, and whose type was not shown in the
 * last 24 hours, then shows that campaign in a PromoteActivityDialog. The show time is saved per
 * type through MMKVManger, which limits each type to one show a day. A missing config or a null
 * parse result ends the coroutine with no dialog.
 */
package com.belrofen.video.module.common.activity

import android.annotation.SuppressLint
import android.app.Activity
import com.belrofen.video.module.common.accountService
import com.belrofen.video.module.common.mmkv.MMKVManger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xiaocydx.sample.launchSafely
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat

/**
 * Shows the running campaign of the server's "promote_activity" config on the home page or the
 * purchase pages, at most once a day for each kind of campaign.
 */
object PromoteActivityHelper {
    private const val CONFIG_KEY = "promote_activity"
    private const val PURCHASE = "purchase"
    private const val DAY = 24 * 60 * 60 * 1000L

    /**
     * Home accepts every type but purchase, null included.
     */
    fun triggerActivityByHome(activity: Activity, scope: CoroutineScope) = trigger(activity, scope) { it != PURCHASE }

    fun triggerActivityByPurchase(activity: Activity, scope: CoroutineScope) = trigger(activity, scope) { it == PURCHASE }

    private fun trigger(activity: Activity, scope: CoroutineScope, accepts: (String?) -> Boolean) {
        scope.launchSafely {
            val config = accountService().value.getConfigValue(CONFIG_KEY) ?: return@launchSafely
            val list: List<PromoteActivityInfo> =
                Gson().fromJson(config, object : TypeToken<List<PromoteActivityInfo>>() {}.type) ?: return@launchSafely
            val now = System.currentTimeMillis()
            val times = MMKVManger.getPromoteActivityTimeInfo()
            val info = list.firstOrNull {
                // An unreadable startDate parses to 0, so it never blocks. An unreadable endDate
                // also gives 0, so now < 0 fails and that campaign is never shown.
                accepts(it.promoteType) && now >= parse(it.startDate) && now < parse(it.endDate) &&
                    now - (lastShown(times, it.promoteType) ?: 0L) >= DAY
            } ?: return@launchSafely
            // The config read suspends, so the activity may finish in the meantime; in that case
            // no dialog is shown on it.
            if (activity.isFinishing || activity.isDestroyed) return@launchSafely
            PromoteActivityDialog(activity, info).show()
            // Any type other than free, pro or ugc, null included, reads and writes the purchase
            // timestamp, as lastShown does.
            when (info.promoteType) {
                "free" -> times.freeDialogShowTime = now
                "pro" -> times.proDialogShowTime = now
                "ugc" -> times.ugcDialogShowTime = now
                else -> times.purchaseDialogShowTime = now
            }
            MMKVManger.setPromoteActivityTimeInfo(times)
        }
    }

    private fun lastShown(times: ActivityShowTimeInfo, type: String?): Long? = when (type) {
        "free" -> times.freeDialogShowTime
        "pro" -> times.proDialogShowTime
        "ugc" -> times.ugcDialogShowTime
        else -> times.purchaseDialogShowTime
    }

    /** "yyyy-MM-dd HH:mm:ss" in the device's zone; an unreadable date gives 0. */
    @SuppressLint("SimpleDateFormat")
    private fun parse(date: String?): Long =
        runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date!!)!!.time }.getOrDefault(0L)
}
