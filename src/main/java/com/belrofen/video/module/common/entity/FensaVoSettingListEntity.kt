/*
 * Serializable grouping of an optional id with a nullable list of setting entries.
 */
package com.belrofen.video.module.common.entity

import java.io.Serializable

data class FensaVoSettingListEntity(
    val id: Long? = null,
    val list: List<FensaVoSettingEntity>? = null
) : Serializable
