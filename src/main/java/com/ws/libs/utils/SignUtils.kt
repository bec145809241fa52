package com.ws.libs.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

object SignUtils {

    /**
     * SHA-1 of the app's first signing certificate as upper-case hex pairs joined by ':'
     * ("AB:CD:..."); null when the signature cannot be read.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getCertificateSHA1Fingerprint(context: Context): String? = runCatching {
        val pm = context.packageManager
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo?.apkContentsSigners
        } else {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        }
        val cert = signatures?.firstOrNull()?.toByteArray() ?: return null
        MessageDigest.getInstance("SHA1").digest(cert).joinToString(":") { "%02X".format(it) }
    }.getOrNull()
}
