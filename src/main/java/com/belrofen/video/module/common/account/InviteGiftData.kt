/*
 * Holds a serializable record of invite-gift amounts, strategy, contact and status fields; every
 * property has a default, so any subset can be passed by name.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class InviteGiftData(
    val wsid: String? = null,
    val strategy_id: Int? = null,
    val strategy_name: String? = null,
    val withdrawable: Float = 0f,
    val proceeds: Float = 0f,
    val non_withdrawable: Float = 0f,
    val total_withdraw: Float = 0f,
    val total_amount: Float = 0f,
    val total_sales: Float = 0f,
    val email: String? = null,
    val phone: String? = null,
    val status: Int = 1,
    val currency_type: Int = 1
) : Serializable
