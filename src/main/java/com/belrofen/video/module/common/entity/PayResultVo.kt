package com.belrofen.video.module.common.entity

import java.io.Serializable

/** The state of a paid order; pay_status 4 is paid. */
data class PayResultVo(
    val pay_session_id: String? = null,
    val order_no: String? = null,
    val pay_status: Int = 0
) : Serializable
