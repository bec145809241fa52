/*
 * Holds a serializable redeem flag that defaults to 0 when omitted.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class IsRedeemData(
    val is_redeem: Int = 0
) : Serializable
