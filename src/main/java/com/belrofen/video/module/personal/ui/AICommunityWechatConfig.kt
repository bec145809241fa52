/*
 * Holds the WeChat section's QR code URL, read from the qrcode_url JSON field.
 */
package com.belrofen.video.module.personal.ui

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AICommunityWechatConfig(
    @SerializedName("qrcode_url")
    val qrcodeUrl: String?,
) : Serializable
