package com.belrofen.video.module.common.entity

import java.io.Serializable

/** One product of a PayBody: its sku number and purchase type (1 one-off). */
data class Product(
    val productNo: String,
    val purchaseType: Int = 1
) : Serializable
