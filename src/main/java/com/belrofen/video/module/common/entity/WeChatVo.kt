package com.belrofen.video.module.common.entity

import java.io.Serializable

/** A prepaid WeChat order: its session and the payment request the WeChat SDK is handed. */
data class WeChatVo(
    val pay_session_id: String,
    val order_no: String? = null,
    val pay_info: PayInfo
) : Serializable {
    data class PayInfo(val pay_no: String? = null, val redirect_params: WeChatInfo? = null) : Serializable
}
