/*
 * Holds one order with its fiscal fields and nested SKU and product lists; every field has a
 * default, so it can be built with no arguments.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class OrderListData(
    val order_id:String = "",
    val order_num: String = "",
    val is_company_fiscal:Int = 0,
    val fiscal_name: String = "",
    val fiscal_address: String = "",
    val fiscal_code: String = "",
    val invoice_type: Int = 0,
    val status: String = "",
    val sku_list:List<OrderSkuListData>  = listOf(),
    val product_list:List<OrderProductListData>  = listOf(),
):Serializable
