/*
 * Holds two nullable Purchase values; Purchase is also Serializable, so the whole object
 * serializes.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class PurchaseData(
    val CNY_NULL_NULL_NULL: Purchase?,
    val USD_NULL_NULL_NULL: Purchase?,
):Serializable
