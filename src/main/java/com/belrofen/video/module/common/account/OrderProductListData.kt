/*
 * Describes one product in an order, with its list of download platform entries.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class OrderProductListData(
    val product_name: String = "",
    val product_id: Long = 0,
    val download_platform:List<OrderDownloadPlatformData>  = listOf(),
):Serializable
