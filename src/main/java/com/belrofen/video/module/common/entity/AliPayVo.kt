package com.belrofen.video.module.common.entity

import java.io.Serializable

/** A prepaid Alipay order: its session and what the Alipay SDK is handed. */
data class AliPayVo(
    val pay_session_id: String,
    val order_no: String? = null,
    val pay_info: PayInfo
) : Serializable {
    data class PayInfo(val pay_no: String? = null, val redirect_params: String? = null) : Serializable
}
