package com.belrofen.video.module.common.extensions

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.ws.libs.utils.DeviceUtils
import java.util.Locale

val app: Application get() = getApp()

fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun isLowMemoryDevice(): Boolean =
    (getApp().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.isLowRamDevice == true

fun Context.getStatusBarHeight(): Int = DeviceUtils.getStatusBarHeight(this)

/**
 * An intent extra read on first use; default when the extra is absent.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Activity.argument(key: String, default: T? = null): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { (intent?.extras?.get(key) ?: default) as T }

fun copyText(context: Context, text: CharSequence?) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
}

fun copyText(text: CharSequence?) = copyText(getApp(), text)

/**
 * The upper-case ISO country of the SIM, else of the network, else of the locale.
 */
fun getCountryCode(context: Context): String {
    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val code = tm?.simCountryIso.takeUnless { it.isNullOrEmpty() }
        ?: tm?.networkCountryIso.takeUnless { it.isNullOrEmpty() }
        ?: Locale.getDefault().country
    return code.uppercase(Locale.ROOT)
}

/** The uri of a raw resource of the app, by name. */
fun parseRawToUri(name: String): Uri = Uri.parse("android.resource://${app.packageName}/raw/$name")

/**
 * Registers a receiver for the app's own broadcasts, not exported on Android 13 and later.
 */
fun Context.registerReceiverCompat(receiver: BroadcastReceiver, filter: IntentFilter) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        registerReceiver(receiver, filter)
    }
}

/** Runs block; a throwable it raises is printed and dropped. */
inline fun safeRun(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
