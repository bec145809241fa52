/*
 * Not Serializable; client_id alone is non-null, and only notification_type has a default.
 */
package com.belrofen.video.module.common.entity

data class HmsPayReportBody(
    val notification_type: String? = null,
    val client_id: String,
    val product_code: String?,
    val purchase_token: String?,
    val subscription_id: String?,
    val user_id: String?
)
