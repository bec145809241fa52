/*
 * Serializable product summary whose properties all have defaults, so it can be built without
 * arguments.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class ProductInfoData(
    val product_id: Long = 0,
    val name: String = "",
    val status: Int = 0,
) : Serializable
