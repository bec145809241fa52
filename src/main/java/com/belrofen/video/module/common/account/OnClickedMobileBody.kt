/*
 * Serializable mobile-plus-captcha request body with fixed defaults for country, registration
 * source and register type.
 */
package com.belrofen.video.module.common.account

import com.belrofen.video.module.common.lang.LanguageInstance

import java.io.Serializable

/**
 * The app_secret and region_type defaults call LanguageInstance each time an instance is built
 * without them, so they follow its current values.
 */
data class OnClickedMobileBody(
    val mobile: String = "",
    val captcha: String = "",
    val app_secret: String = LanguageInstance.appSecret(),
    val country: String = "CN",
    val reg_source: Int = 78,
    val register_type: Int = 2,
    val region_type: Int = LanguageInstance.regionType()
) : Serializable
