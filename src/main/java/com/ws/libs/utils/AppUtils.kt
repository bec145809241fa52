package com.ws.libs.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object AppUtils {

    /** The installed version name, e.g. "2.3.0", or null when it cannot be read. */
    @JvmStatic
    fun getAppVersion(context: Context): String? =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()

    /** The installed version code as text, which test builds show beside the version name. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getTestBuildNumber(context: Context): String? = runCatching {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toString() else info.versionCode.toString()
    }.getOrNull()

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * True when [newVersion] is above [currentVersion], comparing dot-separated numbers in order;
     * a missing or non-numeric part counts as 0, so "2.3" and "2.3.0" are equal.
     */
    @JvmStatic
    fun checkVersionUpgrade(currentVersion: String?, newVersion: String?): Boolean {
        val current = currentVersion.orEmpty().split(".")
        val next = newVersion.orEmpty().split(".")
        for (i in 0 until maxOf(current.size, next.size)) {
            val c = current.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val n = next.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (n != c) return n > c
        }
        return false
    }

    /** Opens the app's page in a market app, or in the browser when none is installed. */
    @JvmStatic
    fun launchAppDetail(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            goBrowser(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    @JvmStatic
    fun goBrowser(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** Hands the APK to the system installer through the app's file provider. */
    @JvmStatic
    fun installApp(context: Context, file: File) {
        val uri = UriUtils.file2Uri(context, file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
