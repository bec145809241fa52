package com.belrofen.video.module.common.entity

import java.io.Serializable

/** A direct-pay order: the products bought and how they are paid. */
data class PayBody(
    val paymentType: Int,
    val product: List<Product>,
    val client_product_id: String,
    val extra: PayExtraBody
) : Serializable
