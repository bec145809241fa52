/*
 * Holds the extra body for a payment request; trade_type defaults to "app" when omitted.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class PayExtraBody (
    /**
     * 设备类型
     */
    val trade_type: String = "app"
): Serializable {}
