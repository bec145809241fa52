/*
 * Payload whose defaults are auth key "device" and an empty device name.
 */
package com.belrofen.video.module.common.account

import java.io.Serializable

data class BindAuthBody(
    val auth_attr_key: String = "device",
    val device_name: String = "",
) : Serializable
