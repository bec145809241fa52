/*
 * Request body carrying a single device_id, which defaults to an empty string.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class RemoveAuthBody(
    val device_id: String = "",
) : Serializable
