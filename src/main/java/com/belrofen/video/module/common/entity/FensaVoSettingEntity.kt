/*
 * Serializable setting entry; status defaults to -1 when omitted.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class FensaVoSettingEntity(
    val type: String? = null,
    var status: Int? = -1,
    val name: String = ""
) : Serializable
