package com.belrofen.video.module.common.lang

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** Calls onChanged when the device language changes. */
class LanguageReceiver(private val onChanged: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_LOCALE_CHANGED) onChanged()
    }

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }
}
