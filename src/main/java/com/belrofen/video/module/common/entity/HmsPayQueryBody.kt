package com.belrofen.video.module.common.entity

import java.io.Serializable

/**
 * Serializable query body whose six fields are all nullable without defaults, so each must be
 * passed explicitly, even as null.
 */
data class HmsPayQueryBody(
    val client_id: String?,
    val notification_type: String?,
    val product_code: String?,
    val purchase_token: String?,
    val subscription_id: String?,
    val user_id: String?
) : Serializable
