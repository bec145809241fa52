/*
 * Holds user answer fields in a serializable value class where every field has a default.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

/**
 * A no-argument instance has rating 0, both flags false, empty strings and step 2.
 */
data class WSClientNPSUserData(
    val rating: Int = 0,
    val emotion: String = "",
    val answer: String = "",
    val feedback: String = "",
    val check: Boolean = false,
    val contact: String = "",
    val conType: String = "",
    val valid: Boolean = false,
    val step: Int = 2
) : Serializable
