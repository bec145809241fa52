/*
 * Carries a third-party sign-up request; only email must be given, and lang and region_type
 * defaults are read from LanguageInstance whenever a caller omits them.
 */
package com.belrofen.video.module.common.account

import com.belrofen.video.module.common.lang.LanguageInstance
import java.io.Serializable

data class ThirdRegisterBody(
    val access_token: String? = null,
    val oauth_id: String = "",
    val platform_id: Int = 48,
    val reg_source: Int = 78,
    val register_type: Int = 2,
    val id_token: String? = null,
    val country: String = "en-us",
    val lang: String = LanguageInstance.lang(),
    val region_type: Int = LanguageInstance.regionType(),
    val reg_brand: Int = 78,
    val email: String
) : Serializable
