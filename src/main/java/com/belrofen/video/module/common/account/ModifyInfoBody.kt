package com.belrofen.video.module.common.account

import java.io.Serializable

/** The user's editable profile, sent whole when one field changes. */
data class ModifyInfoBody(
    val nickname: String?,
    val email: String?,
    val avatar: String?,
    val mobile: String?,
    val extension_info: Any?
) : Serializable
