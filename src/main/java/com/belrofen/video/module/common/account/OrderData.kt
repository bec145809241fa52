/*
 * Serializable page of orders; total is stored separately, so it need not equal list.size.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class OrderData(
    val total: Int = 0,
    val list: List<OrderListData> = emptyList()
) : Serializable
