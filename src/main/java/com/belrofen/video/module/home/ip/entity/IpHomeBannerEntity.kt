/*
 * Serializable banner record that decides whether it may be shown: isOpen requires both time
 * bounds to be set, the current clock to lie inside them inclusively, and the running app version
 * to be at or above miniSupportVersion.
 */
package com.belrofen.video.module.home.ip.entity

import com.belrofen.video.module.common.extensions.getApp
import com.ws.libs.utils.AppUtils
import java.io.Serializable

data class IpHomeBannerEntity(
    val title: String?,
    val imageUrl: String?,
    val forwardUrl: String?,
    val miniSupportVersion: String?,
    val startTime: Long?,
    val endTime: Long?,
    val internal: Boolean?
) : Serializable {
    /**
     * Returns true when appVersion is at or above miniVersion, comparing dot-separated parts as
     * integers from the left; for example 2.1.0 against 2.0.9 is true at the second part, while
     * 2.1 against 2.1.0 is false because the part counts differ, and a non-numeric part throws and
     * yields false.
     */
    private fun compareVersion(miniVersion: String, appVersion: String): Boolean {
        return try {
            val miniVersionArr = miniVersion.split(".")
            val appVersionArr = appVersion.split(".")
            if (appVersionArr.size != miniVersionArr.size) {
                return false
            } else {
                var result = false
                for (i in appVersionArr.indices) {
                    if (appVersionArr[i].toInt() > miniVersionArr[i].toInt()) {
                        result = true
                        break
                    }
                    if (appVersionArr[i].toInt() < miniVersionArr[i].toInt()) {
                        result = false
                        break
                    }
                    // An equal part leaves true, so an exact match such as 1.0.0 against 1.0.0
                    // passes.
                    result = true
                }
                result
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    fun isOpen(): Boolean {
        return if (startTime == null || endTime == null) {
            false
        } else {
            val currentTime = System.currentTimeMillis()
            // A missing minimum or app version falls back to 1.0.0 before comparing.
            currentTime >= startTime && currentTime <= endTime
                    && compareVersion(miniSupportVersion ?: "1.0.0", AppUtils.getAppVersion(getApp()) ?: "1.0.0")
        }
    }
}
