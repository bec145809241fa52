/*
 * One SKU line: name, amount with currency, order date and status, each defaulting to empty or
 * zero.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class OrderSkuListData(
    val sku_name:String = "",
    val amount:Double = 0.0,
    val currency:String = "",
    val order_date:Long = 0,
    val order_status:String = ""
):Serializable
