/*
 * Serializable payment report body; notification_type defaults to "PAYMENT", and user_id alone is
 * var, so it can be changed after construction.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class GooglePayReportBody(
    val notification_type: String = "PAYMENT",
    val latest_receipt: String,
    var user_id: String,
    val product_code: String,
    val environment: String,
    val package_name: String,
    val country: String,
    val product_type: Int,
    val request_id: String
) : Serializable
