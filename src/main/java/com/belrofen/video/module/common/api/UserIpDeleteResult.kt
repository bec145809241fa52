/*
 * Holds a delete outcome's optional status text, null by default.
 */
package com.belrofen.video.module.common.api

import java.io.Serializable

data class UserIpDeleteResult(
    val status: String? = null,
) : Serializable
