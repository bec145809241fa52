/*
 * Carries the same order fields as OrderListData but with a single SKU instead of lists; the SKU
 * defaults to an empty OrderSkuListData.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class OrderShowData(
    val order_id: String = "",
    val order_num: String = "",
    val is_company_fiscal: Int = 0,
    val fiscal_name: String = "",
    val fiscal_address: String = "",
    val fiscal_code: String = "",
    val invoice_type: Int = 0,
    val status: String = "",
    val sku_data: OrderSkuListData = OrderSkuListData()
) : Serializable
