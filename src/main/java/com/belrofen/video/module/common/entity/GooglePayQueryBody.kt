/*
 * Serializable query body for a purchase; query_order defaults to 0 and order_id to null, so
 * callers may omit both.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class GooglePayQueryBody(
    val token: String,
    val sku_id: String,
    val environment: String,
    val package_name: String,
    val product_type: Int?,
    val query_order: Int? = 0,
    val order_id: String? = null
) : Serializable
