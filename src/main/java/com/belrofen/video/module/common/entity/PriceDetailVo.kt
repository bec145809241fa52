package com.belrofen.video.module.common.entity

import java.io.Serializable

/** The price of one sku. */
data class PriceDetailVo(
    val sku_id: Long,
    val price: String? = null,
    val currency: String? = null,
    val discount_price: String? = null
) : Serializable
