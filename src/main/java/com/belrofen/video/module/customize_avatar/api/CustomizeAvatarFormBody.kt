/*
 * Serializable holder of four optional avatar form strings, each null by default.
 */
package com.belrofen.video.module.customize_avatar.api

import java.io.Serializable

data class CustomizeAvatarFormBody(
    val task_type: String? = null,
    val avatar_name: String? = null,
    val mobile: String? = null,
    val download_info: String? = null,
) : Serializable
