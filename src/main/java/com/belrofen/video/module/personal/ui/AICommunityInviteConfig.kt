/*
 * Describes the invite activity and exposes its links only during its time window. isOpen checks
 * the current epoch milliseconds against the inclusive start and end. Both URL getters return null
 * outside that window.
 */
package com.belrofen.video.module.personal.ui

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AICommunityInviteConfig(
    val enable: Boolean?,
    @SerializedName("qrcode_url")
    val qrcodeUrl: String?,
    @SerializedName("start_time")
    val starTime: Long?,
    @SerializedName("end_time")
    val endTime: Long?,
    @SerializedName("web_url")
    val webUrl: String?,
    val title: String?,
) : Serializable {
    fun getActivityQrCodeUrl() = if (isOpen()) qrcodeUrl else null
    fun getActivityWebUrl() = if (isOpen()) webUrl else null
    fun isOpen(): Boolean {
        return starTime?.let { start ->
            endTime?.let { end ->
                val nowTime = System.currentTimeMillis()
                // A missing start or end time means the activity is closed.
                nowTime in start..end
            } ?: false
        } ?: false
    }
}
