/*
 * Result of the redeemed check: only is_exchange equal to 1 counts, and null does not.
 */
package com.belrofen.video.module.main

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RedeemCodeIsExchangeResp(
    @SerializedName("is_exchange") val isExchange: Int?
) : Serializable {

    fun isExchanged(): Boolean {
        return isExchange == 1
    }
}
