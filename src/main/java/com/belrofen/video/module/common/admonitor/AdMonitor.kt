/*
 * Picks a reporting strategy from Build.MANUFACTURER, lowercased, and sends the event's fields
 * through it on a background coroutine after an optional delay. The scope, OkHttp client and OAID
 * live in the companion, so every AdMonitor shares them.
 */
package com.belrofen.video.module.common.admonitor

import android.content.Context
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Reports activation, registration and payment to the ad platform of the phone's maker (OPPO,
 * vivo, Xiaomi); on other phones nothing is sent.
 */
class AdMonitor(private val context: Context) {

    /**
     * A new strategy is built on each call. realme and oneplus share the OPPO one, and redmi
     * shares the Xiaomi one.
     */
    private fun strategy(): AdMonitorStrategy? = when (Build.MANUFACTURER.lowercase()) {
        "oppo", "realme", "oneplus" -> AdMonitorStrategy.OppoMonitorStrategy(context)
        "vivo" -> AdMonitorStrategy.VivoMonitorStrategy(context)
        "xiaomi", "redmi" -> AdMonitorStrategy.MiMonitorStrategy(context)
        else -> null
    }

    fun report(type: EventType, delayMillis: Long = 0L) {
        // Unsupported makers return here, before the data map is built.
        val strategy = strategy() ?: return
        val data = mapOf(
            "dataType" to type.dataType,
            "cvType" to type.cvType,
            "convType" to type.convType,
            "encryptKey" to type.encryptKey,
            "signKey" to type.signKey,
            "extras" to type.extras,
        )
        scope.launch {
            delay(delayMillis)
            strategy.report(client, data)
        }
    }

    companion object {
        /**
         * SupervisorJob keeps one failed report from cancelling the others.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        private val client by lazy { OkHttpClient() }
        private var oaid = ""

        val OAID: String get() = oaid

        fun setOAID(oaid: String) {
            this.oaid = oaid
        }
    }
}
