/*
 * Holds credentials and account ids; oauth_id, email and password are required, while the numeric
 * ids have fixed defaults.
 */
package com.belrofen.video.module.common.account

import com.belrofen.video.module.common.lang.LanguageInstance
import java.io.Serializable

/**
 * When omitted, source_product_id calls LanguageInstance.productId() anew on each construction.
 */
data class BindBody(
    val access_token: String? = null,
    val oauth_id: String,
    val platform_id: Int = 6,
    val reg_source: Int = 78,
    val account_type: Int = 2,
    val email: String,
    val password: String,
    val mobile: String? = null,
    val source_product_id: Int = LanguageInstance.productId()
) : Serializable
