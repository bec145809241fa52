/*
 * Both flags are nullable and default to null, so an unset flag stays distinct from false.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class UserPreferences(
    val is_ip_guide_finished: Boolean? = null,
    val is_personalized: Boolean? = null
) : Serializable
