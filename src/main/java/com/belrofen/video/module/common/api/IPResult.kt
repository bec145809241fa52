/*
 * Carries one integer status, meant to be compared with the companion constants, and is
 * Serializable.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class IPResult(
    val status: Int,
) : Serializable{
    companion object {
        const val STATUS_NORMAL = 0 //正常訪問
        const val STATUS_CLOSE_VPN = 1 //關閉vpn
        const val STATUS_DOWNLOAD_SEAS = 2 //下載 海外版
        const val STATUS_REGISTER = 3 //先去注冊
        const val STATUS_INTERNAL_IP = 4 //内网IP
    }
}
