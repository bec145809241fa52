/*
 * Picks the CBSI18n text that matches the device language, and saves an image that a string refers
 * to into the album on an IO thread, then reports the saved path or a failure through optional
 * callbacks.
 */
package com.belrofen.video.module.common.extensions

import android.content.Context
import com.bumptech.glide.Glide
import com.belrofen.video.module.common.account.CBSI18n
import com.xiaocydx.sample.launchSafely
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AlbumUtils

fun CBSI18n?.getCBSI18nText(default: String? = ""): String {
    if (this == null) return default ?: ""

    val locale = Locale.getDefault()
    // Brazilian Portuguese gets pt_BR, while any other pt region and any unlisted language fall
    // back to en_US; for example ja_JP picks ja_JP and fr_FR picks en_US.
    val value = when (locale.language) {
        "zh" -> zh_CN
        "pt" -> if (locale.country == "BR") pt_BR else en_US
        "ja" -> ja_JP
        "de" -> de_DE
        else -> en_US
    }
    // A missing translation falls back to default, and a null default gives an empty string.
    return value ?: default ?: ""
}


fun String.saveImageToAlbum(
    context: Context,
    scope: CoroutineScope,
    onSuccess: ((String) -> Unit)?,
    onFail: (() -> Unit)?
) {
    scope.launchSafely {
        val path = withContext(Dispatchers.IO) {
            // Glide's get() blocks until the download finishes, which is why this runs on the IO
            // dispatcher.
            val file = Glide.with(context).downloadOnly().load(this@saveImageToAlbum).submit().get()
            file?.let { AlbumUtils.saveFileToAlbum(context, it.absolutePath, false) }
        }
        if (path == null) {
            onFail?.invoke()
        } else {
            onSuccess?.invoke(path)
        }
    }.invokeOnCompletion {
        // Errors thrown inside the coroutine also report failure, but cancellation does not.
        if (it != null && it !is CancellationException) {
            onFail?.invoke()
        }

    }
}
