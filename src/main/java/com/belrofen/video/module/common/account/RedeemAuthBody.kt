/*
 * Redeem request body whose two integer flags default to 0.
 */
package com.belrofen.video.module.common.account

import com.belrofen.video.module.common.lang.LanguageInstance
import java.io.Serializable

/**
 * Each instance built without an api_secret calls LanguageInstance.timeKey() again to get one.
 */
data class RedeemAuthBody(
    val api_secret: String = LanguageInstance.timeKey(),
    val can_repeat: Int = 0,
    val ignore_exist_auth: Int = 0,
) : Serializable
