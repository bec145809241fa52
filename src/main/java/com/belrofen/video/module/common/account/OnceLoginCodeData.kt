/*
 * Serializable wrapper around a single login code, defaulting to empty.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class OnceLoginCodeData(
    val login_code: String = ""
) : Serializable
