/*
 * Immutable product description for payment, with id, type, offer token and price fields, all
 * nullable and defaulting to null.
 */
package com.ws.thirds.pay.common

data class PayGoodsDetail(
    /**
     * 商品id
     */
    val productId: String? = null,
    /**
     * 类型
     */
    val productType: String? = null,

    val offerToken: String? = null,

    val price: String? = null,

    val priceMicros: Long? = null,

    val priceUnit: String? = null,

    val localizedIn: String? = null
)
